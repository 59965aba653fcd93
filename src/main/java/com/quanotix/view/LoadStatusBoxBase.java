/*
 * Switches a status box between a loading spinner, an error box with a retry button, an
 * empty-state message, and hidden. onFinishInflate caches the two children, so the layout must
 * contain loadProgress and loadErrorBox and the state methods may only be called after inflation.
 * Each state method except success() makes the whole box visible again, while success() hides it.
 */
package com.quanotix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanotix.BaseApplication;
import com.quanotix.R;

public class LoadStatusBoxBase extends RelativeLayout {

    private View progress;
    private View errorView;

    public LoadStatusBoxBase(Context context) {
        super(context);
    }

    public LoadStatusBoxBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadStatusBoxBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        progress = findViewById(R.id.loadProgress);
        errorView = findViewById(R.id.loadErrorBox);
    }

    public void loading() {
        errorView.setVisibility(GONE);
        progress.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
    }

    public void failed() {
        progress.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        // Undoes empty(): the retry button and the failure text come back.
        errorView.findViewById(R.id.loadErrorBn).setVisibility(VISIBLE);
        ((TextView) errorView.findViewById(R.id.loadErrorText)).setText(R.string.load_failed);
        setVisibility(VISIBLE);
    }

    public void empty(int textRes) {
        // Resolves the text through the application instance rather than this view's context.
        String emptyMsg = BaseApplication.getInstance().getString(textRes);
        empty(emptyMsg);
    }

    public void empty(String emptyMsg) {
        progress.setVisibility(GONE);
        errorView.setVisibility(VISIBLE);
        // INVISIBLE rather than GONE keeps the button's space in the layout.
        errorView.findViewById(R.id.loadErrorBn).setVisibility(INVISIBLE);
        TextView tv = (TextView) errorView.findViewById(R.id.loadErrorText);
        tv.setText(emptyMsg);
        setVisibility(VISIBLE);
    }

    public void success() {
        if (getVisibility() != GONE) {
            setVisibility(GONE);
        }
    }

    @Override
    public boolean performClick() {
        // While the spinner shows, the click is consumed and no click listener runs.
        if (progress.getVisibility() == View.VISIBLE) {
            return true;
        }

        return super.performClick();
    }
}

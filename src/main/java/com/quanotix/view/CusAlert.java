/*
 * Builds and shows a custom dialog with a message, an optional title and up to two buttons. The
 * Builder only stores texts, listeners and a theme; create() inflates layout_common_dialog into a
 * new CusAlert, fills its views and wires each button, and show() calls create() and then shows
 * the result. Setters can be called in any order before create(), and each create() call makes a
 * fresh dialog from the current values.
 */
package com.quanotix.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanotix.R;

public class CusAlert extends Dialog {

    public CusAlert(Context context) {
        super(context);
    }

    public CusAlert(Context context, int theme) {
        super(context, theme);
    }

    protected CusAlert(Context context, boolean cancelable,
                       OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Fluent builder: every setter returns this, and a later call of the same setter overwrites
     * the earlier value.
     */
    public static class Builder {
        private Context context;
        private String positiveText;
        private String negativeText;
        private OnClickListener positive;
        private OnClickListener negative;
        private String title;
        private String message;
        private int theme;

        /**
         * Falls back to the dialog_float_base style.
         */
        public Builder(Context context) {
            this(context, R.style.dialog_float_base);
        }

        public Builder(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        /**
         * The int overloads resolve string resources through the builder's context at the time of
         * the call, not at create().
         */
        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * The listener may be null; the button still appears, and clicking it just dismisses the
         * dialog.
         */
        public Builder setPositiveButton(int positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = (String) context.getText(positiveButtonText);
            this.positive = listener;
            return this;
        }

        public Builder setPositiveButton(String positiveButtonText,
                                         OnClickListener listener) {
            this.positiveText = positiveButtonText;
            this.positive = listener;
            return this;
        }

        public Builder setNegativeButton(int negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = (String) context.getText(negativeButtonText);
            this.negative = listener;
            return this;
        }

        public Builder setNegativeButton(String negativeButtonText,
                                         OnClickListener listener) {
            this.negativeText = negativeButtonText;
            this.negative = listener;
            return this;
        }

        /**
         * The layout must contain warn_content_tv, warn_sure_bt and warn_cancle_bt, and
         * dialog_title when a title is set, since they are used without null checks.
         */
        public CusAlert create() {
            LayoutInflater ll = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = ll.inflate(R.layout.layout_common_dialog, null);
            // Declared final so the click handlers below can pass this dialog to the listeners and
            // dismiss it.
            final CusAlert ca = new CusAlert(context, theme);
            ca.setContentView(view);

            view.findViewById(R.id.title);
            TextView content = (TextView) view.findViewById(R.id.warn_content_tv);
            Button sure = (Button) view.findViewById(R.id.warn_sure_bt);
            Button cancle = (Button) view.findViewById(R.id.warn_cancle_bt);
            content.setText(message + "");

            // An empty or unset title leaves the layout's own title text untouched.
            if (!TextUtils.isEmpty(title)) {
                TextView tl = (TextView) view.findViewById(R.id.dialog_title);
                tl.setText(this.title);
            }

            // A button is shown only when its text was set; with neither set, both buttons are
            // gone.
            if (positiveText != null) {
                sure.setText(positiveText);
                sure.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // The listener runs while the dialog is still showing, then the dialog is
                        // dismissed.
                        if (positive != null)
                            positive.onClick(ca, DialogInterface.BUTTON_POSITIVE);
                        ca.dismiss();
                    }
                });
            } else {
                sure.setVisibility(View.GONE);
            }

            if (negativeText != null) {
                cancle.setText(negativeText);
                cancle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Gets BUTTON_NEGATIVE as its which argument so a shared listener can tell
                        // the two buttons apart.
                        if (negative != null)
                            negative.onClick(ca,
                                    DialogInterface.BUTTON_NEGATIVE);
                        ca.dismiss();
                    }
                });

            } else {
                cancle.setVisibility(View.GONE);
            }

            return ca;
        }

        public CusAlert show() {
            final CusAlert dialog = create();
            dialog.show();
            return dialog;
        }
    }
}

/*
 * Draws its own switch in onDraw from isChecked alone, with no drawables, and asks for a default
 * size of 52 by 30 dp.
 */
package com.quanotix.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * On/off slider: a rounded track, green when checked, with a white knob on the checked side.
 * A tap toggles it; setChecked with a new state calls the OnCheckedChangeListener.
 */
public class SwitchButton extends CompoundButton {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();

    public SwitchButton(Context context) {
        this(context, null);
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Both drawables are removed so nothing but onDraw's track and knob is painted.
        setBackgroundDrawable(null);
        setButtonDrawable(null);
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // resolveSize keeps the dp default unless the parent sets an exact size or a smaller
        // limit.
        setMeasuredDimension(resolveSize((int) (52 * density), widthMeasureSpec),
                resolveSize((int) (30 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        float w = getWidth();
        float radius = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isChecked() ? 0xFF4CD964 : 0xFFCCCCCC);
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
        float inset = h / 15;
        // The knob sits one track radius in from the checked or unchecked end; e.g. at 104x60 px
        // the radius is 30, the knob centre is at x 30 or 74, and the knob radius is 30 - 4 = 26.
        float cx = isChecked() ? w - radius : radius;
        mPaint.setColor(0xFFFFFFFF);
        canvas.drawCircle(cx, radius, radius - inset, mPaint);
    }
}

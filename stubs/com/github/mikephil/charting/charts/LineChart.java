// Stand-in for MPAndroidChart's LineChart (served by JitPack only, not by Maven Central): a plain
// view that draws the given points as a polyline, with the optional fill, dots, grid, axis lines
// and labels its settings ask for. It takes no touches (no zoom, drag or selection), so a
// surrounding scroll view keeps scrolling.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

public class LineChart extends View {

    /** Horizontal grid lines of the y axis. */
    private static final int Y_LINES = 5;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    /**
     * Handed out for settings but never drawn, whereas MPAndroidChart draws a right axis unless it
     * is disabled.
     */
    private final YAxis axisRight = new YAxis();
    /**
     * Also only handed out for settings: this stub never draws a legend, while MPAndroidChart
     * draws one by default.
     */
    private final Legend legend = new Legend();
    private LineData data;
    private String description = "";
    private boolean drawGridBackground = true;
    private int gridBackgroundColor = 0xFFF0F0F0;
    private final float density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public LineChart(Context context) {
        this(context, null);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextSize(10 * density);
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    public LineData getData() {
        return data;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    public void setGridBackgroundColor(int color) {
        gridBackgroundColor = color;
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        setLayerType(enabled ? LAYER_TYPE_HARDWARE : LAYER_TYPE_SOFTWARE, null);
    }

    /** The chart takes no touches, so these change nothing. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setScaleEnabled(boolean enabled) {
    }

    public void setForceTouchEventEnable(boolean enabled) {
    }

    /**
     * The listener is dropped and never called, whereas MPAndroidChart calls it when a tap selects
     * or clears a value.
     */
    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
    }

    private String format(float value) {
        return String.format("%.2f", value);
    }

    private void useGridPaint(AxisBase axis) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(axis.getGridColor());
        paint.setStrokeWidth(axis.getGridLineWidth() * density);
        float[] dash = axis.getGridDash();
        paint.setPathEffect(dash == null ? null
                : new DashPathEffect(new float[] { dash[0] * density, dash[1] * density }, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        List<Entry> entries = data == null || data.getDataSet() == null ? null : data.getDataSet().getEntries();
        List<String> xVals = data == null ? null : data.getXVals();
        if (entries == null || entries.isEmpty() || xVals == null) {
            // With no entries this stub draws nothing at all, whereas MPAndroidChart shows its
            // no-data text.
            return;
        }
        LineDataSet set = data.getDataSet();

        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        for (Entry e : entries) {
            min = Math.min(min, e.getVal());
            max = Math.max(max, e.getVal());
        }
        if (axisLeft.isStartAtZeroEnabled()) {
            min = Math.min(0, min);
        }
        float space = max > min ? (max - min) * 0.1f : Math.max(Math.abs(max) * 0.1f, 1);
        max += space;
        if (!axisLeft.isStartAtZeroEnabled() || min < 0) {
            min -= space;
        }

        float textHeight = paint.getTextSize();
        float left = getPaddingLeft() + 4 * density;
        if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
            paint.setPathEffect(null);
            left += paint.measureText(format(max)) + 4 * density;
        }
        float right = getWidth() - getPaddingRight() - 4 * density;
        float top = getPaddingTop() + textHeight / 2;
        float bottom = getHeight() - getPaddingBottom() - textHeight / 2;
        if (xAxis.isEnabled() && xAxis.isDrawLabelsEnabled()) {
            if (xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM) {
                bottom -= textHeight + 4 * density;
            } else {
                top += textHeight + 4 * density;
            }
        }
        if (right <= left || bottom <= top) {
            return;
        }
        float stepX = (right - left) / Math.max(1, xVals.size() - 1);

        if (drawGridBackground) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(gridBackgroundColor);
            canvas.drawRect(left, top, right, bottom, paint);
        }

        // y grid lines and labels
        for (int i = 0; i <= Y_LINES; i++) {
            // Labels sit at Y_LINES equal steps of the range padded by a tenth and always show two
            // decimals, unlike MPAndroidChart, which picks rounded intervals and formats values
            // with its value formatter.
            float value = min + (max - min) * i / Y_LINES;
            float y = bottom - (bottom - top) * i / Y_LINES;
            if (axisLeft.isEnabled() && axisLeft.isDrawGridLinesEnabled()) {
                useGridPaint(axisLeft);
                path.reset();
                path.moveTo(left, y);
                path.lineTo(right, y);
                canvas.drawPath(path, paint);
            }
            if (axisLeft.isEnabled() && axisLeft.isDrawLabelsEnabled()) {
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(axisLeft.getTextColor());
                paint.setTextAlign(Paint.Align.RIGHT);
                canvas.drawText(format(value), left - 4 * density, y + textHeight / 3, paint);
            }
        }

        // x grid lines, axis line and labels
        if (xAxis.isEnabled()) {
            float axisY = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM ? bottom : top;
            for (int i = 0; i < xVals.size(); i += xAxis.getLabelsToSkip() + 1) {
                float x = left + i * stepX;
                if (xAxis.isDrawGridLinesEnabled()) {
                    useGridPaint(xAxis);
                    canvas.drawLine(x, top, x, bottom, paint);
                }
                if (xAxis.isDrawLabelsEnabled()) {
                    paint.setPathEffect(null);
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(xAxis.getTextColor());
                    paint.setTextAlign(Paint.Align.CENTER);
                    float labelY = axisY == bottom ? bottom + textHeight + 2 * density : top - 4 * density;
                    canvas.drawText(xVals.get(i), x, labelY, paint);
                }
            }
            if (xAxis.isDrawAxisLineEnabled()) {
                paint.setPathEffect(null);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(density);
                paint.setColor(xAxis.getAxisLineColor());
                canvas.drawLine(left, axisY, right, axisY, paint);
            }
        }
        if (axisLeft.isEnabled() && axisLeft.isDrawAxisLineEnabled()) {
            paint.setPathEffect(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            paint.setColor(axisLeft.getAxisLineColor());
            canvas.drawLine(left, top, left, bottom, paint);
        }

        // the line, its fill and its dots
        path.reset();
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float x = left + e.getXIndex() * stepX;
            float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
            if (i == 0) {
                path.moveTo(x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.setPathEffect(null);
        if (set.isDrawFilledEnabled()) {
            Path fill = new Path(path);
            fill.lineTo(left + entries.get(entries.size() - 1).getXIndex() * stepX, bottom);
            fill.lineTo(left + entries.get(0).getXIndex() * stepX, bottom);
            fill.close();
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(set.getFillColor());
            paint.setAlpha(set.getFillAlpha());
            canvas.drawPath(fill, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(set.getColor());
        paint.setStrokeWidth(set.getLineWidth() * density);
        canvas.drawPath(path, paint);
        for (Entry e : entries) {
            float x = left + e.getXIndex() * stepX;
            float y = bottom - (e.getVal() - min) / (max - min) * (bottom - top);
            if (set.isDrawCirclesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, 3 * density, paint);
                if (set.isDrawCircleHoleEnabled()) {
                    paint.setColor(0xFFFFFFFF);
                    canvas.drawCircle(x, y, 1.5f * density, paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(e.getVal()), x, y - 5 * density, paint);
            }
        }

        if (description != null && description.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0xFF000000);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, right, bottom - 4 * density, paint);
        }
    }
}

// Stand-in for MPAndroidChart (served by JitPack only, not by Maven Central): what an axis draws.
package com.github.mikephil.charting.components;

public abstract class AxisBase extends ComponentBase {

    protected boolean drawAxisLine = true;
    protected boolean drawGridLines = true;
    protected boolean drawLabels = true;
    protected int axisLineColor = 0xFF888888;
    protected int gridColor = 0xFFCCCCCC;
    protected float gridLineWidth = 1f;
    /** Dash and gap lengths of the grid lines, or null for solid lines. */
    protected float[] gridDash;

    public void setDrawAxisLine(boolean enabled) {
        drawAxisLine = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return drawAxisLine;
    }

    public void setDrawGridLines(boolean enabled) {
        drawGridLines = enabled;
    }

    public boolean isDrawGridLinesEnabled() {
        return drawGridLines;
    }

    public void setDrawLabels(boolean enabled) {
        drawLabels = enabled;
    }

    public boolean isDrawLabelsEnabled() {
        return drawLabels;
    }

    public void setAxisLineColor(int color) {
        axisLineColor = color;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setGridColor(int color) {
        gridColor = color;
    }

    public int getGridColor() {
        return gridColor;
    }

    /** Width in dp. */
    public void setGridLineWidth(float width) {
        gridLineWidth = width;
    }

    public float getGridLineWidth() {
        return gridLineWidth;
    }

    public void enableGridDashedLine(float lineLength, float spaceLength, float phase) {
        // The phase argument is ignored in this stub, while MPAndroidChart passes it to the dash
        // effect it builds for the grid lines.
        gridDash = new float[] { lineLength, spaceLength };
    }

    public float[] getGridDash() {
        return gridDash;
    }
}

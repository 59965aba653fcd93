// Stand-in for MPAndroidChart (served by JitPack only, not by Maven Central): a y axis.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    private boolean startAtZero = true;

    /** false: the axis starts near the smallest value instead of at 0. */
    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }

    public boolean isStartAtZeroEnabled() {
        return startAtZero;
    }
}

// Stand-in for MPAndroidChart (served by JitPack only, not by Maven Central): told when a value
// is tapped; the stand-in chart selects no values, so it is never called.
package com.github.mikephil.charting.listener;

import com.github.mikephil.charting.data.Entry;

public interface OnChartValueSelectedListener {

    void onValueSelected(Entry e, int dataSetIndex);

    void onNothingSelected();
}

// Stand-in for MPAndroidChart (served by JitPack only, not by Maven Central): the legend; the
// stand-in chart draws none, so only its switch is kept.
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}

package com.xk.sanjay.rulberview;

public final class R {
    public static final class attr {
        public static final int MaxBarSize = 0x7f010050;
        public static final int MidBarSize = 0x7f010051;
        public static final int MinBarSize = 0x7f010052;
        public static final int alignMode = 0x7f010061;
        public static final int dataMode = 0x7f01005f;
        public static final int dataSource = 0x7f010060;
        public static final int def_value = 0x7f010059;
        public static final int lineColorMax = 0x7f01004d;
        public static final int lineColorMid = 0x7f01004e;
        public static final int lineColorMin = 0x7f01004f;
        public static final int line_divider = 0x7f010056;
        public static final int mask_bg = 0x7f01005c;
        public static final int max_value = 0x7f01005a;
        public static final int min_value = 0x7f01005b;
        public static final int rulerMode = 0x7f01005e;
        public static final int scaleValueGradient = 0x7f01005d;
        public static final int scaleWidth = 0x7f010055;
        public static final int showGradient = 0x7f010054;
        public static final int showScaleValue = 0x7f010053;
        public static final int text_Size = 0x7f010057;
        public static final int text_color = 0x7f010058;
    }
    public static final class drawable {
        public static final int ruler_mid_arraw = 0x7f020185;
        public static final int ruler_mid_arraw_down = 0x7f020186;
    }
    public static final class string {
        public static final int app_name = 0x7f0d0011;
    }
    public static final class styleable {
        public static final int RulerWheel_MaxBarSize = 0x00000003;
        public static final int RulerWheel_MidBarSize = 0x00000004;
        public static final int RulerWheel_MinBarSize = 0x00000005;
        public static final int RulerWheel_alignMode = 0x00000014;
        public static final int RulerWheel_dataMode = 0x00000012;
        public static final int RulerWheel_dataSource = 0x00000013;
        public static final int RulerWheel_def_value = 0x0000000c;
        public static final int RulerWheel_lineColorMax = 0x00000000;
        public static final int RulerWheel_lineColorMid = 0x00000001;
        public static final int RulerWheel_lineColorMin = 0x00000002;
        public static final int RulerWheel_line_divider = 0x00000009;
        public static final int RulerWheel_mask_bg = 0x0000000f;
        public static final int RulerWheel_max_value = 0x0000000d;
        public static final int RulerWheel_min_value = 0x0000000e;
        public static final int RulerWheel_rulerMode = 0x00000011;
        public static final int RulerWheel_scaleValueGradient = 0x00000010;
        public static final int RulerWheel_scaleWidth = 0x00000008;
        public static final int RulerWheel_showGradient = 0x00000007;
        public static final int RulerWheel_showScaleValue = 0x00000006;
        public static final int RulerWheel_text_Size = 0x0000000a;
        public static final int RulerWheel_text_color = 0x0000000b;
        public static final int[] RulerWheel = { 0x7f01004d, 0x7f01004e, 0x7f01004f, 0x7f010050, 0x7f010051, 0x7f010052, 0x7f010053, 0x7f010054, 0x7f010055, 0x7f010056, 0x7f010057, 0x7f010058, 0x7f010059, 0x7f01005a, 0x7f01005b, 0x7f01005c, 0x7f01005d, 0x7f01005e, 0x7f01005f, 0x7f010060, 0x7f010061 };
    }
    public static final class array {
        public static final int demo_data = 0x7f080009;
    }
    public static final class id {
        public static final int AUTO = 0x7f0b0026;
        public static final int DATA = 0x7f0b0027;
        public static final int DOWN = 0x7f0b0028;
        public static final int HALF = 0x7f0b0024;
        public static final int SCALE = 0x7f0b0025;
        public static final int UP = 0x7f0b0029;
    }
}

package com.calberix.gesturelockviewgroup;

public final class R {

    public static final class drawable {
        public static final int lock_icon_arrow=0x7f0200ac;
        public static final int lock_icon_arrow_correct=0x7f0200ad;
        public static final int lock_icon_arrow_default=0x7f0200ae;
        public static final int lock_icon_arrow_incorrect=0x7f0200af;
        public static final int lock_icon_arrow_moving=0x7f0200b0;
        public static final int lock_icon_bg=0x7f0200b1;
        public static final int lock_icon_bg_correct=0x7f0200b2;
        public static final int lock_icon_bg_default=0x7f0200b3;
        public static final int lock_icon_bg_incorrect=0x7f0200b4;
        public static final int lock_icon_bg_moving=0x7f0200b5;

    }

    public static final class attr {
        public static final int count = 0x7f010005;
        public static final int color_default = 0x7f01016c;
        public static final int color_moving = 0x7f01016d;
        public static final int color_correct = 0x7f01016e;
        public static final int color_incorrect = 0x7f01016f;
        public static final int line_width = 0x7f010170;
    }

    public static final class styleable {
        public static final int[] GestureLockViewGroup = { 0x7f010000, 0x7f010001,
                0x7f010002, 0x7f010003,
                0x7f010005, 0x7f010034,
                0x7f01016c, 0x7f01016d,
                0x7f01016e, 0x7f01016f,
                0x7f010170};

        public static final int GestureLockViewGroup_count = 4;
        public static final int GestureLockViewGroup_color_default = 6;
        public static final int GestureLockViewGroup_color_moving = 7;
        public static final int GestureLockViewGroup_color_correct = 8;
        public static final int GestureLockViewGroup_color_incorrect = 9;
        public static final int GestureLockViewGroup_line_width = 10;
    }
}

package com.zaltavan.www.allChart.util;

import lecho.lib.hellocharts.util.ChartUtils;

/**
 * The chart palette, taken from hellocharts' ChartUtils.
 */
public final class ChartColors {

    public static final int COLOR_LINE = ChartUtils.COLOR_BLUE;
    /** Grey of the series drawn in a preview chart. */
    public static final int COLOR_PREVIEW = ChartUtils.DEFAULT_DARKEN_COLOR;
    /**
     * This is the shared array itself, so writing into it also changes hellocharts' palette.
     */
    public static final int[] colors = ChartUtils.COLORS;

    private ChartColors() {
    }
}

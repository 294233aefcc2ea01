package com.zaltavan.www.allChart.gesture;

/**
 * Zoom directions of a chart; the views hand them to hellocharts' ZoomType of the same name.
 */
public enum ZoomType {
    /**
     * The names must match hellocharts' ZoomType exactly, because the views convert them with
     * valueOf.
     */
    HORIZONTAL, HORIZONTAL_AND_VERTICAL
}

package com.zaltavan.www.allChart.model;

/**
 * A chart window (left, top, right, bottom in chart values); it is a hellocharts Viewport, so the
 * views take and give it as it is.
 */
public class Viewport extends lecho.lib.hellocharts.model.Viewport {

    public Viewport(float left, float top, float right, float bottom) {
        super(left, top, right, bottom);
    }

    /**
     * Copies the given window, so later changes to it do not affect this one.
     */
    public Viewport(lecho.lib.hellocharts.model.Viewport viewport) {
        super(viewport);
    }
}

package com.zaltavan.www.allChart.model;

import lecho.lib.hellocharts.model.PointValue;

/**
 * One point of a LineSeries.
 */
public class LinePoint extends PointValue {

    /**
     * A hellocharts PointValue, so it goes into a Line as it is.
     */
    public LinePoint(float x, float y) {
        super(x, y);
    }
}

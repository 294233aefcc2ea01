package com.zaltavan.www.allChart.model;

/**
 * Shape of a line's points; LineSeries hands it to hellocharts' ValueShape of the same name.
 */
public enum ValueShape {
    /**
     * Every name here must also exist in hellocharts' ValueShape, because LineSeries converts by
     * name.
     */
    CIRCLE
}

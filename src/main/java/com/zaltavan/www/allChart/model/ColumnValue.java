/*
 * Holds one bar's height and colour. The copy constructor lets copied chart data own separate
 * values.
 */
package com.zaltavan.www.allChart.model;

import lecho.lib.hellocharts.model.SubcolumnValue;

/**
 * One value (bar) of a Column.
 */
public class ColumnValue {

    private final float value;
    private int color;

    public ColumnValue(float value, int color) {
        this.value = value;
        this.color = color;
    }

    ColumnValue(ColumnValue other) {
        this(other.value, other.color);
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * A new SubcolumnValue is built on each call, so a later setColor reaches the chart only when
     * the data is converted again.
     */
    SubcolumnValue toChartValue() {
        return new SubcolumnValue(value, color);
    }
}

package com.zaltavan.www.allChart.model;

import lecho.lib.hellocharts.model.SubcolumnValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One column of a ColumnChartData. It keeps the caller's list of ColumnValue and becomes a
 * hellocharts Column when the data is set on a view.
 */
public class Column {

    private final List<ColumnValue> values;
    private boolean hasLabels;

    /**
     * Keeps the caller's list itself, so later changes to it show in the next toChartColumn.
     */
    public Column(List<ColumnValue> values) {
        this.values = values;
    }

    /** A copy holding copies of the values. */
    Column(Column other) {
        // A deep copy, so editing the copy's values leaves the original untouched.
        values = new ArrayList<>();
        for (ColumnValue value : other.values) {
            values.add(new ColumnValue(value));
        }
        hasLabels = other.hasLabels;
    }

    public void setHasLabels(boolean hasLabels) {
        this.hasLabels = hasLabels;
    }

    public List<ColumnValue> getValues() {
        return values;
    }

    /**
     * Builds a new hellocharts column from the current values on each call.
     */
    lecho.lib.hellocharts.model.Column toChartColumn() {
        List<SubcolumnValue> chartValues = new ArrayList<>();
        for (ColumnValue value : values) {
            chartValues.add(value.toChartValue());
        }
        return new lecho.lib.hellocharts.model.Column(chartValues).setHasLabels(hasLabels);
    }
}

/*
 * Overrides the two setters only to return this subclass. Chained calls therefore keep the
 * AxisValue type that this package's Axis value lists hold.
 */
package com.zaltavan.www.allChart.model;

/**
 * One labelled position on an Axis.
 */
public class AxisValue extends lecho.lib.hellocharts.model.AxisValue {

    public AxisValue(float value) {
        super(value);
    }

    @Override
    public AxisValue setValue(float value) {
        super.setValue(value);
        return this;
    }

    @Override
    public AxisValue setLabel(String label) {
        super.setLabel(label);
        return this;
    }
}

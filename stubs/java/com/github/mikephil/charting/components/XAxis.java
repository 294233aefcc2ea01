// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis: where its labels go and a fixed range. The granularity and the label
 * count only keep their value.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position;
    private Float maximum;
    private float granularity;
    private int labelCount;

    public enum XAxisPosition {
        BOTTOM
    }

    /** Labels under the chart with BOTTOM, above it otherwise. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** The axis maximum (see {@link #setAxisMinimum(float)}). */
    public void setAxisMaximum(float max) {
        maximum = max;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getCustomMaximum() {
        return maximum;
    }

    public void setGranularity(float granularity) {
        this.granularity = granularity;
    }

    /**
     * MPAndroidChart clamps the count to 2–25; this stub keeps any value.
     */
    public void setLabelCount(int count) {
        labelCount = count;
    }
}

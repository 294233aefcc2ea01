// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.components;

/**
 * The horizontal axis: where its labels go and a fixed range.
 */
public class XAxis extends AxisBase {
    private XAxisPosition position;
    private Float maximum;
    private float keptBFloat;
    private int keptC;

    public enum XAxisPosition {
        BOTTOM
    }

    /** Labels under the chart with BOTTOM, above it otherwise. */
    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    /** The same as {@link #setPosition} (the two callers use both names for one call). */
    public void a(XAxisPosition position) {
        setPosition(position);
    }

    public XAxisPosition getPosition() {
        return position;
    }

    /** The axis maximum (see {@link #c(float)}). */
    public void d(float max) {
        maximum = max;
    }

    /** The fixed maximum, or null to follow the data. */
    public Float getCustomMaximum() {
        return maximum;
    }

    public void b(float value) {
        keptBFloat = value;
    }

    public void c(int value) {
        keptC = value;
    }
}

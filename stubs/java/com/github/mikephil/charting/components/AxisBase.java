// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * What the X and Y axes share: on/off, the label formatter and a fixed minimum. The setters
 * whose meaning the callers do not show only keep their value.
 */
public abstract class AxisBase {
    private boolean enabled = true;
    private IAxisValueFormatter valueFormatter;
    private Float minimum;
    private boolean keptB;
    private int keptBInt;
    private float keptAFloat;
    private float keptG;
    private int keptE;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The same as {@link #setEnabled} (the two callers use both names for one call). */
    public void c(boolean enabled) {
        setEnabled(enabled);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    /** The same as {@link #setValueFormatter} (the two callers use both names for one call). */
    public void a(IAxisValueFormatter formatter) {
        setValueFormatter(formatter);
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The axis minimum ("设置x轴的范围": c is the low end, d the high end of the X axis). */
    public void c(float min) {
        minimum = min;
    }

    /** The fixed minimum, or null to follow the data. */
    public Float getCustomMinimum() {
        return minimum;
    }

    public void b(boolean value) {
        keptB = value;
    }

    public void b(int value) {
        keptBInt = value;
    }

    public void a(float value) {
        keptAFloat = value;
    }

    public void g(float value) {
        keptG = value;
    }

    public void e(int value) {
        keptE = value;
    }
}

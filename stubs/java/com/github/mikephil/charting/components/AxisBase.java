// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.components;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * What the X and Y axes share: on/off, the label formatter and a fixed minimum. The text size
 * and colour only keep their value, as do the one-letter setters, whose meaning the callers do
 * not show.
 */
public abstract class AxisBase {
    private boolean enabled = true;
    private IAxisValueFormatter valueFormatter;
    private Float minimum;
    private boolean keptB;
    private int keptBInt;
    private float keptAFloat;
    private float textSize;
    private int textColor;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    /** The axis minimum ("设置x轴的范围": the low end of the X axis). */
    public void setAxisMinimum(float min) {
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

    /**
     * MPAndroidChart clamps the size to 6–24 dp and converts it to pixels; here it is kept as
     * given.
     */
    public void setTextSize(float size) {
        textSize = size;
    }

    public void setTextColor(int color) {
        textColor = color;
    }
}

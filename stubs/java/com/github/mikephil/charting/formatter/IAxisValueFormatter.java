// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

/**
 * Turns a value into the text shown for it: axis labels, and the values drawn on the data.
 */
public interface IAxisValueFormatter {
    String getFormattedValue(float value, AxisBase axis);
}

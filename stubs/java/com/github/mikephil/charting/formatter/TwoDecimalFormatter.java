// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

import java.text.DecimalFormat;

/**
 * A formatter the callers use for the right axis and the line's values
 * ("格式化显示数据"). What it shows is not told by them; here: two decimals.
 */
public class TwoDecimalFormatter implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}

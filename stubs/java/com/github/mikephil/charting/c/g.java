// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * A formatter (obfuscated name g) the callers use for the right axis and the line's values
 * ("格式化显示数据"). What it shows is not told by them; here: two decimals.
 */
public class g implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("0.00");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}

// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.c;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * A formatter (obfuscated name h) one caller gives the bars of one indicator. What it shows is
 * not told; here: whole numbers with thousands separators.
 */
public class h implements IAxisValueFormatter {
    private final DecimalFormat format = new DecimalFormat("#,##0");

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        return format.format(value);
    }
}

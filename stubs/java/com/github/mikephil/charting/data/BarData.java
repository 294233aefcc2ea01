// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.data;

/**
 * The bar data of a chart: one bar data set. a(float) only keeps its value.
 */
public class BarData {
    private final BarDataSet dataSet;
    private float keptA;

    public BarData(BarDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public BarDataSet getDataSet() {
        return dataSet;
    }

    public void a(float value) {
        keptA = value;
    }
}

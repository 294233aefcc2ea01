// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.data;

/**
 * The data of a combined chart: bars and a line, either of which may be absent.
 */
public class CombinedData {
    private LineData lineData;
    private BarData barData;

    public void setData(LineData data) {
        lineData = data;
    }

    public void setData(BarData data) {
        barData = data;
    }

    public LineData getLineData() {
        return lineData;
    }

    public BarData getBarData() {
        return barData;
    }

    /**
     * The largest x of all entries ("设置x轴的范围": the callers set the axis end half a unit past
     * it); 0 without entries.
     */
    public float getXMax() {
        float max = -Float.MAX_VALUE;
        if (lineData != null) {
            for (Entry entry : lineData.getDataSet().getEntries()) {
                max = Math.max(max, entry.getX());
            }
        }
        if (barData != null) {
            for (Entry entry : barData.getDataSet().getEntries()) {
                max = Math.max(max, entry.getX());
            }
        }
        // Without entries this gives 0, where MPAndroidChart keeps -Float.MAX_VALUE.
        return max == -Float.MAX_VALUE ? 0f : max;
    }
}

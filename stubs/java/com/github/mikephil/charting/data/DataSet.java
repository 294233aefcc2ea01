// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * What the bar and line series share: their entries, the axis they are scaled on and how their
 * values are written. The colours, the value text settings (values are always written) and
 * a(boolean), whose meaning the callers do not show, only keep their value.
 */
public class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private IAxisValueFormatter valueFormatter;
    private int color;
    private int valueTextColor;
    private float valueTextSize;
    private boolean keptA;
    private boolean drawValues;

    public DataSet(List<T> entries, String label) {
        // Null entries stay null here, unlike MPAndroidChart, which puts an empty list in their
        // place.
        this.entries = entries;
        this.label = label;
    }

    public List<T> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setValueFormatter(IAxisValueFormatter formatter) {
        valueFormatter = formatter;
    }

    public IAxisValueFormatter getValueFormatter() {
        return valueFormatter;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public void setValueTextColor(int color) {
        valueTextColor = color;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }

    public void a(boolean value) {
        keptA = value;
    }

    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }
}

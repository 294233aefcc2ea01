// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * What the bar and line series share: their entries, the axis they are scaled on and how their
 * values are written. The setters whose meaning the callers do not show only keep their value.
 */
public class DataSet<T extends Entry> {
    private final List<T> entries;
    private final String label;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private IAxisValueFormatter valueFormatter;
    private int keptBInt;
    private int keptCInt;
    private float keptAFloat;
    private boolean keptA;
    private boolean keptB;

    public DataSet(List<T> entries, String label) {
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

    /** The same as {@link #setAxisDependency} (the two callers use both names for one call). */
    public void a(YAxis.AxisDependency dependency) {
        setAxisDependency(dependency);
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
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

    public void b(int value) {
        keptBInt = value;
    }

    public void c(int value) {
        keptCInt = value;
    }

    public void a(float value) {
        keptAFloat = value;
    }

    public void a(boolean value) {
        keptA = value;
    }

    public void b(boolean value) {
        keptB = value;
    }
}

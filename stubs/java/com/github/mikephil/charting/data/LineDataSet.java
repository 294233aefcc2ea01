// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.List;

/**
 * The points of one line, the axis they are scaled on, how the line is drawn and how its values
 * are written. The setters whose meaning the callers do not show only keep their value.
 */
public class LineDataSet {
    private final List<Entry> entries;
    private final String label;
    private Mode mode;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private IAxisValueFormatter valueFormatter;
    private int keptBInt;
    private int keptCInt;
    private int keptG;
    private int keptH;
    private float keptAFloat;
    private float keptCFloat;
    private float keptD;
    private boolean keptA;
    private boolean keptB;

    public enum Mode {
        CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        this.entries = entries;
        this.label = label;
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public String getLabel() {
        return label;
    }

    /** CUBIC_BEZIER draws a smooth curve through the points; without a mode, straight lines. */
    public void setMode(Mode mode) {
        this.mode = mode;
    }

    /** The same as {@link #setMode} (the two callers use both names for one call). */
    public void a(Mode mode) {
        setMode(mode);
    }

    public Mode getMode() {
        return mode;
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

    public void g(int value) {
        keptG = value;
    }

    public void h(int value) {
        keptH = value;
    }

    public void a(float value) {
        keptAFloat = value;
    }

    public void c(float value) {
        keptCFloat = value;
    }

    public void d(float value) {
        keptD = value;
    }

    public void a(boolean value) {
        keptA = value;
    }

    public void b(boolean value) {
        keptB = value;
    }
}

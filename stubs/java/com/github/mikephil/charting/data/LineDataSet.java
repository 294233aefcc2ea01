// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// by the names they call (obfuscated single letters kept), plus the getters the chart reads.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The points of one line and how the line is drawn. The setters whose meaning the callers do not
 * show only keep their value.
 */
public class LineDataSet extends DataSet<Entry> {
    private Mode mode;
    private int keptG;
    private int keptH;
    private float keptCFloat;
    private float keptD;

    public enum Mode {
        CUBIC_BEZIER
    }

    public LineDataSet(List<Entry> entries, String label) {
        super(entries, label);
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

    public void g(int value) {
        keptG = value;
    }

    public void h(int value) {
        keptH = value;
    }

    public void c(float value) {
        keptCFloat = value;
    }

    public void d(float value) {
        keptD = value;
    }
}

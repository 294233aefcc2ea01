// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * The points of one line and how the line is drawn. Only the mode is followed; the line width,
 * circle and fill settings only keep their value.
 */
public class LineDataSet extends DataSet<Entry> {
    private Mode mode;
    private int circleColor;
    private int fillColor;
    private float circleRadius;
    private float lineWidth;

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

    public Mode getMode() {
        return mode;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public void setFillColor(int color) {
        fillColor = color;
    }

    public void setCircleRadius(float radius) {
        circleRadius = radius;
    }

    public void setLineWidth(float width) {
        lineWidth = width;
    }
}

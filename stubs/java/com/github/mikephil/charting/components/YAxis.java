// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.components;

/**
 * A vertical axis, left or right of the chart; each data set is scaled on the one it depends on.
 * Its one-letter setters, whose meaning the callers do not show, only keep their value.
 */
public class YAxis extends AxisBase {
    private boolean keptA;
    private boolean keptD;
    private int keptAInt;
    private float keptH;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public void a(boolean value) {
        keptA = value;
    }

    public void d(boolean value) {
        keptD = value;
    }

    public void a(int value) {
        keptAInt = value;
    }

    public void h(float value) {
        keptH = value;
    }
}

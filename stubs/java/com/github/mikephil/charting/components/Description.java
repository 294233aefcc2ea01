// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.components;

/**
 * The chart's description text. The callers only switch it off, and set no text, so nothing is
 * drawn for it.
 */
public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}

// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call,
// plus the getters the chart reads.
package com.github.mikephil.charting.highlight;

/**
 * A selected value, as handed to a value-selected listener. The app only names the type.
 */
public class Highlight {
}

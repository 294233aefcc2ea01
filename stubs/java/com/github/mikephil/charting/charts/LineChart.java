// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// The app (DistrictActivity) only finds this view in a layout; it is never given data.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chart view placed in a layout; with no data given it draws nothing.
 */
public class LineChart extends View {
    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

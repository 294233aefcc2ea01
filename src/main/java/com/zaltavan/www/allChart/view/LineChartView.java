package com.zaltavan.www.allChart.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * hellocharts' line chart; it takes the LineChartData of this package as it is.
 */
public class LineChartView extends lecho.lib.hellocharts.view.LineChartView {

    /**
     * Only the layout constructor exists, so this view is created from XML.
     */
    public LineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Animates the data to its targets over the given time (ms). */
    public void startAnimation(long duration) {
        startDataAnimation(duration);
    }
}

package com.zaltavan.www.allChart.listener;

import com.zaltavan.www.allChart.model.Viewport;

/**
 * Told when a preview chart's window moves (see PreviewLineChartView/PreviewColumnChartView).
 */
public interface ViewportChangeListener {

    /**
     * Each move hands over a new Viewport copy, not the chart's own object.
     */
    void onViewportChanged(Viewport newViewport);
}

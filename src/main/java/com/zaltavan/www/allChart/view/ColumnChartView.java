/*
 * Adapts this package's column data and zoom enum to the hellocharts view, converting the data
 * with toChartData at the moment it is set.
 */
package com.zaltavan.www.allChart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.model.ColumnChartData;

/**
 * hellocharts' column chart; the ColumnChartData of this package becomes hellocharts' when set.
 */
public class ColumnChartView extends lecho.lib.hellocharts.view.ColumnChartView {

    public ColumnChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColumnChartData(ColumnChartData data) {
        // Calls the inherited overload that takes hellocharts data. Later edits to the package
        // object need another call.
        setColumnChartData(data.toChartData());
    }

    public void setZoomType(ZoomType zoomType) {
        // Maps by constant name, so each ZoomType here needs a hellocharts constant with the same
        // name, or valueOf throws.
        setZoomType(lecho.lib.hellocharts.gesture.ZoomType.valueOf(zoomType.name()));
    }
}

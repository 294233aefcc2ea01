package com.zaltavan.www.allChart.model;

import lecho.lib.hellocharts.model.Line;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a LineChartView: a hellocharts LineChartData of LineSeries, with this package's
 * names for the axes and the value labels.
 */
public class LineChartData extends lecho.lib.hellocharts.model.LineChartData {

    public LineChartData(List<LineSeries> lines) {
        // This is a new list of the same series, so adding to the caller's list afterwards has no
        // effect.
        super(new ArrayList<Line>(lines));
    }

    public void setAxisX(Axis axisX) {
        // The labels are applied now; a later setValues on the Axis needs this call again.
        setAxisXBottom(axisX.toChartAxis());
    }

    public void setAxisY(Axis axisY) {
        setAxisYLeft(axisY.toChartAxis());
    }

    public void setLabelTextColor(int color) {
        setValueLabelsTextColor(color);
    }

    public void setLabelBackgroundEnabled(boolean enabled) {
        setValueLabelBackgroundEnabled(enabled);
    }

    public void setLabelBackgroundColor(int color) {
        setValueLabelBackgroundColor(color);
    }
}

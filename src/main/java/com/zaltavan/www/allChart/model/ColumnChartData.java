package com.zaltavan.www.allChart.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of a ColumnChartView. It keeps its Columns and Axes and becomes a hellocharts
 * ColumnChartData, which holds the other settings, when it is set on a view (toChartData).
 */
public class ColumnChartData {

    private final List<Column> columns;
    private final lecho.lib.hellocharts.model.ColumnChartData data;
    private Axis axisX;
    private Axis axisY;

    public ColumnChartData(List<Column> columns) {
        // The caller's list is kept, not copied.
        this.columns = columns;
        data = new lecho.lib.hellocharts.model.ColumnChartData();
    }

    /** A copy holding copies of the columns and their values, as hellocharts' copy does. */
    public ColumnChartData(ColumnChartData other) {
        columns = new ArrayList<>();
        for (Column column : other.columns) {
            columns.add(new Column(column));
        }
        data = new lecho.lib.hellocharts.model.ColumnChartData(other.data);
        // The axes are shared with the original, not copied.
        axisX = other.axisX;
        axisY = other.axisY;
    }

    public List<Column> getColumns() {
        return columns;
    }

    public void setFillRatio(float fillRatio) {
        data.setFillRatio(fillRatio);
    }

    public void setAxisX(Axis axisX) {
        this.axisX = axisX;
    }

    public void setAxisY(Axis axisY) {
        this.axisY = axisY;
    }

    public void setLabelTextColor(int color) {
        data.setValueLabelsTextColor(color);
    }

    public void setLabelBackgroundEnabled(boolean enabled) {
        data.setValueLabelBackgroundEnabled(enabled);
    }

    /**
     * Rebuilds the columns and axes into the same hellocharts object on each call, so every call
     * returns that one instance with the latest values.
     */
    public lecho.lib.hellocharts.model.ColumnChartData toChartData() {
        List<lecho.lib.hellocharts.model.Column> chartColumns = new ArrayList<>();
        for (Column column : columns) {
            chartColumns.add(column.toChartColumn());
        }
        data.setColumns(chartColumns);
        // A null axis removes that axis from the chart.
        data.setAxisXBottom(axisX == null ? null : axisX.toChartAxis());
        data.setAxisYLeft(axisY == null ? null : axisY.toChartAxis());
        return data;
    }
}

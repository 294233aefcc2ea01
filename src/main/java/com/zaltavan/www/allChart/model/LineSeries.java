package com.zaltavan.www.allChart.model;

import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.PointValue;

import java.util.ArrayList;
import java.util.List;

/**
 * One line of a LineChartData: a hellocharts Line of the given points.
 */
public class LineSeries extends Line {

    public LineSeries(List<LinePoint> values) {
        super(new ArrayList<PointValue>(values));
    }

    public LineSeries setShape(ValueShape shape) {
        // Converted by name, so every ValueShape name must exist in hellocharts' ValueShape.
        super.setShape(lecho.lib.hellocharts.model.ValueShape.valueOf(shape.name()));
        return this;
    }
}

/*
 * Checks that the app's chart models reach the hellocharts views intact. The first test builds a
 * column chart with a recoloured preview copy whose viewport the main chart follows through a
 * listener. The second builds a line chart whose labels, formatter, shape and maximum viewport
 * must come out as they were set.
 */
package com.zaltavan.www.allChart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.Color;

import com.zaltavan.www.allChart.formatter.ValueFormatter;
import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.listener.ViewportChangeListener;
import com.zaltavan.www.allChart.model.Axis;
import com.zaltavan.www.allChart.model.AxisValue;
import com.zaltavan.www.allChart.model.Column;
import com.zaltavan.www.allChart.model.ColumnChartData;
import com.zaltavan.www.allChart.model.ColumnValue;
import com.zaltavan.www.allChart.model.LineChartData;
import com.zaltavan.www.allChart.model.LinePoint;
import com.zaltavan.www.allChart.model.LineSeries;
import com.zaltavan.www.allChart.model.ValueShape;
import com.zaltavan.www.allChart.model.Viewport;
import com.zaltavan.www.allChart.util.ChartColors;
import com.zaltavan.www.allChart.view.ColumnChartView;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewColumnChartView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lecho.lib.hellocharts.model.Line;

/** Drives the chart layer the way DetailsMonthFragment and DetailsIncreaseFragment do. */
@RunWith(RobolectricTestRunner.class)
public class AllChartTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private static final int BLUE = Color.parseColor("#32B4F6");

    @Test
    public void columnChartWithPreviewThatMovesIt() {
        final ColumnChartView chart = new ColumnChartView(context, null);
        PreviewColumnChartView preview = new PreviewColumnChartView(context, null);
        List<Column> columns = new ArrayList<>();
        List<Column> previewColumns = new ArrayList<>();
        List<AxisValue> labels = new ArrayList<>();
        for (int i = 0; i < 30; i++) {
            labels.add(new AxisValue(i).setValue(i).setLabel("2019." + i));
            List<ColumnValue> values = new ArrayList<>();
            // Each column holds one value, i + 1, so the heights run from 1 to 30.
            values.add(new ColumnValue(i + 1, BLUE));
            Column column = new Column(values);
            // The preview column is built on the same value list as the main one, and the
            // assertion below shows that recolouring it still leaves the main columns blue.
            previewColumns.add(new Column(values));
            column.setHasLabels(true);
            columns.add(column);
        }
        ColumnChartData data = new ColumnChartData(columns);
        // The preview data is built through the copy constructor from its own column list.
        ColumnChartData previewData = new ColumnChartData(new ColumnChartData(previewColumns));
        Axis axisX = new Axis();
        axisX.setMaxLabelCount(30);
        axisX.setValues(labels);
        data.setAxisX(axisX.setHasLines(true));
        for (Column previewColumn : previewData.getColumns()) {
            for (ColumnValue value : previewColumn.getValues()) {
                value.setColor(ChartColors.COLOR_PREVIEW);
            }
        }

        chart.setColumnChartData(data);
        chart.setZoomType(ZoomType.HORIZONTAL);
        chart.setScrollEnabled(false);
        // A copy of the full range narrowed to x 6 to 30, so the chart opens on the last 24
        // columns.
        Viewport window = new Viewport(chart.getMaximumViewport());
        window.left = 6;
        window.right = 30;
        chart.setCurrentViewport(window);
        preview.setColumnChartData(previewData);
        preview.setZoomType(ZoomType.HORIZONTAL);
        // This listener is what links the two views: each preview viewport change is pushed to the
        // main chart.
        preview.setViewportChangeListener(new ViewportChangeListener() {
            @Override
            public void onViewportChanged(Viewport newViewport) {
                chart.setCurrentViewport(newViewport);
            }
        });
        preview.setCurrentViewport(window);

        // The preview's copy was recoloured; the main columns keep their colour.
        assertEquals(BLUE, chart.getColumnChartData().getColumns().get(0).getValues().get(0).getColor());
        assertEquals(ChartColors.COLOR_PREVIEW,
                preview.getColumnChartData().getColumns().get(0).getValues().get(0).getColor());
        // All 30 labels given through setAxisX must arrive on the bottom axis.
        assertEquals(30, chart.getColumnChartData().getAxisXBottom().getValues().size());

        Viewport moved = new Viewport(preview.getCurrentViewport());
        // Shifts the window 5 to the left, from 6..30 to 1..25, and the main chart must follow
        // through the listener.
        moved.offset(-5, 0);
        preview.setCurrentViewport(moved);
        assertEquals(preview.getCurrentViewport(), chart.getCurrentViewport());
        assertEquals(moved.left, chart.getCurrentViewport().left, 0.001f);
    }

    @Test
    public void lineChartOfPointsWithLabelledAxis() {
        LineChartView chart = new LineChartView(context, null);
        List<LinePoint> points = new ArrayList<>();
        List<AxisValue> labels = new ArrayList<>();
        // The negative ratio checks that the maximum viewport reaches below zero.
        float[] ratios = {2.25f, -1f, 3.5f};
        for (int i = 0; i < ratios.length; i++) {
            labels.add(new AxisValue(i).setValue(i).setLabel("2019." + (i + 1)));
            points.add(new LinePoint(i, ratios[i]));
        }
        LineSeries series = new LineSeries(points);
        series.setColor(ChartColors.COLOR_LINE);
        series.setShape(ValueShape.CIRCLE);
        series.setHasLabels(true);
        // The formatter keeps one decimal place, so 2.25 comes out as "2.3" in the assertion
        // below.
        series.setFormatter(new ValueFormatter(1));
        LineChartData data = new LineChartData(Arrays.asList(series));
        data.setAxisX(new Axis().setHasLines(true).setValues(labels));
        // Zero alpha makes the Y-axis labels invisible.
        data.setAxisY(new Axis().setTextColor(Color.parseColor("#00ffffff")));
        data.setLabelTextColor(BLUE);

        chart.setLineChartData(data);

        // Reads back the converted hellocharts line to check what the view received.
        Line line = chart.getLineChartData().getLines().get(0);
        assertEquals(lecho.lib.hellocharts.model.ValueShape.CIRCLE, line.getShape());
        // The formatter writes right-aligned into the buffer and returns the length, so the text
        // is the last n chars.
        char[] label = new char[16];
        int n = line.getFormatter().formatChartValue(label, line.getValues().get(0));
        assertEquals("2.3", new String(label, label.length - n, n));
        // Index 2 carries "2019.3" because the labels are numbered i + 1.
        assertArrayEquals("2019.3".toCharArray(),
                chart.getLineChartData().getAxisXBottom().getValues().get(2).getLabelAsChars());
        // The maximum viewport spans the data's y range, from -1 to 3.5.
        assertEquals(-1f, chart.getMaximumViewport().bottom, 0.001f);
        assertEquals(3.5f, chart.getMaximumViewport().top, 0.001f);
    }
}

package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.allChart.view.PreviewLineChartView;
import com.zaltavan.www.iamoydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A company's share over the periods, as a line chart with a preview that moves it. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailsActivityTest extends LoggedInTest {
    @Test
    public void theChartIsDrawnFromTheCompanysRankingOnceItArrives() throws Exception {
        BusinessDetailsActivity screen = run.open(BusinessDetailsActivity.class,
                new Intent(run.app, BusinessDetailsActivity.class).putExtra("TitleName", "星海光电股份有限公司"));
        // The chart is filled in only after the ranking arrives.
        run.settle();
        assertEquals("星海光电股份有限公司", ((TextView) screen.findViewById(R.id.tv_increase_title)).getText().toString());

        LineChartView chart = screen.findViewById(R.id.chart);
        List<PointValue> points = chart.getLineChartData().getLines().get(0).getValues();
        List<AxisValue> periods = chart.getLineChartData().getAxisXBottom().getValues();
        // Periods 201701 to 201812 are 24 months, one point each.
        assertEquals(24, points.size());
        assertEquals("201701 201812", new String(periods.get(0).getLabelAsChars()) + " " + new String(periods.get(23).getLabelAsChars()));
        // The period labels stay hidden: the axis text is transparent.
        assertEquals(Color.TRANSPARENT, chart.getLineChartData().getAxisXBottom().getTextColor());

        // Every share lies inside the chart's range, which starts at 0.
        Viewport range = chart.getMaximumViewport();
        for (PointValue point : points) {
            // The shares lie strictly inside the range, so no point sits on an edge.
            assertTrue(point.getY() > range.bottom && point.getY() < range.top);
        }
        assertEquals(0f, range.bottom, 0f);

        // The preview holds the same line and shows the middle half, which the chart follows.
        PreviewLineChartView preview = screen.findViewById(R.id.chart_preview);
        assertEquals(24, preview.getLineChartData().getLines().get(0).getValues().size());
        // The preview starts a quarter of the way in; for a range from 0 to 24, it starts at 6.
        assertEquals(range.left + range.width() / 4, preview.getCurrentViewport().left, 1e-3f);
        // The chart's right edge matches the preview's, which shows the chart follows the preview.
        assertEquals(preview.getCurrentViewport().right, chart.getCurrentViewport().right, 1e-3f);
    }
}

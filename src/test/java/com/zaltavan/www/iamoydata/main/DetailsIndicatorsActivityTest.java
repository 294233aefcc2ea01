/*
 * Drives the indicator details screen under Robolectric, opening it with the same extras as the
 * home details' link and varying only the indicator code. Each open waits until the period table
 * holds more than its header row. The tests then read the pager's fragments for the three tabs and
 * their line or column charts, and drag a preview chart to check that the main chart's viewport
 * follows it. Favourites are checked against the server's own favourites list, which keeps its
 * state between the opens within one test. The last test keeps two screens alive to show that
 * neither takes over the other's indicator.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zaltavan.www.Await;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.bean.Collection;
import com.zaltavan.www.iamoydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.view.AbstractChartView;
import lecho.lib.hellocharts.view.ColumnChartView;
import lecho.lib.hellocharts.view.LineChartView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The indicator details: period table, a chart per tab with its preview, explanation, favourites. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class DetailsIndicatorsActivityTest extends LoggedInTest {
    /** Opens the screen as the home details' 详情 opens it, and waits for the periods. */
    private DetailsIndicatorsActivity open(String codeId) throws Exception {
        // Only codeId varies between tests; the area, period type, month and big title are fixed,
        // so every expected number below belongs to that one area and month.
        Intent intent = new Intent(run.app, DetailsIndicatorsActivity.class).putExtra("codeId", codeId)
                .putExtra("codeType", "Y").putExtra("areacode", "350200").putExtra("areaType", "E")
                .putExtra("datetime", "201812").putExtra("bigtitle", "国民经济主要指标");
        // The opened screen starts loading its periods on its own, so the table may still hold
        // only its header when this returns.
        DetailsIndicatorsActivity screen = run.open(DetailsIndicatorsActivity.class, intent);
        RecyclerView table = screen.findViewById(R.id.recy_details);
        // Position 0 is the header, so a count above 1 means at least one period has arrived;
        // settle then lets the charts and pages lay out before anything is read.
        Await.until(() -> table.getAdapter().getItemCount() > 1);
        run.settle();
        return screen;
    }

    /**
     * Asks the pager's adapter for the fragment at the index and returns its view; the tests use
     * index 0 for the current-period tab, 1 for the growth-since-January tab and 2 for the
     * year-on-year growth tab.
     */
    private static View page(DetailsIndicatorsActivity screen, int index) {
        ViewPager pager = screen.findViewById(R.id.mViewPage);
        return ((Fragment) pager.getAdapter().instantiateItem(pager, index)).getView();
    }

    private static List<PointValue> points(View page) {
        // Only the first line is read; its points run oldest first, so the last index is the
        // newest period.
        return ((LineChartView) page.findViewById(R.id.chart)).getLineChartData().getLines().get(0).getValues();
    }

    /** Drags the preview's window to the left by a third of its width, as a finger would. */
    private static void drag(View preview) {
        // Every event shares this down time; the event times step 20 ms per move and end 220 ms
        // after the down.
        long t = SystemClock.uptimeMillis();
        // The drag starts at 80% of the width and half the height, which is inside the window on
        // the right side of the preview.
        float x = preview.getWidth() * 0.8f, y = preview.getHeight() / 2f;
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Each move lands another width/30 to the left, so ten moves cover a third of the
            // width; with a width of 300 the moves go 230, 220, down to 140.
            float step = x - preview.getWidth() / 30f * i;
            preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, step, y, 0));
        }
        // The up lands at x minus width/3, the same point as the last move, so the release adds no
        // extra jump.
        preview.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, x - preview.getWidth() / 3f, y, 0));
    }

    /** The main chart shows the last 24 periods; dragging the preview moves it to the same window. */
    private static void previewMovesChart(View page, int chartId, int previewId) {
        AbstractChartView chart = page.findViewById(chartId);
        AbstractChartView preview = page.findViewById(previewId);
        // With 36 points at x = 0..35, the last 24 periods are x = 12..35, so the window's left
        // edge must be 12 and its right edge must reach at least the last index.
        assertEquals(12f, chart.getCurrentViewport().left, 0.01f);
        assertTrue(chart.getCurrentViewport().right >= 35f);
        drag(preview);
        Viewport moved = chart.getCurrentViewport();
        // A left edge below 12 shows that the window has moved toward older periods; equality with
        // the preview's viewport shows that the two charts are kept in step.
        assertTrue(moved.left < 12f);
        assertEquals(preview.getCurrentViewport(), moved);
    }

    @Test
    public void periodTableAndTheChartOfEachTabWithItsPreview() throws Exception {
        DetailsIndicatorsActivity screen = open("A0201");
        RecyclerView table = screen.findViewById(R.id.recy_details);
        // Three years of months, the newest on top.
        assertEquals(1 + 36, table.getAdapter().getItemCount());
        // The row must be scrolled into view and laid out, otherwise
        // findViewHolderForAdapterPosition returns null.
        table.scrollToPosition(1);
        run.settle();
        View newest = table.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("201812", ((TextView) newest.findViewById(R.id.tv_time)).getText().toString());
        // The monthly value keeps two decimals, while the growth in the next check is shown as the
        // server gives it.
        assertEquals("188.70", ((TextView) newest.findViewById(R.id.tv_month_head)).getText().toString());
        assertEquals("7.4", ((TextView) newest.findViewById(R.id.tv_add_up)).getText().toString());

        // It opens on the growth tab: a point per month, oldest first, ending with the newest ratio.
        ViewPager pager = screen.findViewById(R.id.mViewPage);
        // The pager opens on index 2, the growth tab, and not on the first page.
        assertEquals(2, pager.getCurrentItem());
        List<PointValue> growth = points(page(screen, 2));
        assertEquals(36, growth.size());
        // Index 35 is the last of 36 points, so it matches the table's newest growth of 7.4.
        assertEquals(7.4f, growth.get(35).getY(), 0.001f);
        // Its period labels are hidden (transparent), as is the value axis.
        LineChartView line = page(screen, 2).findViewById(R.id.chart);
        // The labels are made transparent rather than removed, so the axis stays in the chart
        // data.
        assertEquals(Color.TRANSPARENT, line.getLineChartData().getAxisXBottom().getTextColor());
        previewMovesChart(page(screen, 2), R.id.chart, R.id.chart_preview);

        // The current-period tab: a column per month, the newest last.
        screen.findViewById(R.id.ll_lead).performClick();
        run.settle();
        assertEquals(0, pager.getCurrentItem());
        View current = page(screen, 0);
        ColumnChartView columns = current.findViewById(R.id.ColumnChart);
        assertEquals(36, columns.getColumnChartData().getColumns().size());
        // The last column's first value is the newest month's 188.7, which matches the table's
        // 188.70.
        assertEquals(188.7f, columns.getColumnChartData().getColumns().get(35).getValues().get(0).getValue(), 0.001f);
        previewMovesChart(current, R.id.ColumnChart, R.id.PreviewColumnChart);

        // ll_notice switches to the middle page.
        screen.findViewById(R.id.ll_notice).performClick();
        run.settle();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void aStockChartsItsGrowthSinceJanuaryAndItsYearOnYearGrowthOnTheirOwnTabs() throws Exception {
        DetailsIndicatorsActivity screen = open("A0D01");
        RecyclerView table = screen.findViewById(R.id.recy_details);
        table.scrollToPosition(1);
        run.settle();
        View newest = table.findViewHolderForAdapterPosition(1).itemView;
        // The cumulative column carries a percent sign, while the growth column does not.
        assertEquals("9.2%", ((TextView) newest.findViewById(R.id.tv_Accumulative_head)).getText().toString());
        assertEquals("9.2", ((TextView) newest.findViewById(R.id.tv_add_up)).getText().toString());
        View older = table.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("8.1%", ((TextView) older.findViewById(R.id.tv_Accumulative_head)).getText().toString());
        assertEquals("8.4", ((TextView) older.findViewById(R.id.tv_add_up)).getText().toString());

        // Index 34 is the second-newest point, so it matches the older row at table position 2:
        // its 8.1 appears on page 1 and its 8.4 on page 2.
        assertEquals(8.1f, points(page(screen, 1)).get(34).getY(), 0.001f);
        assertEquals(8.4f, points(page(screen, 2)).get(34).getY(), 0.001f);
    }

    private List<Collection> favourites() throws Exception {
        // run.call turns the callback API into a returned reply, so the favourites are read
        // straight from the server rather than from the screen.
        return run.<List<Collection>>call(cb -> run.api.getCollections(cb, run.app)).getData();
    }

    @Test
    public void explanationFavouriteAddedAndCancelledAndSwitchToTheSearch() throws Exception {
        DetailsIndicatorsActivity screen = open("A0201");
        View growth = page(screen, 2);

        growth.findViewById(R.id.tv_increase_explain).performClick();
        // The labelled views are looked up inside the latest dialog's content view.
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("规模以上工业增加值", ((TextView) dialog.findViewById(R.id.dialog_title_name)).getText().toString());
        assertEquals("年主营业务收入2000万元及以上工业法人单位的工业增加值。",
                ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());
        // The dialog is dismissed and settled so that the later toast and dialog checks do not see
        // it.
        ShadowDialog.getLatestDialog().dismiss();
        run.settle();

        View star = growth.findViewById(R.id.tv_increase_collection);
        assertFalse(star.isSelected());
        star.performClick();
        // The star only turns selected once the server has answered, so the test waits for it.
        Await.until(star::isSelected);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        // The indicator sits first in the server's favourites, so the add reached the server and
        // not only the view.
        assertEquals("A0201", favourites().get(0).getCodeId());

        // Opened again, the page knows the favourite and cancels it by the favourite's id.
        screen = open("A0201");
        View again = page(screen, 2).findViewById(R.id.tv_increase_collection);
        assertTrue(again.isSelected());
        again.performClick();
        // As with the add, the deselect follows the server's answer.
        Await.until(() -> !again.isSelected());
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // After the cancel, the server's list is empty again.
        assertTrue(favourites().isEmpty());

        // The switch link starts the search screen; run.nextStarted returns the intent of the
        // activity that was started.
        page(screen, 2).findViewById(R.id.tv_increase_switch).performClick();
        assertEquals(SwitchIndexActivity.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    @Test
    public void eachScreenExplainsAndSavesItsOwnIndicatorWhenAnotherIsOpened() throws Exception {
        DetailsIndicatorsActivity industry = open("A0201");
        // A second screen, for another indicator, is opened after the first and left open while
        // the first is used.
        open("A0D01");
        industry.findViewById(R.id.ll_lead).performClick();
        run.settle();
        // The explain link on page 0 of the first screen must still describe its own indicator,
        // not the one opened later.
        page(industry, 0).findViewById(R.id.tv_explain).performClick();
        View dialog = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        assertEquals("规模以上工业增加值", ((TextView) dialog.findViewById(R.id.dialog_title_name)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        run.settle();

        View star = page(industry, 2).findViewById(R.id.tv_increase_collection);
        star.performClick();
        Await.until(star::isSelected);
        // The favourite saved from the first screen carries its own code.
        assertEquals("A0201", favourites().get(0).getCodeId());
    }
}

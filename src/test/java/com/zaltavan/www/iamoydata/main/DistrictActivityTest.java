/*
 * Tests the screen that ranks one indicator across the districts, reached either through the
 * district tree of the city-level screen or opened directly with the tree's extras. pick taps the
 * period label and hands Pick one value per wheel, and rows flattens the list below its header
 * into "district, rank by total, rank by growth" entries joined by " | ". The checks cover the
 * title line, the rank order, the combined chart's axes and visibility, the toasts for periods
 * without data, and the quarter and year period types beside the monthly one.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Pick;
import com.zaltavan.www.iamoydata.CityLevelActivity;
import com.zaltavan.www.iamoydata.CityLevelTest;
import com.zaltavan.www.iamoydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** One indicator across the districts: ranks, the combined chart and the period pickers. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class DistrictActivityTest extends LoggedInTest {
    /** Opens the screen with the extras a district leaf of the tree gives. */
    private DistrictActivity open(String codeId, String codeType) throws Exception {
        // The codeType chooses the period kind: in these tests Y is picked by year and month, J by
        // year and quarter, and N by year alone; areaType A is the district level.
        DistrictActivity screen = run.open(DistrictActivity.class, new Intent(run.app, DistrictActivity.class)
                .putExtra("codeId", codeId).putExtra("codeType", codeType).putExtra("titlename", "指标")
                .putExtra("bigtitle", "区级数据").putExtra("areaType", "A"));
        // Settle lets the screen's first load finish, so each test starts on the default period.
        run.settle();
        return screen;
    }

    private void pick(DistrictActivity screen, String... period) throws Exception {
        // The picker opens from the same label that shows the chosen period.
        screen.findViewById(R.id.tv_select).performClick();
        run.settle();
        // Pick.choose takes the values in wheel order, year first; a year-only period passes a
        // single value.
        Pick.choose(period);
        run.settle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static String text(DistrictActivity screen, int id) {
        // The lookup runs over the whole window's decor view so that ids in the title bar are
        // found as well.
        return text(screen.getWindow().getDecorView(), id);
    }

    /** Each row: district, rank by total, rank by growth. */
    private static String rows(DistrictActivity screen) {
        RecyclerView list = screen.findViewById(R.id.re_second_details);
        StringBuilder rows = new StringBuilder();
        // Position 0 is the header. The loop relies on the tall screen from @Config so that every
        // row has a bound holder; a row off screen would give null here.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The separator is added only between rows, so an empty list gives an empty string.
            rows.append(i == 1 ? "" : " | ").append(text(row, R.id.tv_area)).append(' ')
                    .append(text(row, R.id.tv_leiji_head)).append(' ').append(text(row, R.id.tv_add_head));
        }
        return rows.toString();
    }

    @Test
    public void aDistrictLeafListsTheDistrictsRankedWithTheirChartAndAPickedMonthReloads() throws Exception {
        CityLevelActivity districts = CityLevelTest.open(run, "A", "区级数据");
        // Tab 0 of the district tree; row 0 is a group that expands, and the tapped row 1 is one
        // of its leaves.
        RecyclerView tree = CityLevelTest.tab(run, districts, 0);
        CityLevelTest.row(tree, 0).performClick();
        run.settle();
        CityLevelTest.row(tree, 1).performClick();
        // run.follow returns the activity the leaf's click started.
        DistrictActivity screen = (DistrictActivity) run.follow();
        run.settle();

        assertEquals("区级数据", text(screen, R.id.Tv_title_head));
        // The title, the unit in parentheses and the chosen period are read as one line.
        assertEquals("规模以上工业增加值 (亿元) 2018.12", text(screen, R.id.tv_title) + " " + text(screen, R.id.tv_utils)
                + " " + text(screen, R.id.tv_select));
        // The two ranks differ per district: the first district is 1st by total but 5th by growth.
        assertEquals("思明区 1 5 | 湖里区 2 2 | 集美区 3 3 | 海沧区 4 1 | 翔安区 5 6 | 同安区 6 4", rows(screen));
        CombinedChart chart = screen.findViewById(R.id.cc_multChart1);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart's x positions start at 1, so position 1 is labelled with the first-ranked
        // district.
        assertEquals("思明区", chart.getXAxis().getValueFormatter().getFormattedValue(1, chart.getXAxis()));
        assertTrue(chart.getAxisRight().isEnabled());

        // The first year has no growth: its ranks are "-" and the growth line (right axis) is dropped.
        pick(screen, "2016", "05");
        assertEquals("2016.05", text(screen, R.id.tv_select));
        // The order follows the total ranks of that month, so two districts swap places compared
        // with the default month.
        assertEquals("思明区 1 - | 湖里区 2 - | 集美区 3 - | 翔安区 4 - | 海沧区 5 - | 同安区 6 -", rows(screen));
        assertEquals(View.VISIBLE, chart.getVisibility());
        // Without growth values the right axis, which carries the growth line, is switched off
        // while the bars remain.
        assertFalse(chart.getAxisRight().isEnabled());
        // The growth unit label is hidden with INVISIBLE, so it still takes its space.
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.tv_utils_add).getVisibility());
    }

    @Test
    public void periodsWithoutDataSaySoAndQuartersAndYearsArePickedToo() throws Exception {
        // The districts' budget revenue starts in April 2016: May has a month but neither total nor growth.
        DistrictActivity screen = open("A0601", "Y");
        pick(screen, "2016", "05");
        // The six districts are still listed, since the month exists, but the chart is hidden and
        // a toast reports the missing data.
        assertEquals(6, screen.<RecyclerView>findViewById(R.id.re_second_details).getAdapter().getItemCount() - 1);
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.cc_multChart1).getVisibility());
        assertEquals("暂无数据", ShadowToast.getTextOfLatestToast());
        pick(screen, "2016", "02");
        assertEquals("", rows(screen));
        // getChildCount counts the laid-out child views, so 1 means that only the header is left.
        assertEquals(1, screen.<RecyclerView>findViewById(R.id.re_second_details).getChildCount());   // the header alone
        // An empty period gives a different toast from the month without values above.
        assertEquals("该时间维度暂无数据", ShadowToast.getTextOfLatestToast());

        screen = open("A0101", "J");
        // The quarterly screen opens on the latest quarter before anything is picked.
        assertEquals("2018第四季度", text(screen, R.id.tv_select));
        pick(screen, "2017", "一");
        assertEquals("2017第一季度", text(screen, R.id.tv_select));
        assertEquals("湖里区 1 1 | 思明区 2 5 | 集美区 3 2 | 海沧区 4 6 | 翔安区 5 4 | 同安区 6 3", rows(screen));

        screen = open("A0301", "N");
        // A yearly screen opens on its latest year, and its picker takes just the year.
        assertEquals("2018", text(screen, R.id.tv_select));
        pick(screen, "2016");
        assertEquals("2016", text(screen, R.id.tv_select));
        assertEquals(6, screen.<RecyclerView>findViewById(R.id.re_second_details).getAdapter().getItemCount() - 1);
    }
}

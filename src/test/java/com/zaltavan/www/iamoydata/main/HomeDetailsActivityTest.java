/*
 * Tests the home indicator's details screen: a header with a gauge, ranks and a combined chart,
 * followed by a list of cities. The first test finds the indicator's row in the server's home
 * data, opens the screen with that row's extras, and follows the details link to the period
 * screen, which loads 36 periods of its own. The other tests point the server setting at an
 * address nothing answers, bind a reused city row directly through Rows, and check that the
 * server's replies for the home data, the details and the analysis can all pass through Java
 * serialization.
 */
package com.zaltavan.www.iamoydata.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.github.mikephil.charting.charts.CombinedChart;
import com.github.mikephil.charting.components.XAxis;
import com.google.gson.reflect.TypeToken;
import com.zaltavan.www.Await;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Rows;
import com.zaltavan.www.bean.Analysis;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.bean.HomeSeconed;
import com.zaltavan.www.iamoydata.main.adapter.HomeDtetailsAdapter;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.DashboardView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.time.Duration;
import java.util.List;

import jsd.lib.util.ConfigUtils;
import jsd.lib.util.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home indicator's details: gauge, ranks, the chart and list by city, then its period details. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class HomeDetailsActivityTest extends LoggedInTest {
    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void gaugeRanksChartAndCitiesThenDetailsOpensTheIndicatorsPeriods() throws Exception {
        // The home list's row for the industry indicator, opened as HomeAdapter opens it.
        HomePageData row = null;
        // The loop keeps the last row with a matching code; if there is none, row stays null and
        // the next statement throws a NullPointerException.
        for (HomePageData item : run.<List<HomePageData>>call(cb -> run.api.getHomePageData(cb, run.app, "")).getData()) {
            row = "A0201".equals(item.getIndexCode()) ? item : row;
        }
        Intent intent = new Intent(run.app, HomeDetailsActivity.class).putExtra("codeId", row.getIndexCode())
                .putExtra("dateTime", row.getDatetime()).putExtra("areaType", row.getAreaType())
                .putExtra("bigtitle", "国民经济主要指标");
        HomeDetailsActivity screen = run.open(HomeDetailsActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.re_home_details);
        // One header plus nine city rows; the load finishes asynchronously, so the test waits for
        // the full count.
        Await.until(() -> list.getAdapter().getItemCount() == 1 + 9);
        run.settle();
        assertEquals("规模以上工业增加值", text(screen.getWindow().getDecorView(), R.id.textView));

        View header = list.findViewHolderForAdapterPosition(0).itemView;
        DashboardView gauge = header.findViewById(R.id.dashboardView);
        // The gauge's texts are read by field name through reflection, so renaming valueText or
        // subText breaks these checks.
        assertEquals("7.4", ReflectionHelpers.getField(gauge, "valueText"));
        assertEquals("1524.30 亿元", ReflectionHelpers.getField(gauge, "subText"));
        // The rank text holds a line break and a space before the province's top growth.
        assertEquals("全省增幅第一名\n 9.2%", text(header, R.id.tv_new_rank));
        assertEquals("第3名", text(header, R.id.tv_detail_head_));
        assertEquals("第3名", text(header, R.id.tv_num_uncontainP));
        assertEquals("累计(亿元)", text(header, R.id.tv_Accumulative_head));

        // Bars (cumulative) and a line (growth) over the nine cities, labelled with their names.
        CombinedChart chart = header.findViewById(R.id.cc_multChart1);
        XAxis x = chart.getXAxis();
        // Chart x positions 1..9 stand for the nine cities in list order.
        assertEquals("泉州市", x.getValueFormatter().getFormattedValue(1f, x));
        assertEquals("龙岩市", x.getValueFormatter().getFormattedValue(9f, x));
        // A custom maximum of 9.5 leaves half a step after the ninth bar, so the last bar is not
        // cut off at the edge.
        assertEquals(9.5f, x.getCustomMaximum(), 0f);
        // Both axes are on: the left for the cumulative bars and the right for the growth line.
        assertTrue(chart.getAxisLeft().isEnabled() && chart.getAxisRight().isEnabled());

        // Position 3 has to be scrolled into view before its holder exists.
        list.scrollToPosition(3);
        run.settle();
        View xiamen = list.findViewHolderForAdapterPosition(3).itemView;
        // The row shows the city's cumulative value with two decimals and its growth as given.
        assertEquals("厦门市 1524.30 7.4", text(xiamen, R.id.tv_area) + " " + text(xiamen, R.id.tv_leiji_head)
                + " " + text(xiamen, R.id.tv_add_head));

        // The header is scrolled back so that its link can be clicked.
        list.scrollToPosition(0);
        run.settle();
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todetails).performClick();
        Activity details = run.follow();
        RecyclerView periods = details.findViewById(R.id.recy_details);
        // The period screen loads by itself; one header plus 36 periods means it received the same
        // indicator.
        Await.until(() -> periods.getAdapter().getItemCount() == 1 + 36);
        // The big title is passed on to the period screen's title bar.
        assertEquals("国民经济主要指标", text(details.getWindow().getDecorView(), R.id.Tv_title_head));
    }

    @Test
    public void theDetailsLinkWaitsForTheIndicator() throws Exception {
        // With the server setting pointing at an address where nothing answers, the indicator's
        // load cannot succeed.
        PreferenceUtil.save(run.app, ConfigUtils.PREFS, "server", "http://127.0.0.1:1");   // no server answers
        HomeDetailsActivity screen = run.open(HomeDetailsActivity.class, new Intent(run.app, HomeDetailsActivity.class)
                .putExtra("codeId", "A0201").putExtra("areaType", "B"));
        run.settle();
        RecyclerView list = screen.findViewById(R.id.re_home_details);
        // The header and its link are bound even without data, yet the click must not start
        // anything.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_todetails).performClick();
        assertNull(shadowOf(run.app).getNextStartedActivity());
    }

    @Test
    public void aCityRowReusedForAGrowthNoLongerShowsTheEarlierDeclinesMinus() throws Exception {
        // The first row has a negative growth, the second a positive one, so any minus sign left
        // over from binding the first row would show up on the second.
        List<HomeSeconed.AreaDateBean> rows = Rows.parse("[{\"areaName\":\"厦门市\",\"cumulative\":\"1524.30\",\"ratio\":\"-1.5\"},"
                + "{\"areaName\":\"福州市\",\"cumulative\":\"1915.40\",\"ratio\":\"2.5\"}]", new TypeToken<List<HomeSeconed.AreaDateBean>>() { }.getType());
        // The holder bound to row 0 is then bound to row 1, as a scrolled list would reuse it, and
        // the test reads what the second binding left.
        View row = Rows.bind(new HomeDtetailsAdapter(rows), run.app, 0, 1).itemView;
        // Advancing the main looper two seconds runs anything the adapter posted with a delay
        // before the texts are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("福州市 2.5", text(row, R.id.tv_area) + " " + text(row, R.id.tv_add_head));
    }

    @Test
    public void theServersRepliesCanBeKeptAsTheirSerializableTypesSay() throws Exception {
        HomeSeconed detail = run.<HomeSeconed>call(cb -> run.api.getHomeSecondary(cb, run.app, "A0201", "", "B")).getData();
        List<HomePageData> home = run.<List<HomePageData>>call(cb -> run.api.getHomePageData(cb, run.app, "")).getData();
        Analysis documents = run.<Analysis>call(cb -> run.api.getAnalysis(cb, run.app, "", 1)).getData();
        // Each reply is checked to have content, including child rows on at least one home item,
        // so that serialization walks the nested beans too.
        assertTrue(!detail.getAreaDate().isEmpty() && home.stream().anyMatch(row -> row.getChildData() != null && !row.getChildData().isEmpty()) && !documents.getData().isEmpty());
        // writeObject throws NotSerializableException when it meets any reachable object that is
        // not Serializable, so the test passes only if all three complete.
        ObjectOutputStream out = new ObjectOutputStream(new ByteArrayOutputStream());
        out.writeObject(detail);
        out.writeObject(home);
        out.writeObject(documents);
    }
}

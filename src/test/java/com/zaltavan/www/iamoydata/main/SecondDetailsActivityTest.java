/*
 * Robolectric tests for the city comparison screen, run at a fixed screen size and density. The
 * open helper starts the screen with a leaf's extras and polls until the tabs arrive from the
 * server. The list helper reaches a tab's RecyclerView through the fragment the pager adapter
 * gives for that page. The pick helper opens the period picker and turns its wheels, and
 * showsPeriod then checks every tab against the server's ranking for that period. The last test
 * binds the three row adapters directly, without the screen.
 */
package com.zaltavan.www.iamoydata.main;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.zaltavan.www.Await;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Pick;
import com.zaltavan.www.Rows;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter;
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter2;
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter3;
import com.zaltavan.www.view.RankingProgressBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** The city comparison: a tab per kind of value, ranked bars, and a period picker per period type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class SecondDetailsActivityTest extends LoggedInTest {
    /** Opens the screen as a leaf of the city tree opens it, and waits for its tabs. */
    private SecondDetailsActivity open(String codeId, String codeType, String areaType) throws Exception {
        // codeId, codeType and areaType choose which ranking the screen requests. The two titles
        // are only labels.
        Intent intent = new Intent(run.app, SecondDetailsActivity.class).putExtra("codeId", codeId)
                .putExtra("codeType", codeType).putExtra("titlename", "指标").putExtra("bigtitle", "比较")
                .putExtra("areaType", areaType);
        SecondDetailsActivity screen = run.open(SecondDetailsActivity.class, intent);
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        // The tabs are built from an asynchronous answer, so the helper polls for them before
        // settling.
        Await.until(() -> tabs.getTabCount() > 0);
        run.settle();
        return screen;
    }

    private static RecyclerView list(SecondDetailsActivity screen, int page) {
        ViewPager pager = screen.findViewById(R.id.mViewPage);
        // Going through the pager adapter reaches any of the three pages, not only the one on
        // screen.
        return ((Fragment) pager.getAdapter().instantiateItem(pager, page)).getView().findViewById(R.id.sec_Recycler);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** Picks a period in the screen's picker: the year, and the month or quarter if it has one. */
    private void pick(SecondDetailsActivity screen, String year, int second) throws Exception {
        // The click repeats until the latest dialog is exactly Dialog and showing, which passes
        // over a dialog of any subclass that is latest, such as one shown while loading.
        Await.until(() -> {
            screen.findViewById(R.id.tv_select).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            return dialog != null && dialog.getClass() == Dialog.class && dialog.isShowing();
        });
        List<List<String>> wheels = Pick.wheels();
        // A picker with two wheels has months or quarters on the second. For example, index 5 on
        // the month wheel gives 2017.06, and index 1 on the quarter wheel gives 2017第二季度. A year
        // picker has one wheel, so `second` is ignored.
        if (wheels.size() > 1) {
            Pick.choose(year, wheels.get(1).get(second));
        } else {
            Pick.choose(year);
        }
    }

    /** After a pick the tabs show the server's ranking for that period. */
    private void showsPeriod(SecondDetailsActivity screen, String shown, String codeId, String codeType,
                             String period, String areaType) throws Exception {
        TextView select = screen.findViewById(R.id.tv_select);
        Await.until(() -> select.getText().toString().equals(shown));
        run.settle();
        // The server's answer holds one ranked list per tab, in tab order.
        List<List<FifteenCityData.ListBean>> expected = run.<FifteenCityData>call(
                cb -> run.api.getFifteenCityData(cb, run.app, codeId, codeType, period, areaType)).getData().getList();
        for (int page = 0; page < 3; page++) {
            // Position 0 of each list is a header, so the top-ranked city is at position 1.
            View first = list(screen, page).findViewHolderForAdapterPosition(1).itemView;
            assertEquals("1、" + expected.get(page).get(0).getAreaName(), text(first, R.id.tv_item_second_area));
        }
    }

    /**
     * The list scrolls first because only bound rows have a view holder. progress is the row's
     * fraction of the top row's value, and startColor is its colour band.
     */
    private void bar(RecyclerView list, int position, double filled, int colour) throws Exception {
        list.scrollToPosition(position);
        run.settle();
        RankingProgressBar bar = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.renk_probar);
        assertEquals(filled, (double) ReflectionHelpers.getField(bar, "progress"), 0.001);
        assertEquals(ContextCompat.getColor(run.app, colour), (int) ReflectionHelpers.getField(bar, "startColor"));
    }

    @Test
    public void tabsRankTheCitiesWithBarsScaledToTheTopRowAndAPickedMonthReloads() throws Exception {
        SecondDetailsActivity screen = open("A0201", "Y", "E");
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("当月 累计 增长", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        // The screen starts on the third tab, growth, with the latest period selected.
        assertEquals(2, ((ViewPager) screen.findViewById(R.id.mViewPage)).getCurrentItem());
        assertEquals("2018.12", text(screen.getWindow().getDecorView(), R.id.tv_select));

        // Growth of the nine cities in December 2018: 9.2% tops it; the first third red, the next blue.
        RecyclerView growth = list(screen, 2);
        // One header plus nine city rows.
        assertEquals(1 + 9, growth.getAdapter().getItemCount());
        assertEquals("1、三明市", text(growth.findViewHolderForAdapterPosition(1).itemView, R.id.tv_item_second_area));
        // The top row fills its bar (9.2/9.2 = 1). Row 4 is 7.2/9.2 ≈ 0.78, and row 9 in the last
        // third is yellow.
        bar(growth, 1, 1, R.color.red_start);
        bar(growth, 4, 7.2 / 9.2, R.color.blue_start);
        bar(growth, 9, 3.1 / 9.2, R.color.yellow_start);
        // Cumulative values: 3059.4 tops them.
        bar(list(screen, 1), 2, 1915.4 / 3059.4, R.color.red_start);

        pick(screen, "2017", 5);
        showsPeriod(screen, "2017.06", "A0201", "Y", "201706", "E");
    }

    @Test
    public void quarterAndYearPickersReloadTheirPeriod() throws Exception {
        // Quarterly data labels its period as year plus quarter. Picking the second quarter of
        // 2017 requests period 201706.
        SecondDetailsActivity quarters = open("A0101", "J", "C");
        assertEquals("2018第四季度", text(quarters.getWindow().getDecorView(), R.id.tv_select));
        pick(quarters, "2017", 1);
        showsPeriod(quarters, "2017第二季度", "A0101", "J", "201706", "C");

        // Yearly data has a year-only picker and requests the bare year.
        SecondDetailsActivity years = open("A0201", "N", "B");
        pick(years, "2017", 0);
        showsPeriod(years, "2017", "A0201", "N", "2017", "B");
    }

    @Test
    public void theFirstTabsHeaderShowsTheGrowthOfAStockThatHasNoCumulativeValue() throws Exception {
        SecondDetailsActivity screen = open("A0D01", "Y", "E");
        TabLayout tabs = screen.findViewById(R.id.mTabLayout);
        assertEquals("当月 增长", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText());
        View header = list(screen, 0).findViewHolderForAdapterPosition(0).itemView;
        // A value with no cumulative figure gets two tabs. The first tab's header shows the growth
        // figure and hides the current-month figure.
        assertEquals(View.VISIBLE, header.findViewById(R.id.tv_zengz_num).getVisibility());
        assertEquals("9.2%", text(header, R.id.tv_zengz_num));
        assertEquals(View.INVISIBLE, header.findViewById(R.id.tv_benyue_num).getVisibility());
    }

    @Test
    public void eachScreenKeepsItsOwnRankingWhenAnotherIsOpened() throws Exception {
        SecondDetailsActivity months = open("A0201", "Y", "E");
        // Opening a second screen must not change the first screen's ranking: the monthly one
        // keeps nine rows and the quarterly one shows fifteen.
        SecondDetailsActivity quarters = open("A0101", "J", "C");
        RecyclerView growth = list(months, 2);
        assertEquals(1 + 9, growth.getAdapter().getItemCount());
        growth.scrollToPosition(9);
        run.settle();
        String last = run.<FifteenCityData>call(cb -> run.api.getFifteenCityData(cb, run.app, "A0201", "Y", "201812", "E"))
                .getData().getList().get(2).get(8).getAreaName();
        // The ninth row of the growth tab is the ninth city in the server's third list.
        assertEquals("9、" + last, text(growth.findViewHolderForAdapterPosition(9).itemView, R.id.tv_item_second_area));
        assertEquals(1 + 15, list(quarters, 2).getAdapter().getItemCount());
    }

    @Test
    public void rowsWithoutAValueShowADashAndAnEmptyBarInEveryTab() throws Exception {
        // No cumulative value or ratio and an empty current value, on the top row and a later one.
        String row = "{\"areaName\":\"厦门市\",\"miniTitle\":\"\",\"unit\":\"亿元\",\"rank\":\"1\",\"currentValue\":\"\"}";
        // Three identical rows, so position 1 is the top row and position 2 a later one.
        List<FifteenCityData.ListBean> rows = Rows.parse("[" + row + "," + row + "," + row + "]",
                new TypeToken<List<FifteenCityData.ListBean>>() { }.getType());
        // Each tab name is bound with each of the three row adapters.
        for (String tab : new String[]{"当月", "累计", "增长"}) {
            for (BaseQuickAdapter<Object, BaseViewHolder> adapter : Arrays.asList(new SecondDetailsItemAdapter(rows, tab, "Y"),
                    new SecondDetailsItemAdapter2(rows, tab, "Y"), new SecondDetailsItemAdapter3(rows, tab, "Y"))) {
                // Position 0 is the header, so positions 1 and 2 are the first two rows.
                for (int position = 1; position <= 2; position++) {
                    BaseViewHolder shown = Rows.bind(adapter, run.app, position);
                    assertEquals("-", text(shown.itemView, R.id.tv_probar_ratio));
                    assertEquals(0, (double) ReflectionHelpers.getField(shown.getView(R.id.renk_probar), "progress"), 0.001);
                }
            }
        }
    }
}

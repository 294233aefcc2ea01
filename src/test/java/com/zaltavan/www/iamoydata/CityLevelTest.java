/*
 * Drives the statistics entry screen and CityLevelActivity through Robolectric and checks four
 * things: which entries show under AppConfig.noRightMenus, what extras each entry sends, how each
 * period tab fills its indicator tree from the server's answer, and which detail screen a tapped
 * leaf starts with which extras. The static helpers are meant to be used together: open starts the
 * screen and settles, tab taps a tab and digs that page's RecyclerView out of the fragment
 * manager, and row and rows read the bound rows. Each test uses run from LoggedInTest, and the
 * static noRightMenus is reset after each test.
 */
package com.zaltavan.www.iamoydata;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavan.www.AppRun;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.main.DetailsIndicatorsActivity;
import com.zaltavan.www.iamoydata.main.SecondDetailsActivity;
import com.zaltavan.www.iamoydata.main.StatisticalActivity;
import com.zaltavan.www.iamoydata.main.tree.FirstLevelHolder;
import com.zaltavan.www.iamoydata.main.tree.FourthLevelCheckHolder;
import com.zaltavan.www.iamoydata.main.tree.FourthLevelHolder;
import com.zaltavan.www.iamoydata.main.tree.SecondLevelHolder;
import com.zaltavan.www.iamoydata.main.tree.TreeNodeHolder;
import com.zaltavan.www.view.holder.NodeViewHolder;
import com.zaltavan.www.view.tree2.CityNode;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The statistics entries and the indicator trees of CityLevelActivity, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CityLevelTest extends LoggedInTest {
    @After
    public void showAllMenus() {
        // noRightMenus is static, so without this reset a list set by one test would still hide
        // entries in the next test.
        AppConfig.noRightMenus = "";
    }

    /** Opens the screen as StatisticalActivity and HomeFragment do. */
    public static CityLevelActivity open(AppRun run, String areaType, String title) throws Exception {
        // The screen reads the areaType and title extras; the "E" test below shows the title text
        // ending up in Tv_title_head.
        CityLevelActivity screen = run.open(CityLevelActivity.class, new Intent(run.app, CityLevelActivity.class)
                .putExtra("areaType", areaType).putExtra("title", title));
        run.settle();
        return screen;
    }

    /** Taps a tab (0 月度, 1 季度, 2 年度) and returns its tree once the server's answer is in. */
    public static RecyclerView tab(AppRun run, CityLevelActivity screen, int tab) throws Exception {
        ((ViewGroup) ((TabLayout) screen.findViewById(R.id.mTabLayout)).getChildAt(0)).getChildAt(tab).performClick();
        // The settle comes before the lookup because the page's tree is only filled once the
        // server's reply has been handled.
        run.settle();
        // The tag follows FragmentPagerAdapter's default "android:switcher:<pager id>:<position>"
        // naming, so the tab index is also the page position; a page that was never created gives
        // null and fails on the next line.
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.mViewPage + ":" + tab);
        // The tree is the first child of the page's container view.
        return (RecyclerView) ((ViewGroup) page.getView().findViewById(R.id.container)).getChildAt(0);
    }

    public static View row(RecyclerView tree, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so this
        // only works for rows currently bound.
        return tree.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The names of the rows shown, " | " between them. */
    public static String rows(RecyclerView tree) {
        StringBuilder names = new StringBuilder();
        // Reads every adapter position through row, so it relies on the whole tree being bound at
        // once.
        for (int i = 0; i < tree.getAdapter().getItemCount(); i++) {
            // No separator goes before the first name: rows "工业" and "投资" give "工业 | 投资", and an
            // empty adapter gives "".
            names.append(i == 0 ? "" : " | ").append(((TextView) row(tree, i).findViewById(R.id.node_name_view)).getText());
        }
        return names.toString();
    }

    /**
     * Taps one entry, lets the main looper run and takes the started intent, failing unless that
     * intent targets CityLevelActivity.
     */
    private Intent entry(StatisticalActivity entries, int id) throws Exception {
        entries.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the next tap comes later
        Intent next = run.nextStarted();
        assertEquals(CityLevelActivity.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void eachEntryOpensTheCityLevelOfItsAreaTypeUnlessItsMenuIsWithheld() throws Exception {
        // The login keeps the menus the user may not see as their list's text.
        AppConfig.noRightMenus = "[nationMenu, fourAreaMenu]";
        // With nationMenu and fourAreaMenu in the list, the country and special entries are GONE
        // while province and city stay VISIBLE.
        StatisticalActivity entries = run.open(StatisticalActivity.class, new Intent(run.app, StatisticalActivity.class));
        assertEquals(View.GONE, entries.findViewById(R.id.tv_data_country).getVisibility());
        assertEquals(View.GONE, entries.findViewById(R.id.tv_data_special).getVisibility());
        assertEquals(View.VISIBLE, entries.findViewById(R.id.tv_data_province).getVisibility());
        assertEquals(View.VISIBLE, entries.findViewById(R.id.tv_data_city).getVisibility());

        // "[]" withholds nothing, and a fresh StatisticalActivity is opened so that all four
        // entries can be tapped.
        AppConfig.noRightMenus = "[]";
        entries = run.open(StatisticalActivity.class, new Intent(run.app, StatisticalActivity.class));
        Intent country = entry(entries, R.id.tv_data_country);
        assertEquals("G 全国主要经济指标", country.getStringExtra("areaType") + " " + country.getStringExtra("title"));
        Intent province = entry(entries, R.id.tv_data_province);
        assertEquals("C 十五个副省级城市", province.getStringExtra("areaType") + " " + province.getStringExtra("title"));
        Intent special = entry(entries, R.id.tv_data_special);
        assertEquals("B 四个经济特区", special.getStringExtra("areaType") + " " + special.getStringExtra("title"));
        // The city entry is followed into a running CityLevelActivity instead of only being read
        // as an intent, so its title and its three tabs can be checked.
        entries.findViewById(R.id.tv_data_city).performClick();
        CityLevelActivity city = (CityLevelActivity) run.follow();
        assertEquals("E", city.getIntent().getStringExtra("areaType"));
        assertEquals("福建省九个设区市", ((TextView) city.findViewById(R.id.Tv_title_head)).getText().toString());
        TabLayout tabs = city.findViewById(R.id.mTabLayout);
        assertEquals("月度 季度 年度", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
    }

    @Test
    public void eachTabLoadsItsTreeWhoseBranchesOpenAndWhoseLeavesOpenTheCityComparison() throws Exception {
        CityLevelActivity city = open(run, "E", "福建省九个设区市");
        RecyclerView monthly = tab(run, city, 0);
        assertEquals("工业 | 投资 | 消费 | 对外贸易 | 财政 | 金融", rows(monthly));
        // Tapping a branch at position 0 inserts its child right below it: the list grows from six
        // names to seven, and the branch's arrow turns to 90 degrees.
        row(monthly, 0).performClick();
        run.settle();
        assertEquals("工业 | 规模以上工业增加值 | 投资 | 消费 | 对外贸易 | 财政 | 金融", rows(monthly));
        assertEquals(90f, row(monthly, 0).findViewById(R.id.arrow_img).getRotation(), 0f);
        // Position 1 is now the leaf, and tapping it starts SecondDetailsActivity at once, so no
        // settle is needed before nextStarted.
        row(monthly, 1).performClick();
        Intent leaf = run.nextStarted();
        assertEquals(SecondDetailsActivity.class.getName(), leaf.getComponent().getClassName());
        // On the monthly tab the leaf's codeType is Y; the same tree on the quarterly and yearly
        // tabs gives J and N below, while bigtitle and areaType echo what open passed in.
        assertEquals("A0201 Y 规模以上工业增加值 福建省九个设区市 E", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("codeType")
                + " " + leaf.getStringExtra("titlename") + " " + leaf.getStringExtra("bigtitle") + " " + leaf.getStringExtra("areaType"));
        // A second tap on the expanded branch collapses it back to the six names.
        row(monthly, 0).performClick();
        run.settle();
        assertEquals("工业 | 投资 | 消费 | 对外贸易 | 财政 | 金融", rows(monthly));

        // Quarters and years also list the quarterly accounts.
        RecyclerView quarterly = tab(run, city, 1);
        // The quarterly tree puts 国民经济核算 first, so its first child, A0101, sits at position 1 once
        // position 0 is expanded.
        assertEquals("国民经济核算 | 工业 | 投资 | 消费 | 对外贸易 | 财政 | 金融", rows(quarterly));
        row(quarterly, 0).performClick();
        run.settle();
        row(quarterly, 1).performClick();
        leaf = run.nextStarted();
        assertEquals("A0101 J", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("codeType"));
        RecyclerView yearly = tab(run, city, 2);
        row(yearly, 0).performClick();
        run.settle();
        row(yearly, 1).performClick();
        leaf = run.nextStarted();
        assertEquals("A0101 N", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("codeType"));
    }

    @Test
    public void nationalAndCityLeavesOpenTheIndicatorDetails() throws Exception {
        // Area type G on the quarterly tab has only four branches.
        RecyclerView national = tab(run, open(run, "G", "全国主要经济指标"), 1);
        assertEquals("国民经济核算 | 工业 | 消费 | 对外贸易", rows(national));
        row(national, 0).performClick();
        run.settle();
        row(national, 1).performClick();
        Intent leaf = run.nextStarted();
        // For G the leaf starts DetailsIndicatorsActivity rather than SecondDetailsActivity,
        // adding areacode 000000 and the period 201812 as datetime.
        assertEquals(DetailsIndicatorsActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals("A0101 000000 J G 201812 全国主要经济指标", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("areacode")
                + " " + leaf.getStringExtra("codeType") + " " + leaf.getStringExtra("areaType") + " "
                + leaf.getStringExtra("datetime") + " " + leaf.getStringExtra("bigtitle"));

        // The city's own data (HomeFragment's 市级数据) carries the city's code and the page title.
        RecyclerView home = tab(run, open(run, "D", "市级数据"), 0);
        // Area type D on the monthly tab is expanded and its first leaf tapped, in the same way as
        // for the other area types.
        row(home, 0).performClick();
        run.settle();
        row(home, 1).performClick();
        leaf = run.nextStarted();
        assertEquals(DetailsIndicatorsActivity.class.getName(), leaf.getComponent().getClassName());
        assertEquals("A0201 350200 Y D 市级数据", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("areacode")
                + " " + leaf.getStringExtra("codeType") + " " + leaf.getStringExtra("areaType") + " " + leaf.getStringExtra("bigtitle"));
        // The D leaf sends no datetime extra at all, unlike the G leaf above.
        assertFalse(leaf.hasExtra("datetime"));
    }

    @Test
    public void aRowReusedForAnotherLeafOpensItWithoutTheEarlierLeafsPeriod() throws Exception {
        // The nodes are built by hand: the national node carries the period 201812 through
        // setName, while the city node never sets one.
        CityNode national = new CityNode("国内生产总值", "A0101", "000000", "全国主要经济指标");
        national.setLabel("G");
        national.setText("J");
        national.setName("201812");
        CityNode city = new CityNode("地区生产总值", "A0101", "350200", "市级数据");
        city.setLabel("D");
        city.setText("J");
        CityLevelActivity screen = open(run, "G", "全国主要经济指标");
        // A single plain View serves as the row for all five holder types, so the city binding
        // reuses the view that the national binding used.
        View row = new View(screen);
        for (NodeViewHolder holder : Arrays.asList(new FirstLevelHolder(row), new SecondLevelHolder(row), new TreeNodeHolder(row),
                new FourthLevelHolder(row), new FourthLevelCheckHolder(row))) {
            // Binding a leaf with false and this screen starts an activity straight away, which is
            // why nextStarted has an intent right after each bind.
            holder.onBindPartial(national, false, screen, "CityLevelActivity");
            assertEquals("201812", run.nextStarted().getStringExtra("datetime"));
            holder.onBindPartial(city, false, screen, "CityLevelActivity");
            Intent leaf = run.nextStarted();
            assertEquals("A0101 350200 D 市级数据", leaf.getStringExtra("codeId") + " " + leaf.getStringExtra("areacode")
                    + " " + leaf.getStringExtra("areaType") + " " + leaf.getStringExtra("bigtitle"));
            // The check here is that nothing from the earlier national leaf, above all its
            // datetime, carries over to the city leaf on the shared row.
            assertFalse(leaf.hasExtra("datetime"));
        }
    }
}

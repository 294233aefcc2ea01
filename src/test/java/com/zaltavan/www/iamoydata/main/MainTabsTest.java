/*
 * Exercises the main screen and its four tabs for the demo user. openMain repeats what the login
 * step does with the manage-auth reply: it writes the unread count and the hidden menus into
 * static AppConfig fields and then opens MainActivity, so each call overwrites those fields before
 * the next screen builds its tabs. tabs, unread and badges read the TabHost through Robolectric's
 * shadows, and pullDown draws a finger down the pull-to-refresh frame. The tests cover the tabs
 * against the menus, pressing back twice, the home list and its picker, reused child rows, the
 * header links, the industry tree, the messages with their read count and delete, and the me tab
 * up to logout.
 */
package com.zaltavan.www.iamoydata.main;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaltavan.www.AppRun;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Pick;
import com.zaltavan.www.Rows;
import com.zaltavan.www.allChart.view.LineChartView;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.bean.Manageauth;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.ForgetActivity;
import com.zaltavan.www.iamoydata.main.adapter.HomeItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTabHost;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jsd.lib.ptrrefresh.PtrFrameLayout;
import jsd.lib.util.ConfigUtils;
import jsd.lib.util.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The main screen and its four tabs, for the demo user, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest extends LoggedInTest {
    /**
     * The four tab tags in the order the tests expect them to appear.
     */
    private static final String[] TITLES = {"数据", "行业企业", "消息", "我的"};
    /** As LoginActivity does on the manage-auth answer: the unread count and the menus, then the main screen. */
    private MainActivity openMain(String... noRightMenus) throws Exception {
        // The openId comes from the stored login info, as it would after a real login.
        Manageauth auth = run.<Manageauth>call(cb -> run.api.getManageAuth(cb, run.app,
                PreferenceUtil.getString(run.app, PrefKeys.userLoginInfoKey, "openId"))).getData();
        // Both static fields are set before the activity is opened, since the tabs are built from
        // them.
        AppConfig.counter = auth.getNoReadCount();
        // The list's toString gives "[]" with no hidden menus and, for example, "[enterpriseMenu,
        // msgMenu]" with two.
        AppConfig.noRightMenus = Arrays.asList(noRightMenus).toString();
        MainActivity main = run.open(MainActivity.class, new Intent(run.app, MainActivity.class));
        run.settle();
        return main;
    }

    private static List<String> tabs(MainActivity main) {
        List<String> shown = new ArrayList<>();
        for (String title : TITLES) {
            // getSpecByTag returns null for a tab the screen left out, so only the tabs actually
            // present are returned.
            if (((ShadowTabHost) Shadow.extract(main.tabHost)).getSpecByTag(title) != null) {
                shown.add(title);
            }
        }
        return shown;
    }

    /** The unread view on a tab's indicator, or null when the tab is absent. */
    private static TextView unread(MainActivity main, String title) {
        TabHost.TabSpec spec = ((ShadowTabHost) Shadow.extract(main.tabHost)).getSpecByTag(title);
        // The unread count lives on the tab's indicator view, which the shadow of the spec hands
        // back.
        return spec == null ? null : ((ShadowTabHost.ShadowTabSpec) Shadow.extract(spec)).getIndicatorAsView()
                .findViewById(R.id.tvUnread);
    }

    /** The tabs that show an unread count, with it. */
    private static List<String> badges(MainActivity main) {
        List<String> shown = new ArrayList<>();
        for (String title : tabs(main)) {
            // Only tabs that exist are iterated, so unread never returns null here.
            if (unread(main, title).getVisibility() == View.VISIBLE) {
                shown.add(title + " " + unread(main, title).getText());
            }
        }
        return shown;
    }

    /** Picks a year and month in the home screen's picker and confirms. */
    private void pickMonth(MainActivity main, String year, String month) throws Exception {
        // Clicking the month label opens the picker; after the choice, settle lets the home list
        // reload.
        main.findViewById(R.id.select_time).performClick();
        Pick.choose(year, month);
        run.settle();
    }

    /** A finger drawn down over a pull-to-refresh list from its top. */
    private static void pullDown(View frame) {
        // The finger goes down at y = 20 and each of ten moves adds 40 px, ending at 420: a 400 px
        // pull, 10 ms per step.
        long t = SystemClock.uptimeMillis();
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 20, 0));
        for (int i = 1; i <= 10; i++) {
            frame.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, 20 + 40 * i, 0));
        }
        // The up is at the last move's point, so the release adds no extra distance.
        frame.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, 420, 0));
    }

    private static View row(RecyclerView list, int position) {
        // The position must already be laid out, otherwise the holder lookup gives null.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void tabsFollowTheUsersMenusAndTheUnreadCountSitsOnMessagesWhenSwitchedOn() throws Exception {
        MainActivity main = openMain();
        assertEquals(Arrays.asList(TITLES), tabs(main));
        // With messages switched off, no tab shows a count.
        assertEquals(new ArrayList<String>(), badges(main));

        // The OpenMsg switch is what lets the count appear; it stays on for the rest of this test.
        PreferenceUtil.putBoolean(run.app, "OpenMsg", "isCheck", true);
        main = openMain("enterpriseMenu");
        assertEquals(Arrays.asList("数据", "消息", "我的"), tabs(main));
        // The count of 5 comes from the manage-auth reply and sits on the messages tab.
        assertEquals(Arrays.asList("消息 5"), badges(main));

        main = openMain("msgMenu");
        assertEquals(Arrays.asList("数据", "行业企业", "我的"), tabs(main));
        assertEquals(new ArrayList<String>(), badges(main));
        // Without a messages tab, the refresh must simply find nothing to show and return without
        // failing.
        main.refreshUnreadVisibility();   // no 消息 tab, so there is no count to show

        main = openMain("enterpriseMenu", "msgMenu");
        assertEquals(Arrays.asList("数据", "我的"), tabs(main));
    }

    @Test
    public void backTwiceWithinASecondClosesEveryScreen() throws Exception {
        MainActivity main = openMain();
        Activity other = run.open(SuggestionActivity.class, new Intent(run.app, SuggestionActivity.class));
        // The same down event is sent for every press.
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        main.dispatchKeyEvent(back);
        // The first press only shows the toast.
        assertEquals(main.getString(R.string.pre_back_app), ShadowToast.getTextOfLatestToast());
        // Sleeping 1.1 s puts the next press outside the one-second window, so it counts as a new
        // first press and nothing closes.
        Thread.sleep(1100);
        main.dispatchKeyEvent(back);
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        // The third press falls within a second of the second one, so the main screen and the
        // other open screen both finish.
        assertTrue(main.isFinishing());
        assertTrue(other.isFinishing());
    }

    @Test
    public void homeListsTheLatestMonthAndOpensIndicatorsAndReloadsForAPickedMonth() throws Exception {
        MainActivity main = openMain();
        RecyclerView list = main.findViewById(R.id.home_Recycler);
        TextView month = main.findViewById(R.id.select_time);
        assertEquals("2018.12", month.getText().toString());
        // One header plus eight indicator rows for the latest month.
        assertEquals(1 + 8, list.getAdapter().getItemCount());
        View gdp = row(list, 1);
        assertEquals("地区生产总值", ((TextView) gdp.findViewById(R.id.title_home_item_linear)).getText().toString());
        // The row's small line chart needs more than one point to draw a line.
        assertTrue(((LineChartView) gdp.findViewById(R.id.waveview_home)).getLineChartData().getLines().get(0).getValues().size() > 1);

        // Its three industries unfold under it; each opens its own details.
        gdp.findViewById(R.id.img_up_or_down).performClick();
        RecyclerView children = gdp.findViewById(R.id.item_recycle_home);
        assertEquals(View.VISIBLE, children.getVisibility());
        // The nested list only just became visible, so it is measured and laid out by hand before
        // its holders can exist.
        children.measure(0, 0);
        children.layout(0, 0, 320, 600);
        assertEquals(3, children.getAdapter().getItemCount());
        row(children, 0).performClick();
        // A child row opens details for its own code, not its parent's.
        assertEquals("A0102", run.nextStarted().getStringExtra("codeId"));

        gdp.findViewById(R.id.linear_home).performClick();
        Intent details = run.nextStarted();
        assertEquals(HomeDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("A0101", details.getStringExtra("codeId"));
        assertEquals("201812", details.getStringExtra("dateTime"));
        // Opening the started intent must not finish the screen at once.
        assertFalse(run.open(HomeDetailsActivity.class, details).isFinishing());

        pickMonth(main, "2018", "06");
        assertEquals("2018.06", month.getText().toString());
        row(list, 1).findViewById(R.id.linear_home).performClick();
        // The picked month travels in the intent without the dot, as six digits.
        assertEquals("201806", run.nextStarted().getStringExtra("dateTime"));

        // A month the server has no data for empties the list, which then still scrolls.
        pickMonth(main, "2010", "01");
        // A month without data empties the list down to its header and reports this in a toast.
        assertEquals("暂无该时间段数据", ShadowToast.getTextOfLatestToast());
        // Scrolling the emptied list must not throw.
        list.scrollBy(0, 300);
        assertEquals(1, list.getAdapter().getItemCount());

        PtrFrameLayout refresh = main.findViewById(R.id.ptrRefresh);
        pullDown(refresh);
        // The header reads as refreshing right after the gesture, and stops once the reload has
        // settled.
        assertTrue(refreshing(refresh));
        run.settle();
        assertFalse(refreshing(refresh));
    }

    @Test
    public void aChildRowReusedForAGrowthWithoutMonthsDropsTheMinusAndTheEarlierLine() throws Exception {
        // Row 0 has a negative growth and two monthly ratios; row 1 has a positive growth and no
        // monthly ratios at all.
        List<HomePageData.ChildDataBean> rows = Rows.parse("[{\"indexName\":\"工业\",\"totalValue\":\"100\",\"ratio\":\"-3.0\",\"ranks\":\"1\","
                + "\"monhtRatio\":[{\"datatime\":\"201811\",\"ratio\":\"-2.0\"},{\"datatime\":\"201812\",\"ratio\":\"-3.0\"}]},"
                + "{\"indexName\":\"投资\",\"totalValue\":\"80\",\"ratio\":\"2.0\",\"ranks\":\"2\"}]",
                new TypeToken<List<HomePageData.ChildDataBean>>() { }.getType());
        View row = Rows.bind(new HomeItemAdapter(rows), run.app, 0, 1).itemView;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The reused row shows 2.0% with no minus left over from row 0.
        assertEquals("2.0%", ((TextView) row.findViewById(R.id.tv_home_linear_ratio)).getText().toString());
        // Row 1 has no monthly ratios, so the earlier row's line must be gone rather than kept.
        assertTrue(((LineChartView) row.findViewById(R.id.waveview)).getLineChartData().getLines().isEmpty());
    }

    @Test
    public void homeHeaderLinksOpenSearchCityLevelsStatisticsAndAnalysis() throws Exception {
        MainActivity main = openMain();
        main.findViewById(R.id.img_serch).performClick();
        assertEquals(SwitchIndexActivity.class.getName(), run.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tv_home_head_city).performClick();
        Intent city = run.nextStarted();
        // The city link opens the city-level screen with area type D; the district link that
        // follows uses area type A and its own title.
        assertEquals("D", city.getStringExtra("areaType"));
        assertEquals("市级数据", city.getStringExtra("title"));
        main.findViewById(R.id.tv_home_head_area).performClick();
        Intent area = run.nextStarted();
        assertEquals("com.zaltavan.www.iamoydata.CityLevelActivity", area.getComponent().getClassName());
        assertEquals("A", area.getStringExtra("areaType"));
        assertEquals("区级数据", area.getStringExtra("title"));
        main.findViewById(R.id.tv_home_head_region).performClick();
        assertEquals(StatisticalActivity.class.getName(), run.nextStarted().getComponent().getClassName());
        main.findViewById(R.id.tv_home_head_international).performClick();
        assertEquals(StatisticsAnalysisActivity.class.getName(), run.nextStarted().getComponent().getClassName());
    }

    @Test
    public void industryTreeOpensTheRankingScreenByTheTitlesDataFlag() throws Exception {
        MainActivity main = openMain();
        main.tabHost.setCurrentTabByTag("行业企业");
        run.settle();
        ViewGroup enterprise = main.findViewById(R.id.re_enterprise);
        RecyclerView tree = (RecyclerView) enterprise.getChildAt(0);
        // Three fields collapsed; expanding the first adds its two titles, giving five rows.
        assertEquals(3, tree.getAdapter().getItemCount());
        row(tree, 0).performClick();
        run.settle();
        assertEquals(5, tree.getAdapter().getItemCount());
        row(tree, 2).performClick();
        Intent noData = run.nextStarted();
        assertEquals(NoDataActivity.class.getName(), noData.getComponent().getClassName());
        // The title without data of its own goes to NoDataActivity with its title code.
        assertEquals("T0102", noData.getStringExtra("titlecode"));
        row(tree, 1).performClick();
        Intent ranking = run.nextStarted();
        assertEquals(HaveDataActivity.class.getName(), ranking.getComponent().getClassName());
        assertEquals("营业收入十强", ranking.getStringExtra("titlename"));
        assertEquals("T0101", ranking.getStringExtra("titlecode"));
        // The with-bars screen opens from that intent and stays open.
        assertFalse(run.open(HaveDataActivity.class, ranking).isFinishing());
    }

    @Test
    public void anOpenedMessageCountsOnceAndALongPressDeletesOneAfterConfirming() throws Exception {
        // Messages are switched on so that the messages tab exists.
        PreferenceUtil.putBoolean(run.app, "OpenMsg", "isCheck", true);
        MainActivity main = openMain();
        main.tabHost.setCurrentTabByTag("消息");
        run.settle();
        RecyclerView list = main.findViewById(R.id.mag_Recycler);
        // Five messages, matching the unread count of 5 from the manage-auth reply.
        assertEquals(5, list.getAdapter().getItemCount());
        // A visible state marker marks an unread message.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_msg_state).getVisibility());
        String title = ((TextView) row(list, 0).findViewById(R.id.tv_msg_title)).getText().toString();

        row(list, 0).performClick();
        Activity message = run.follow();
        run.settle();
        assertEquals(title, ((TextView) message.findViewById(R.id.tv_deatils_title)).getText().toString());
        // Opening a message lowers the shared counter by one, from 5 to 4, and the badge follows
        // it.
        assertEquals(4, AppConfig.counter);
        assertEquals(Arrays.asList("消息 4"), badges(main));

        pullDown(main.findViewById(R.id.ptrRefresh));
        run.settle();
        // After a refresh, the opened message shows as read.
        assertEquals(View.INVISIBLE, row(list, 0).findViewById(R.id.tv_msg_state).getVisibility());

        // A long press held and let go: the confirm only, the message is not opened.
        View second = row(list, 1);
        String deleted = ((TextView) second.findViewById(R.id.tv_msg_title)).getText().toString();
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, second.getLeft() + 20, second.getTop() + 20, 0));
        // Holding for 800 ms on the looper lets the long-press timeout fire before the finger is
        // lifted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, second.getLeft() + 20, second.getTop() + 20, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The release after the long press must not count as a click, so no message screen is
        // started.
        assertNull(shadowOf(run.app).getNextStartedActivity());
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("是否删除此消息？", ((TextView) confirm.findViewById(R.id.dialog_title_name)).getText().toString());
        confirm.findViewById(R.id.dialog_btn_sure).performClick();
        run.settle();
        // After the confirm, the list drops one row and the server's list also has four, none of
        // them with the deleted title.
        assertEquals(4, list.getAdapter().getItemCount());
        List<MessageInfo> left = run.<List<MessageInfo>>call(cb -> run.api.getMessages(cb, run.app)).getData();
        assertEquals(4, left.size());
        for (MessageInfo info : left) {
            assertFalse(deleted.equals(info.getCtitle()));
        }
    }

    @Test
    public void anEmptyMessageListAfterAFailedLoadIsPulledToTryAgain() throws Exception {
        PreferenceUtil.putBoolean(run.app, "OpenMsg", "isCheck", true);
        MainActivity main = openMain();
        // The server setting is changed after the main screen has loaded, so only the messages
        // tab's load fails and leaves the list empty.
        PreferenceUtil.save(run.app, ConfigUtils.PREFS, "server", "http://127.0.0.1:1");   // no server answers
        main.tabHost.setCurrentTabByTag("消息");
        run.settle();
        RecyclerView list = main.findViewById(R.id.mag_Recycler);
        assertEquals(0, list.getAdapter().getItemCount());

        // Restoring the real server address and pulling down loads all five messages.
        PreferenceUtil.save(run.app, ConfigUtils.PREFS, "server", run.server.url());
        pullDown(main.findViewById(R.id.ptrRefresh));
        run.settle();
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void meTabSwitchesMessagesOnAndOpensItsScreensAndLogsOutAfterConfirming() throws Exception {
        MainActivity main = openMain();
        main.tabHost.setCurrentTabByTag("我的");
        run.settle();
        // The account line shows the demo phone number.
        assertEquals(AppRun.DEMO_PHONE, ((TextView) main.findViewById(R.id.tv_my_account)).getText().toString());
        assertEquals("演示用户", ((TextView) main.findViewById(R.id.tv_uesr_name)).getText().toString());

        main.findViewById(R.id.switch_button).performClick();
        run.settle();
        // The switch saves the messages flag, returns to the data tab and shows the count of 5.
        assertTrue(PreferenceUtil.getBoolean(run.app, "OpenMsg", "isCheck"));
        assertEquals("数据", main.tabHost.getCurrentTabTag());
        assertEquals(Arrays.asList("消息 5"), badges(main));

        main.tabHost.setCurrentTabByTag("我的");
        run.settle();
        main.findViewById(R.id.re_forget).performClick();
        Activity change = run.follow();
        assertEquals(ForgetActivity.class, change.getClass());
        assertEquals("修改密码", ((TextView) change.findViewById(R.id.text_title)).getText().toString());
        // Idling between clicks lets each started screen be handled before the next click.
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.re_collection).performClick();
        assertEquals(CollectionActivity.class.getName(), run.nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.re_feedback).performClick();
        assertEquals(SuggestionActivity.class.getName(), run.nextStarted().getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();

        // The installed build is the latest: the changelog says so, and so does its button.
        main.findViewById(R.id.re_update).performClick();
        run.settle();
        Dialog changelog = ShadowDialog.getLatestDialog();
        // When the installed build is the latest, the dialog's confirm button says so, and
        // pressing it shows a toast instead of starting an update.
        assertEquals("已是最新版本", ((TextView) changelog.findViewById(R.id.dialog_btn_sure)).getText().toString());
        changelog.findViewById(R.id.dialog_btn_sure).performClick();
        assertEquals("已是最新版本，无需更新！", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.but_quit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logout only proceeds after the confirm dialog's button is pressed.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_btn_sure).performClick();
        assertTrue(main.isFinishing());
        // Logging out removes the stored openId and starts the login screen.
        assertFalse(run.app.getSharedPreferences(PrefKeys.userLoginInfoKey, 0).contains("openId"));
        assertEquals("com.zaltavan.www.iamoydata.login.LoginActivity", run.nextStarted().getComponent().getClassName());
    }

    /** The pull-to-refresh header says it is refreshing. */
    private static boolean refreshing(PtrFrameLayout refresh) {
        // The pull-to-refresh header is child 0 of the frame, and its text is the only sign of the
        // refreshing state checked here.
        return "正在刷新...".equals(((TextView) refresh.getChildAt(0)).getText().toString());
    }
}

/*
 * Robolectric tests that drive the favourites, feedback and search screens against the test server
 * behind run.api, then check the screens' views, toasts, started intents and the server's or
 * database's stored state. Most tests first save data through the API and only then open the
 * screen, so the screen's first load already sees that data. The private helpers open a screen and
 * settle it, tap a view and drain the main looper, and read text out of rows and tag layouts.
 * Assertions that follow a request come after run.settle.
 */
package com.zaltavan.www.iamoydata.main;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.zaltavan.www.AppRun;
import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Rows;
import com.zaltavan.www.bean.Collection;
import com.zaltavan.www.bean.Serach;
import com.zaltavan.www.bean.User;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.adapter.SerachItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jsd.lib.util.ConfigUtils;
import jsd.lib.util.PreferenceUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens behind the 我的 tab and the search: favourites, feedback, search with its history. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest extends LoggedInTest {
    /**
     * Settling after the open lets the screen's first request come back before a test reads its
     * list or labels.
     */
    private <T extends Activity> T open(Class<T> type) throws Exception {
        T screen = run.open(type, new Intent(run.app, type));
        run.settle();
        return screen;
    }

    /** A tap on a view with ButterKnife's click listener, which takes one tap per frame. */
    private static void tap(View view) {
        view.performClick();
        // Draining the main looper runs whatever the click posted, so a second tap later in the
        // same test is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Reads the tags in child order, so a test can compare the search history's order as well as
     * its words.
     */
    private static List<String> tags(ViewGroup flow) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < flow.getChildCount(); i++) {
            names.add(text(flow.getChildAt(i), R.id.textView));
        }
        return names;
    }

    @Test
    public void favouritesAreListedSearchedDeletedAndOpened() throws Exception {
        // Saved as the details screen's favourite button saves them.
        for (String[] saved : new String[][]{{"A0201", "350200"}, {"A0401", "350200"}, {"A0201", "350100"}}) {
            // The keyword search below expects two of these three favourites to match.
            run.<User>call(cb -> run.api.saveCollection(cb, run.app, saved[0], "", saved[1], "D", "Y", "201812"));
        }
        CollectionActivity favourites = open(CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recy_collection);
        assertEquals(3, list.getAdapter().getItemCount());

        EditText keyword = favourites.findViewById(R.id.et_setch);
        // With the keyword box still empty, the tap only shows a prompt and the list keeps all
        // three rows.
        tap(favourites.findViewById(R.id.tv_serach_coll));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        keyword.setText("厦门");
        tap(favourites.findViewById(R.id.tv_serach_coll));
        // The tap drains only the looper, so this settle waits for the filtered answer before the
        // count is checked.
        run.settle();
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("厦门市", text(list.getChildAt(1), R.id.tv_collection_area));

        // The title is read before deleting because the row view is removed or reused once the
        // delete answers.
        String removed = text(list.getChildAt(0), R.id.tv_collection_title);
        list.getChildAt(0).findViewById(R.id.right).performClick();
        run.settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        // The screen now shows one of the two filtered rows, while the server still holds two of
        // the three favourites in total.
        assertEquals(1, list.getAdapter().getItemCount());
        List<Collection> left = run.<List<Collection>>call(cb -> run.api.getCollections(cb, run.app)).getData();
        assertEquals(2, left.size());
        for (Collection kept : left) {
            // Title plus area identifies the deleted favourite, since titles and areas each repeat
            // among the three saved.
            assertFalse((kept.getCodeName() + kept.getAreaName()).equals(removed + "厦门市"));
        }

        // Tapping the row body starts the details screen with that favourite's area and period in
        // the intent.
        list.getChildAt(0).findViewById(R.id.content).performClick();
        Intent details = run.nextStarted();
        assertEquals("350200", details.getStringExtra("areacode"));
        assertEquals("201812", details.getStringExtra("datetime"));
        // The details screen accepts those extras rather than finishing at once.
        assertFalse(run.open(DetailsIndicatorsActivity.class, details).isFinishing());
    }

    @Test
    public void aFavouriteRemovedWhileTheListScrollsOnIsTheOneTapped() throws Exception {
        // Ten favourites are more than the screen shows at once, so scrolling to the end makes the
        // list reuse the first row's view.
        for (String code : new String[]{"A0101", "A0102", "A0103", "A0104", "A0201", "A0301", "A0401", "A0501", "A0601", "A0D01"}) {
            run.<User>call(cb -> run.api.saveCollection(cb, run.app, code, "", "350200", "D", "Y", "201812"));
        }
        CollectionActivity favourites = open(CollectionActivity.class);
        RecyclerView list = favourites.findViewById(R.id.recy_collection);
        // This is the screen's own list of favourites, read by reflection so the test can compare
        // it with the server's after the delete.
        List<Collection> shown = ReflectionHelpers.getField(favourites, "collections");
        String tapped = shown.get(0).getSysId();
        list.getChildAt(0).findViewById(R.id.right).performClick();
        // The user scrolls to the end before the server answers, and the tapped row is reused there.
        list.scrollToPosition(9);
        // Measuring and laying out now makes the list rebind the tapped row's view at the end
        // before settle lets the delete's answer in.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        run.settle();
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        List<String> kept = new ArrayList<>();
        for (Collection left : run.<List<Collection>>call(cb -> run.api.getCollections(cb, run.app)).getData()) {
            kept.add(left.getSysId());
        }
        List<String> listed = new ArrayList<>();
        for (Collection row : shown) {
            listed.add(row.getSysId());
        }
        // Ten were saved and one was deleted, which leaves nine.
        assertEquals(9, kept.size());
        assertFalse(kept.contains(tapped));
        // The screen's list must match the server's in content and order, so the row it dropped is
        // the tapped one and not the one shown in the reused view.
        assertEquals(kept, listed);
    }

    @Test
    public void searchResultsShowAPeriodOfYearAndMonthAndOtherPeriodsAsGiven() throws Exception {
        // The first row has a six-digit period and the second an empty one.
        List<Serach> found = Rows.parse("[{\"areaName\":\"厦门市\",\"codeName\":\"出口总额\",\"datetime\":\"201812\"},"
                + "{\"areaName\":\"厦门市\",\"codeName\":\"出口总额\",\"datetime\":\"\"}]", new TypeToken<List<Serach>>() { }.getType());
        SerachItemAdapter adapter = new SerachItemAdapter(found);
        // "201812" splits into year "2018" and month "12" after the label.
        assertEquals("时间：2018年12月", text(Rows.bind(adapter, run.app, 0).itemView, R.id.tv_time));
        // An empty period leaves only the label.
        assertEquals("时间：", text(Rows.bind(adapter, run.app, 1).itemView, R.id.tv_time));
    }

    @Test
    public void aFailedReloadOnReturningEmptiesTheFavouritesShown() throws Exception {
        run.<User>call(cb -> run.api.saveCollection(cb, run.app, "A0201", "", "350200", "D", "Y", "201812"));
        // The activity is built through a controller so the test can walk it through leaving and
        // returning below.
        ActivityController<CollectionActivity> favourites = Robolectric.buildActivity(CollectionActivity.class).setup();
        run.settle();
        RecyclerView list = favourites.get().findViewById(R.id.recy_collection);
        assertEquals(1, list.getChildCount());

        // The server address is changed after setup, so only the reload on return goes to the port
        // where nothing answers.
        PreferenceUtil.save(run.app, ConfigUtils.PREFS, "server", "http://127.0.0.1:1");   // no server answers
        favourites.pause().stop().restart().start().resume();
        run.settle();
        assertEquals("请求出错，请重试!", ShadowToast.getTextOfLatestToast());
        // The failed reload empties the list instead of leaving the old favourite on screen.
        assertEquals(0, list.getChildCount());
    }

    @Test
    public void feedbackNeedsTheSuggestionAndIsStoredByTheServer() throws Exception {
        // A suggestion of only spaces counts as empty: the screen shows a prompt and sends
        // nothing.
        SuggestionActivity feedback = open(SuggestionActivity.class);
        ((EditText) feedback.findViewById(R.id.tv_suggestion)).setText("  ");
        tap(feedback.findViewById(R.id.but_confirm));
        assertEquals("请输入您的建议", ShadowToast.getTextOfLatestToast());
        assertTrue(run.server.feedback().isEmpty());

        ((EditText) feedback.findViewById(R.id.tv_suggestion)).setText("希望增加季度数据");
        ((EditText) feedback.findViewById(R.id.tv_email)).setText("user@example.com");
        // With a suggestion and an email the screen sends both and finishes once the server has
        // answered.
        tap(feedback.findViewById(R.id.but_confirm));
        run.settle();
        assertTrue(feedback.isFinishing());
        Map<String, String> stored = run.server.feedback().get(0);
        assertEquals("希望增加季度数据", stored.get("opinion"));
        assertEquals("user@example.com", stored.get("email"));
        // The server stores the logged-in user's phone with the feedback.
        assertEquals(AppRun.DEMO_PHONE, stored.get("user"));
    }

    @Test
    public void searchShowsHotWordsKeepsItsHistoryAndOpensAResult() throws Exception {
        SwitchIndexActivity search = open(SwitchIndexActivity.class);
        ViewGroup hot = search.findViewById(R.id.flowlayout_hot);
        // The hot words come from the server; six are expected.
        assertEquals(6, hot.getChildCount());
        String hotWord = text(hot.getChildAt(1), R.id.textView);
        hot.getChildAt(1).findViewById(R.id.textView).performClick();
        // A hot word's tap starts the results screen with that word, and it also enters the
        // history, as the next check shows.
        assertEquals(hotWord, run.nextStarted().getStringExtra("text"));

        ((EditText) search.findViewById(R.id.et_setch)).setText("出口");
        tap(search.findViewById(R.id.tv_serch));
        Intent results = run.nextStarted();
        assertEquals("出口", results.getStringExtra("text"));
        // History is newest first: the typed search, then the hot word tapped before it.
        assertEquals(Arrays.asList("出口", hotWord), tags((ViewGroup) search.findViewById(R.id.flowlayout)).subList(0, 2));

        // The history is in the database file, so a later start of the app finds it there.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(AppConfig.databaseDir + "/iamoy.db", null, SQLiteDatabase.OPEN_READONLY);
        Cursor saved = db.rawQuery("SELECT SEARCH_NAME FROM SEARCH_CACHE ORDER BY _id DESC LIMIT 2", null);
        List<String> names = new ArrayList<>();
        while (saved.moveToNext()) {
            names.add(saved.getString(0));
        }
        saved.close();
        db.close();
        assertEquals(Arrays.asList("出口", hotWord), names);
        assertEquals(Arrays.asList("出口", hotWord), tags((ViewGroup) open(SwitchIndexActivity.class).findViewById(R.id.flowlayout)).subList(0, 2));

        // The results screen is opened with the intent the search started, so it searches the same
        // word.
        SerachDetailsActivity found = run.open(SerachDetailsActivity.class, results);
        run.settle();
        RecyclerView list = found.findViewById(R.id.re_switch);
        assertTrue(list.getAdapter().getItemCount() > 0);
        assertTrue(text(list.getChildAt(0), R.id.tv_collection_title).contains("出口"));
        list.getChildAt(0).performClick();
        Intent details = run.nextStarted();
        // The first result's tap passes that result's indicator code on to the details screen.
        assertEquals("A0501", details.getStringExtra("codeId"));
        assertFalse(run.open(DetailsIndicatorsActivity.class, details).isFinishing());
    }
}

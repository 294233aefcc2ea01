/*
 * Tests the industry tab's tree and the two ranking screens it opens: one with bars for titles
 * that have data of their own, and one with medals for titles that do not. rows joins each row's
 * TextView texts, found depth-first, into one string per row and separates the rows with " | ".
 * Each screen's picker is checked for the years the server offers and for reloading after a new
 * period is picked; the with-bars screen is monthly and the medals screen half-yearly.
 */
package com.zaltavan.www.iamoydata.main;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zaltavan.www.LoggedInTest;
import com.zaltavan.www.Pick;
import com.zaltavan.www.iamoydata.CityLevelTest;
import com.zaltavan.www.iamoydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The industry tab's rankings: with a bar (HaveData) or with medals (NoData), by month or half-year. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1400dp")
public class IndustryRankingTest extends LoggedInTest {
    /** The rows of a ranking list, each as its texts joined by spaces. */
    private static String rows(Activity screen, int listId, int first) {
        // first is 1 for the with-bars list, which has a header at 0, and 0 for the medals list,
        // which has none.
        RecyclerView list = screen.findViewById(listId);
        StringBuilder rows = new StringBuilder();
        for (int i = first; i < list.getAdapter().getItemCount(); i++) {
            // The trailing space that texts leaves after the last TextView is trimmed away.
            rows.append(i == first ? "" : " | ").append(texts(list.findViewHolderForAdapterPosition(i).itemView).trim());
        }
        return rows.toString();
    }

    private static String texts(View view) {
        // A TextView ends the recursion and adds its trimmed text followed by one space.
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString().trim() + " ";
        }
        StringBuilder texts = new StringBuilder();
        // A view that is neither a TextView nor a ViewGroup adds nothing, so images such as medals
        // leave no text.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts.toString();
    }

    @Test
    public void theIndustryTabOpensEachRankingAndItsPickerOffersTheServersPeriods() throws Exception {
        MainActivity main = run.open(MainActivity.class, new Intent(run.app, MainActivity.class));
        run.settle();
        // The tabs are addressed by their tag titles.
        main.tabHost.setCurrentTabByTag("行业企业");
        run.settle();
        // The tree is the first child of the enterprise container.
        RecyclerView tree = (RecyclerView) ((ViewGroup) main.findViewById(R.id.re_enterprise)).getChildAt(0);
        assertEquals("电子信息 | 机械装备 | 商贸物流", CityLevelTest.rows(tree));
        CityLevelTest.row(tree, 0).performClick();
        run.settle();
        // Expanding the first field inserts its two titles directly below it, which moves the
        // other fields down.
        assertEquals("电子信息 | 营业收入十强 | 出口十强 | 机械装备 | 商贸物流", CityLevelTest.rows(tree));

        // A title with data: a monthly ranking with bars.
        CityLevelTest.row(tree, 1).performClick();
        Activity ranking = run.follow();
        assertEquals(HaveDataActivity.class, ranking.getClass());
        run.settle();
        assertEquals("2018.12", ((TextView) ranking.findViewById(R.id.tv_select)).getText().toString());
        assertEquals("1 青屿电子科技有限公司 电子元件 | 2 云帆通信设备有限公司 通信设备 | 3 星海光电股份有限公司 显示面板"
                + " | 4 鹭汀微电子有限公司 集成电路 | 5 东渚计算机有限公司 计算机整机 | 6 南岬智能终端有限公司 智能终端",
                rows(ranking, R.id.have_data_Recycler, 1));
        ranking.findViewById(R.id.tv_select).performClick();
        run.settle();
        // The first wheel offers each year only once, in ascending order.
        assertEquals(Arrays.asList("2017", "2018"), Pick.wheels().get(0));
        // The picker opens at the period the screen shows, not at the first entry.
        assertEquals(Arrays.asList("2018", "12"), Pick.shown());                // at the shown period
        Pick.choose("2017", "03");
        run.settle();
        assertEquals("2017.03", ((TextView) ranking.findViewById(R.id.tv_select)).getText().toString());
        // The earlier month reorders the companies, so the list was reloaded and not just
        // relabelled.
        assertEquals("1 青屿电子科技有限公司 电子元件 | 2 云帆通信设备有限公司 通信设备 | 3 鹭汀微电子有限公司 集成电路"
                + " | 4 东渚计算机有限公司 计算机整机 | 5 星海光电股份有限公司 显示面板 | 6 南岬智能终端有限公司 智能终端",
                rows(ranking, R.id.have_data_Recycler, 1));

        // A title without data of its own: half-yearly, the first three with medals; each year offered once.
        CityLevelTest.row(tree, 2).performClick();
        ranking = run.follow();
        assertEquals(NoDataActivity.class, ranking.getClass());
        run.settle();
        assertEquals("出口十强 2018下半年", ((TextView) ranking.findViewById(R.id.tv_title)).getText() + " "
                + ((TextView) ranking.findViewById(R.id.tv_select)).getText());
        // The first three rows carry medals instead of rank numbers, so their texts start with the
        // company name; numbering starts at 4.
        assertEquals("东渚计算机有限公司 计算机整机 | 云帆通信设备有限公司 通信设备 | 青屿电子科技有限公司 电子元件"
                + " | 4 南岬智能终端有限公司 智能终端 | 5 星海光电股份有限公司 显示面板", rows(ranking, R.id.home_Recycler, 0));
        // The medals screen opens its picker from tv_select_text, not from tv_select.
        ranking.findViewById(R.id.tv_select_text).performClick();
        run.settle();
        // Two wheels: the years, then the first or second half.
        assertEquals(Arrays.asList(Arrays.asList("2017", "2018"), Arrays.asList("上", "下")), Pick.wheels());
        Pick.choose("2017", "上");
        run.settle();
        assertEquals("2017上半年", ((TextView) ranking.findViewById(R.id.tv_select)).getText().toString());
        assertEquals("东渚计算机有限公司 计算机整机 | 云帆通信设备有限公司 通信设备 | 南岬智能终端有限公司 智能终端"
                + " | 4 青屿电子科技有限公司 电子元件 | 5 星海光电股份有限公司 显示面板", rows(ranking, R.id.home_Recycler, 0));
    }
}

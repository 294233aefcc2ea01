/*
 * Robolectric tests for CityTreeView on a small tree under an empty root: city holds district,
 * which holds street, and town; county stands beside city. Each test taps rows or check boxes,
 * then idles and lays the list out again before reading it. They expect a tap to open or close a
 * branch. They also expect a checked parent to check every descendant, shown or hidden, and a
 * parent's check to follow its children up to, but not including, the root.
 */
package com.zaltavan.www.view.tree2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;


import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.tree.CitySelectAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class CityTreeViewTest {

    private CityNode root, city, district, street, town, county;
    private RecyclerView list;

    @Before
    public void setUp() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        // The ActivityManager shadow is given one running task whose top activity is
        // CityLevelActivity, so any code that asks for the running tasks during a test sees that
        // screen on top.
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        top.topActivity = new ComponentName(activity, "com.zaltavan.www.iamoydata.CityLevelActivity");
        shadowOf((ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(Collections.singletonList(top));

        // Levels are set by hand: 0 for the root's children and one more per step down.
        root = CityNode.empty();
        city = node(root, "city", 0);
        district = node(city, "district", 1);
        street = node(district, "street", 2);
        town = node(city, "town", 1);
        county = node(root, "county", 0);

        CityTreeView treeView = new CityTreeView(root, activity, new CitySelectAdapter());
        list = (RecyclerView) treeView.getView();
        activity.setContentView(list);
        idle();
    }

    private static CityNode node(CityNode parent, String name, int level) {
        CityNode n = new CityNode(name);
        n.setLevel(level);
        parent.addChild(n);
        return n;
    }

    /**
     * Runs the work posted to the main looper, then measures and lays out the list at 480 by 2000
     * pixels. Without this layout pass, the rows the adapter now reports have no view holders for
     * row() to find.
     */
    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
    }

    /**
     * Only positions laid out by idle() have a holder; for any other position the lookup gives
     * null.
     */
    private View row(int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Joins the names of all rows the adapter reports, separated by spaces; before any tap this
     * reads "city county".
     */
    private String names() {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) row(i).findViewById(R.id.node_name_view)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    private CheckBox box(int position) {
        return (CheckBox) row(position).findViewById(R.id.checkBox);
    }

    @Test
    public void tappingABranchShowsAndHidesItsChildren() {
        assertEquals("city county", names());

        row(0).performClick();
        idle();
        assertEquals("city district town county", names());

        row(1).performClick();
        idle();
        assertEquals("city district street town county", names());

        // Collapsing the top hides the whole open subtree; the inner branch stays open for next time.
        row(0).performClick();
        idle();
        assertEquals("city county", names());
        row(0).performClick();
        idle();
        assertEquals("city district street town county", names());
    }

    @Test
    public void checkingAParentChecksItsDescendantsAndFollowsItsChildren() {
        row(0).performClick();
        idle();

        box(0).performClick();
        idle();
        assertTrue(city.isChecked() && district.isChecked() && town.isChecked());
        assertTrue("collapsed subtree is checked too", street.isChecked());
        assertTrue(box(1).isChecked() && box(2).isChecked());
        assertFalse(county.isChecked() || root.isChecked());

        // Unchecking one child clears the parent; checking it again restores it.
        box(2).performClick();
        idle();
        // Box 2 was town: with city open and district closed, the rows read city, district, town,
        // county.
        assertFalse(town.isChecked());
        assertFalse(city.isChecked());
        assertFalse(box(0).isChecked());
        assertTrue(district.isChecked());

        box(2).performClick();
        idle();
        assertTrue(city.isChecked());
        assertTrue(box(0).isChecked());
    }

    @Test
    public void checkingTheLastLeafChecksEveryAncestorBelowTheRoot() {
        row(0).performClick();
        idle();
        row(1).performClick();
        idle();
        // This is set on the model without a tap, so street is left as the only unchecked leaf
        // under city.
        town.setChecked(true);

        // The rows are now city, district, street, town, county. Checking street completes
        // district, and district with town completes city.
        box(2).performClick(); // street
        idle();
        assertTrue(district.isChecked() && city.isChecked());
        assertTrue(box(0).isChecked() && box(1).isChecked());
        assertFalse(root.isChecked());
    }
}

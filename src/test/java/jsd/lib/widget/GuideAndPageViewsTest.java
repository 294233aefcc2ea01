/*
 * Robolectric tests for two widgets. The guide's page indicator is checked by drawing it into a
 * bitmap and comparing pixels with its two source drawables. HideFootView, given no head or foot
 * ids, is expected to lay out with no children.
 */
package jsd.lib.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;
import android.widget.FrameLayout;

import com.zaltavan.www.iamoydata.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import jsd.lib.widget.guide.AbsIndicator;
import jsd.lib.widget.guide.DefaultIndicatorDrawer;
import jsd.lib.widget.input.HideFootView;

import static org.junit.Assert.assertEquals;

/** The guide's page indicator and the page container with a hiding foot. */
@RunWith(RobolectricTestRunner.class)
public class GuideAndPageViewsTest {
    /**
     * Measures at exactly the given size and lays out from the origin, so a view can be drawn or
     * inspected without being attached to a window.
     */
    private static void layOut(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }

    /**
     * Native graphics mode makes drawing write real pixels, which the pixel comparisons below rely
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theIndicatorMarksTheSelectedPageWithTheActiveSymbolAndFollowsThePages() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout parent = new FrameLayout(activity);
        AbsIndicator indicator = new AbsIndicator(activity, null);
        parent.addView(indicator);
        indicator.configure(R.drawable.tab_home_selected, 48, 48, R.drawable.tab_home_normal, 48, 48, 3, 12, new DefaultIndicatorDrawer());
        int active = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tab_home_selected).getPixel(24, 24);
        int inactive = BitmapFactory.decodeResource(activity.getResources(), R.drawable.tab_home_normal).getPixel(24, 24);

        // Three 48-pixel symbols with two 12-pixel gaps give a 168 by 48 bitmap. The first
        // symbol's centre is at x 24, and the second starts at 60, so its centre is at 84.
        Bitmap shown = Bitmap.createBitmap(3 * 48 + 2 * 12, 48, Bitmap.Config.ARGB_8888);
        layOut(indicator, shown.getWidth(), shown.getHeight());
        indicator.draw(new Canvas(shown));
        assertEquals(active, shown.getPixel(24, 24));
        assertEquals(inactive, shown.getPixel(60 + 24, 24));

        indicator.setSelectedIndex(1, 0f);
        // Cleared to transparent so that no pixels from the first draw survive into the second
        // check.
        shown.eraseColor(0);
        indicator.draw(new Canvas(shown));
        assertEquals(inactive, shown.getPixel(24, 24));
        assertEquals(active, shown.getPixel(60 + 24, 24));
    }

    @Test
    public void aPageContainerWithoutHeadAndFootIdsLaysOutEmpty() {
        HideFootView page = new HideFootView(Robolectric.buildActivity(Activity.class).setup().get(), null);
        layOut(page, 320, 480);
        assertEquals(0, page.getChildCount());
    }
}

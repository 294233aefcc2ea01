/*
 * Abstract PagerAdapter whose subclasses supply each page's View by position; pages are added to
 * and removed from the ViewPager given at construction instead of the container argument, and the
 * view itself serves as the page key.
 */
package jsd.lib.widget.guide;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 导航视图容器适配器
 */
public abstract class GuidePagerAdapter extends PagerAdapter {

    protected ViewPager viewPager;

    public GuidePagerAdapter(ViewPager vp) {
        this.viewPager = vp;
    }

    /**
     * 获取子view
     */
    public abstract View getItemView(int position);

    @Override
    public Object instantiateItem(View container, int position) {
        View view = getItemView(position);
        viewPager.addView(view);
        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        // Removes whatever getItemView returns now, not the object argument, so the shown page
        // goes away only if getItemView gives the same instance for a position each time.
        viewPager.removeView(getItemView(position));
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}

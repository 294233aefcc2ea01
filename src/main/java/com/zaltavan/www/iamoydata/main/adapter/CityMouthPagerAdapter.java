/*
 * Supplies the three pages of a pager, titled 月度, 季度 and 年度. Each getItem call rebuilds a list of
 * three CityMouthFragment instances, all made with the requested position plus the areaType and
 * title given to the constructor, and returns one of them. A position outside 0 to 2 falls back to
 * index 0, and getPageTitle returns an empty title for it.
 */
package com.zaltavan.www.iamoydata.main.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zaltavan.www.iamoydata.main.fm.CityMouthFragment;

import java.util.ArrayList;

/**
 * viewpager适配器(月度,季度,年度)
 */

public class CityMouthPagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String areaType;
    private String title;

    public CityMouthPagerAdapter(Context context, FragmentManager fm, String areaType, String title) {
        super(fm);
        this.areaType = areaType;
        this.title =title;
    }

    @Override
    public Fragment getItem(int position) {
        // The list is cleared on every call, so it only ever holds the three fragments made for
        // the latest position.
        fragments.clear();
        fragments.add(new CityMouthFragment(position,areaType,title));
        fragments.add(new CityMouthFragment(position,areaType,title));
        fragments.add(new CityMouthFragment(position,areaType,title));
        // Positions 0, 1 and 2 map to themselves and any other value, negative ones included,
        // becomes 0, so the get below stays within the three entries.
        switch (position) {
            case 0:
                position = 0;
                break;
            case 1:
                position = 1;
                break;
            case 2:
                position = 2;
                break;
            default:
                position = 0;
                break;
        }
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The fixed count matches the three titles in getPageTitle.
        return 3;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String tab_text = "";
        switch (position) {
            case 0:
                tab_text = "月度";
                break;
            case 1:
                tab_text = "季度";
                break;
            case 2:
                tab_text = "年度";
                break;
        }
        return tab_text;
    }
}

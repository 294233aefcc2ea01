/*
 * Hosts the app's bottom tabs. getTabs decides which tabs exist from the disabled-menu list in
 * AppConfig. onCreate sets up the immersive status bar and a tab-change listener that caches each
 * tab's fragment the first time it is shown, and onNewIntent can switch tabs from outside. The
 * back key needs two presses within one second to close every tracked activity, and unread-count
 * updates pass straight through to the base class.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.TabHost;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.base.AppTabFrameActivity;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.fm.AboutMeFragment;
import com.zaltavan.www.iamoydata.main.fm.HomeFragment;
import com.zaltavan.www.iamoydata.main.fm.IndustryFragment;
import com.zaltavan.www.iamoydata.main.fm.MeassageFragment;
import com.zaltavan.www.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.base.BaseApplication;
import jsd.lib.base.TabFragmentFrameActivity;
import jsd.lib.util.LogUtil;

public class MainActivity extends AppTabFrameActivity {

    private HomeFragment homeFragment;
    private AboutMeFragment aboutMeFragment;
    private MeassageFragment messageFragment;
    private IndustryFragment industryFragment;
    private Context context;
    /**
     * Time of the last back press that showed the exit hint; starting at zero makes the first
     * press show the hint.
     */
    private long lastBackTime = 0;//捕捉第一次按下退出的时间

    @Override
    public List<TabFragmentFrameActivity.TabInfo> getTabs() {

        List<TabFragmentFrameActivity.TabInfo> tabs = new ArrayList<TabFragmentFrameActivity.TabInfo>();
        tabs.add(new TabFragmentFrameActivity.TabInfo("数据", R.drawable.tab_home_icon, HomeFragment.class));
        //行业企业  功能
        if (!AppConfig.noRightMenus.contains("enterpriseMenu")) {
            tabs.add(new TabFragmentFrameActivity.TabInfo("行业企业", R.drawable.tab_industry_icon, IndustryFragment.class));
        }
        //消息  功能
        unreadTabIndex = -1;
        if (!AppConfig.noRightMenus.contains("msgMenu") ) {
            unreadTabIndex = tabs.size();
            tabs.add(new TabFragmentFrameActivity.TabInfo("消息", R.drawable.tab_msg_icon, MeassageFragment.class));
        }

        tabs.add(new TabFragmentFrameActivity.TabInfo("我的", R.drawable.tab_about_me_icon, AboutMeFragment.class));

        return tabs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        ImmersionBar.with(this).init();

        //监听TABhost的切换
        setupTabListener();

    }

    private void setupTabListener() {

        tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
            @Override
            public void onTabChanged(String tabId) {
                // Tab ids are compared to the titles given in getTabs, and each id is also used as
                // the fragment tag. A fragment is looked up only while its cached field is still
                // null, so later switches reuse the same reference.
                switch (tabId) {
                    case "数据":

                        if (homeFragment == null) {
                            homeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag(tabId);
                        }
                        LogUtil.log(homeFragment);
                        break;
                    case "行业企业":

                        if (industryFragment == null && !AppConfig.noRightMenus.contains("enterpriseMenu")) {
                            industryFragment = (IndustryFragment) getSupportFragmentManager().findFragmentByTag(tabId);
                        }
                        LogUtil.log(industryFragment);
                        break;
                    case "消息":
                        if (messageFragment == null && !AppConfig.noRightMenus.contains("msgMenu")) {
                            messageFragment = (MeassageFragment) getSupportFragmentManager().findFragmentByTag(tabId);
                        }
                        LogUtil.log(messageFragment);
                        break;


                    case "我的":
                        if (aboutMeFragment == null) {
                            aboutMeFragment = (AboutMeFragment) getSupportFragmentManager().findFragmentByTag(tabId);
                        }
                        LogUtil.log(aboutMeFragment);
                        break;
                    default:

                        LogUtil.log(tabId);
                        break;
                }
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Callers pick a tab with the int extra "tab"; without it the first tab is selected.
        tabHost.setCurrentTab(intent.getIntExtra("tab", 0));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Example: with the last hint at 5000 ms, a press at 5600 ms (gap 600) exits. A
                // press at 6200 ms (gap 1200) shows the hint again and resets the time. A gap of
                // exactly 1000 ms also exits, since the check is strictly greater.
                if ((System.currentTimeMillis() - lastBackTime) > 1000L) {
                    ToastUtil.show(context, R.string.pre_back_app);
                    lastBackTime = System.currentTimeMillis();
                    return true;
                } else {
                    BaseApplication app = (BaseApplication) this.getApplication();
                    // Finishes every activity the application tracks and then this one, and
                    // returns true so the default back handling does not also run.
                    app.getActivityStack().finishAll();
                    this.finish();
                    return true;
                }

            default:
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setUnreadCount(int unreadCount) {
        super.setUnreadCount(unreadCount);
    }

    @Override
    public void setVisible(boolean visible) {
        super.setVisible(visible);
    }
}

package com.zaltavan.www.base;

import jsd.lib.base.TabFragmentFrameActivity;

/**
 * 应用的底部 tab 界面
 */
public abstract class AppTabFrameActivity extends TabFragmentFrameActivity {

    /** 在消息 tab 上显示未读数 */
    public void openMessage(int unreadCount) {
        setUnreadCount(unreadCount);
    }

    /** 回到第一个 tab */
    public void backToHome() {
        // Tab 0 is taken as the home tab.
        tabHost.setCurrentTab(0);
    }
}

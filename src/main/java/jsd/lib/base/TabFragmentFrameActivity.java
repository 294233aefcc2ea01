package jsd.lib.base;

import android.content.res.ColorStateList;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import jsd.lib.baseandroid.R;
import jsd.lib.util.PreferenceUtil;

/**
 * 下面带tab切换的框架界面
 */
public abstract class TabFragmentFrameActivity extends BaseActivity {

	/** 从0开始，指定在第几个tab设置未读 */
	protected int unreadTabIndex = 2;

	/** 提示未读数量 */
	private TextView unreadView;
	
	/** tab宿主界面 */
	public FragmentTabHost tabHost;

	@Override
	public int getContentLayout() {
		return R.layout.aty_tab_fragment_frame;
	}

	@Override
	public boolean isTitleHidden() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initTabs();
	}

	/**
	 * 初始化tabs
	 */
	private void initTabs() {
		tabHost = findViewById(R.id.tabhost);
		FragmentManager fm = getSupportFragmentManager();
		tabHost.setup(this, fm, R.id.realtabcontent);
		tabHost.getTabWidget().setDividerDrawable(null);

		// getTabs is called on every pass, so it should return the same list each time.
		for (int i = 0; i < getTabs().size(); i++) {
			TabInfo info = getTabs().get(i);
			View v = LayoutInflater.from(TabFragmentFrameActivity.this)
					.inflate(R.layout.layout_tab, null);
			ImageView tabIcon = v.findViewById(R.id.imgMainTab);
			tabIcon.setImageResource(info.iconRes);

			TextView tabTitle = v.findViewById(R.id.tvMainTab);
			tabTitle.setText(info.title);
			if (getTabTextColor() != null) {
				tabTitle.setTextColor(getTabTextColor());
			}

			TextView tv = v.findViewById(R.id.tvUnread);
			// Only the tab at unreadTabIndex, which defaults to 2 (getTabs may set it), keeps its
			// unread view; with no tab at that index unreadView stays null.
			if (unreadTabIndex == i) {
				unreadView = tv;
			}
			// The title is also the tab tag, so titles should be distinct.
			TabHost.TabSpec ts = tabHost.newTabSpec(info.title).setIndicator(v);
			tabHost.addTab(ts, info.fragmentClass, null);
		}
	}

	public ColorStateList getTabTextColor() {
		return null;
	}

	/** 设置未读数 */
	public void setUnreadCount(int unreadCount) {
		if (unreadView != null) {
			// The count is shown as text, but zero or a negative number hides the view.
			unreadView.setText(unreadCount + "");
			unreadView.setVisibility(View.VISIBLE);
			if (unreadCount <= 0) {
				unreadView.setVisibility(View.GONE);
			}
		}
	}

	public void refreshUnreadVisibility() {
		// Shows the unread view only when the stored switch is on and some text has been set;
		// with no tab at unreadTabIndex there is no view, and nothing to do.
		if (unreadView == null) {
			return;
		}
		boolean isOpen = PreferenceUtil.getBoolean(this, "OpenMsg", "isCheck");
		if (isOpen) {
			if (unreadView.getText().toString().isEmpty()) {
				unreadView.setVisibility(View.GONE);
			} else {
				unreadView.setVisibility(View.VISIBLE);
			}
		} else {
			unreadView.setVisibility(View.GONE);
		}
	}

	/** 得到tab项 */
	public abstract List<TabInfo> getTabs();

	/**
	 * Inner class, so instances need an enclosing activity; the raw Class is cast unchecked to a
	 * Fragment class.
	 */
	public class TabInfo {
		String title;
		int iconRes;
		@SuppressWarnings("rawtypes")
		Class<Fragment> fragmentClass;

		@SuppressWarnings("unchecked")
		public TabInfo(String title, int iconRes, Class fragmentClass) {
			this.title = title;
			this.iconRes = iconRes;
			this.fragmentClass = fragmentClass;
		}
	}
}

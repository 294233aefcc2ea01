/*
 * Frame with tabs at the top, built on BaseActivity. After the base onCreate inflates the subclass
 * content, initTabs looks up R.id.tabhost in that content and adds one tab per TopTabInfo from
 * getTabs. Each tab shows its fragment in R.id.realtabcontent.
 */
package jsd.lib.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.util.List;

import jsd.lib.baseandroid.R;

/**
 * 头部带tab切换的框架界面
 */
public abstract class TopTabFragmentFrameActivity extends BaseActivity {

	public FragmentTabHost tabHost;

	/** 从0开始，指定在第几个tab设置未读 */
	private int unreadTabIndex = -1;

	/** 提示未读数量 */
	private TextView unreadView;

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
		// This must run after super.onCreate, because the tab host and its fragment container come
		// from the content layout inflated there.
		tabHost.setup(this, getSupportFragmentManager(), R.id.realtabcontent);
		Drawable dividerDrawable = getDividerDrawable();
		// A divider from getDividerDrawable is padded by the space_normal dimension; with null,
		// tabs are drawn without dividers.
		if (dividerDrawable != null) {
			tabHost.getTabWidget().setDividerDrawable(dividerDrawable);
			tabHost.getTabWidget().setDividerPadding(
					(int) (getResources()
							.getDimension(R.dimen.space_normal)));
		} else {
			tabHost.getTabWidget().setDividerDrawable(null);
		}

		// getTabs is called again for the size and each item, so it should keep returning the same
		// list.
		for (int i = 0; i < getTabs().size(); i++) {
			TopTabInfo info = getTabs().get(i);
			View v = LayoutInflater.from(TopTabFragmentFrameActivity.this)
					.inflate(getTabLayoutRes(), null);
			// An iconRes of 0 leaves the icon view as the layout defines it.
			if (info.iconRes != 0) {
				ImageView tabIcon = v.findViewById(R.id.imgMainTab);
				tabIcon.setImageResource(info.iconRes);
			}

			TextView tabTitle = v.findViewById(R.id.tvMainTab);
			tabTitle.setText(info.title);
			TextView tv = v.findViewById(R.id.tvUnread);
			if (unreadTabIndex == i) {
				unreadView = tv;
			}
			// The tab title also serves as the tab's tag.
			TabHost.TabSpec ts = tabHost.newTabSpec(info.title).setIndicator(v);
			tabHost.addTab(ts, info.fragmentClass, null);
		}
	}

	/**
	 * 获取布局
	 */
	public int getTabLayoutRes() {
		return R.layout.layout_tab;
	}

	public Drawable getDividerDrawable() {
		return null;
	}

	/** 得到tab项 */
	public abstract List<TopTabInfo> getTabs();

	/**
	 * Inner, non-static, with only the default constructor and package-private fields; instances
	 * need an outer activity and are filled in from this package.
	 */
	public class TopTabInfo {
		String title;
		int iconRes;
		@SuppressWarnings("rawtypes")
		Class<Fragment> fragmentClass;
	}
}

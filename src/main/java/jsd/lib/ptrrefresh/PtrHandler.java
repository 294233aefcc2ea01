package jsd.lib.ptrrefresh;

import android.view.View;

/**
 * 下拉刷新的回调
 */
public interface PtrHandler {

	/** 内容在顶部、可以开始下拉时返回 true */
	boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header);

	/** 开始刷新 */
	void onRefreshBegin(PtrFrameLayout frame);
}

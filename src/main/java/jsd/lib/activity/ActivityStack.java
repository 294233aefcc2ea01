/*
 * Tracks open activities in one shared, lazily created stack so they can be finished together or
 * looked up by type. Activities are added with pushActivity and removed with finishActivity.
 * finishAll finishes every tracked activity and empties the stack. getActivity searches from the
 * most recently pushed entry down.
 */
package jsd.lib.activity;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * 默认堆管理
 */
public class ActivityStack {
	private static ActivityStack instance;
	/**
	 * Static, so every caller of getInstance shares the same stack; it stays null until the first
	 * pushActivity.
	 */
	private static Stack<Activity> activities;

	private ActivityStack() {
	};

	public static ActivityStack getInstance() {
		if (instance == null) {
			instance = new ActivityStack();
		}
		return instance;
	}

	/**
	 * Finishes the activity and removes it from the stack; a null argument does nothing.
	 */
	public void finishActivity(Activity activity) {
		if (activity != null) {
			activity.finish();
			activities.remove(activity);
		}
	}

	public void pushActivity(Activity activity) {
		if (activities == null) {
			activities = new Stack<Activity>();
		}
		activities.add(activity);
	}

	/** 结束所有界面 */
	public void finishAll() {
		if (activities != null) {
			// Iterates over a copy, so the loop is unaffected if the stack changes while
			// activities are being finished.
			for (Activity activity : new ArrayList<Activity>(activities)) {
				activity.finish();
			}
			activities.clear();
		}
	}

	/** 栈中最近打开的某类界面，没有时为 null */
	public <T extends Activity> T getActivity(Class<T> type) {
		if (activities != null) {
			// Scans from the top down, so with [A, B1, B2] and type B it returns B2, the latest
			// match.
			for (int i = activities.size() - 1; i >= 0; i--) {
				if (type.isInstance(activities.get(i))) {
					return type.cast(activities.get(i));
				}
			}
		}
		return null;
	}

	public void clearAll() {
		activities.removeAllElements();
	}

}

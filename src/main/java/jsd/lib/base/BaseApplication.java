/*
 * Owns the shared activity stack from onCreate on; getActivityStack returns null until onCreate
 * has run.
 */
package jsd.lib.base;

import android.app.Application;

import jsd.lib.activity.ActivityStack;

/**
 * 基础 application
 */
public class BaseApplication extends Application {

	protected ActivityStack activityStack = null;

	@Override
	public void onCreate() {
		super.onCreate();
		activityStack = ActivityStack.getInstance();
	}

	public ActivityStack getActivityStack() {
		return activityStack;
	}
}

/*
 * Splash screen: shows the subclass's background image with a fade from 0.3 to 0.8 alpha over 2000
 * ms, then after the same 2000 ms delay calls one of two hooks and finishes. Which hook runs
 * depends on a stored "firstuse" flag.
 */
package jsd.lib.base;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import jsd.lib.baseandroid.R;
import jsd.lib.util.PreferenceUtil;

/**
 * 欢迎页
 */
public abstract class BaseAtyWelcome extends FragmentActivity {

	public ImageView welcomeImage;
	/** user偏好设定相关 */
	private boolean firstUse;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		onBeforeCreate();
		setContentView(R.layout.base_aty_welcome);
		welcomeImage = this.findViewById(R.id.ivWelcome);
		welcomeImage.setBackgroundResource(getBackgroundRes());
		AlphaAnimation aa = new AlphaAnimation(0.3f, 0.8f);
		aa.setDuration(2000);
		welcomeImage.startAnimation(aa);

		// When the flag reads false, onFirstLaunch runs, and the flag is then saved as true, so
		// later launches take the onReturningLaunch branch.
		firstUse = PreferenceUtil.getBoolean(this, PreferenceUtil.PREFS_NAME, "firstuse");
		if (!firstUse) {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					onFirstLaunch();
					PreferenceUtil.putBoolean(BaseAtyWelcome.this, PreferenceUtil.PREFS_NAME, "firstuse", true);
					// finish runs after the hook, so the hook can start the next screen before the
					// splash closes.
					finish();
				}
			}, 2000);
		} else {
			new Handler().postDelayed(new Runnable() {
				public void run() {
					onReturningLaunch();
					finish();
				}
			}, 2000);
		}
	}

	/**
	 * 启动页创建，准备初始化
	 */
	public void onBeforeCreate(){
		
	}
	/**
	 * 获取背景资源ID
	 */
	public abstract int getBackgroundRes();

	/**
	 * 第一次启动
	 */
	protected abstract void onFirstLaunch();

	/**
	 * 返回时进入的界面
	 */
	protected abstract void onReturningLaunch();
}

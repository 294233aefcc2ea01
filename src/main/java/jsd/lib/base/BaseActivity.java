/*
 * Shared activity shell: onCreate registers the activity in the application's stack, fixes
 * portrait orientation, loads a base layout and inflates the subclass's content layout into its
 * stub. When isTitleHidden returns false it also inflates the title bar, wires the back icon to
 * finish, and colors the title white. onContentReady then runs as a hook, and onDestroy removes
 * the activity from the stack. The application must be a BaseApplication, or the casts in onCreate
 * and onDestroy fail.
 */
package jsd.lib.base;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import jsd.lib.baseandroid.R;

/**
 * 基础界面
 */
public abstract class BaseActivity extends FragmentActivity {
	/** 标题是否隐藏 */
	public abstract boolean isTitleHidden();

	/** 内容资源id */
	public abstract int getContentLayout();

	/** 返回键图标 */
	protected ImageView backIcon;

	/** 是否有标题 */
	public boolean titleEnabled = false;
	/** 标题视图 */
	public  View titleView;

	/** 标题文本视图 */
	protected TextView titleText;

	/** 标题的左侧浮动图片 */
	protected ImageView leftIcon;

	/** 标题的右侧浮动图片 */
	protected ImageView rightIcon;

	/** 标题的右侧文本描述 */
	protected TextView rightText;
	
	/**
	 * Left uninflated when isTitleHidden returns true; a ViewStub can be inflated only once, so
	 * onCreate is the only place that does it.
	 */
	public ViewStub titleStub;

	
    /**上边线*/
    public  ImageView topLine;
     
	public RelativeLayout baseContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication application = (BaseApplication) getApplication();
		application.getActivityStack().pushActivity(this);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.aty_base);
		getWindow().setBackgroundDrawable(
				ContextCompat.getDrawable(this, R.drawable.shape_ac_bg));
		baseContainer = findViewById(R.id.baseContainer);
		topLine = findViewById(R.id.topLine);
		titleStub=findViewById(R.id.titleContainer);
		ViewStub vs = findViewById(R.id.contentContainer);
		// The stub must get the subclass layout before inflate, which swaps the stub for that
		// content.
		vs.setLayoutResource(getContentLayout());
		vs.inflate();

		if (!isTitleHidden()) {
			titleEnabled = true;
			// Title views are looked up only here, so setBackIcon and setTitleText work only when
			// the title is shown; otherwise those fields stay null.
			titleView = titleStub.inflate();
			backIcon = titleView.findViewById(R.id.ivBack);
			titleText = titleView.findViewById(R.id.tvTitle);
			leftIcon = titleView.findViewById(R.id.iv_ivi_left);
			rightIcon = titleView.findViewById(R.id.iv_ivi_right);
			rightText = titleView.findViewById(R.id.tv_ivv);

			backIcon.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					finish();
				}
			});

			titleText.setTextColor(ContextCompat.getColor(this, R.color.white));

		}
		// Called last, so overriding subclasses can already find views from both the content and
		// the title bar.
		onContentReady();
	}

	/** 设置后退键资源 */
	public void setBackIcon(int resId) {
		backIcon.setImageResource(resId);
		backIcon.setVisibility(View.VISIBLE);
	}

	/** 设置标题文字 */
	public void setTitleText(int resId) {
		titleText.setText(resId);
		titleText.setVisibility(View.VISIBLE);
	}

	/** 主布局加载完毕 */
	public void onContentReady() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BaseApplication baseApplication = (BaseApplication) getApplication();
		// Removes this activity from the shared stack, so finishAll and getActivity no longer see
		// it.
		baseApplication.getActivityStack().finishActivity(this);
	}
}

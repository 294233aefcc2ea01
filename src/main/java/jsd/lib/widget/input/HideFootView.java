/*
 * Vertical LinearLayout that inflates a head layout and a foot layout named by the yr_headId and
 * yr_footId attributes and stacks them head first. On its first layout with both present, it sets
 * both widths to the screen width and at once moves the whole container down by the foot's height.
 * HideAnimatorListener turns the end of an animation into onHide or onShow on the registered
 * listener, chosen by its state field.
 */
package jsd.lib.widget.input;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import jsd.lib.baseandroid.R;
import jsd.lib.util.LogUtil;
import jsd.lib.util.ScreenUtil;

/**
 * 页面容器布局
 */
public class HideFootView extends LinearLayout {

	/** 上下文 **/
	private Context context;

	/** 动画时间 **/
	private long duration = 200l;

	/** 是否已初始化 **/
	private boolean initialized;

	/** 头布局id **/
	private int headId;

	/** 页脚布局id **/
	private int footId;

	/** 头部布局对象 **/
	private View headView;

	/** 尾部布局对象 **/
	private View footView;

	/** 隐藏页脚动画监听器 **/
	private HideAnimatorListener animatorListener = new HideAnimatorListener();

	/** 隐藏页脚滑动监听器 **/
	private OnHideFootViewSlideListener slideListener;

	public HideFootView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		// Children are inflated during construction, so head and foot exist, or stay null when an
		// attribute is missing, before any layout.
		initAttributes(context, attrs);
	}

	/**
	 * 初始化属性
	 */
	private void initAttributes(Context context, AttributeSet attrs){
		this.setOrientation(LinearLayout.VERTICAL);
		// The ic_launcher drawable id is the default for both attributes, so getting it back means
		// the attribute was absent; the foot id is read only if a head id was found, and nothing
		// is inflated unless both are set.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.yr);
		headId = typedArray.getResourceId(R.styleable.yr_headId, R.drawable.ic_launcher);
		if(headId==R.drawable.ic_launcher){
			LogUtil.log("*****yr_headId没有设置，请设置**********");
		}else{
			footId = typedArray.getResourceId(R.styleable.yr_footId, R.drawable.ic_launcher);
			if(footId==R.drawable.ic_launcher){
				LogUtil.log("*****yr_footId没有设置，请设置**********");
			}else{
				// Inflating with a null parent ignores the layout root's layout_* attributes;
				// addView then gives each child this LinearLayout's default params.
				headView = LayoutInflater.from(context).inflate(headId, null);
				footView = LayoutInflater.from(context).inflate(footId, null);
				// Head is added before foot, so the foot lies directly below it, which
				// getFootViewHeight depends on.
				this.addView(headView);
				this.addView(footView);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// Runs only after the first layout, when the child bottoms are known. Later layouts do not
		// redo the width match or the offset. Without the head and foot ids there is nothing to
		// set up.
		if (!initialized && footView != null) {
			setupViews();
			initialized = true;
		}
	}

	/**
	 * 设置视图
	 */
	private void setupViews() {
		matchHeadFootWidth();
		animateFootOffset();
	}

	/**
	 * 获取页脚视图高度
	 */
	private int getFootViewHeight() {
		// With the foot right under the head, this difference is the foot's height: head bottom
		// 100 and foot bottom 160 give 60.
		int bottom = footView.getBottom();
		int headfootLineTop = headView.getBottom();
		return bottom - headfootLineTop;
	}

	/**
	 * 获取页脚视图对象
	 */
	public View getFootView() {
		return footView;
	}

	public View getHeadView() {
		return headView;
	}

	/**
	 * 匹配头部尾部的宽度
	 */
	private void matchHeadFootWidth() {
		ViewGroup.LayoutParams layoutParams = headView.getLayoutParams();
		layoutParams.width = ScreenUtil.getScreenWidth(context);
		headView.setLayoutParams(layoutParams);

		layoutParams = footView.getLayoutParams();
		layoutParams.width = ScreenUtil.getScreenWidth(context);
		footView.setLayoutParams(layoutParams);
	}

	/**
	 * 让页脚与头部位置重合
	 */
	@SuppressLint("NewApi")
	private void animateFootOffset() {
		// Duration 0 makes the move immediate: translationY goes from 0 to, for example, 60,
		// shifting the container with both children down by that much.
		float[] values = new float[] { 0f, getFootViewHeight() };
		ObjectAnimator animator = ObjectAnimator.ofFloat(this, "translationY", values);
		animator.setTarget(this);
		animator.setDuration(0);
		animator.start();
	}

	/**
	 * 设置动画的时长
	 */
	public void setDuration(long duration) {
		this.duration = duration;
	}

	/**
	 * 设置页脚视图隐藏监听器
	 *
	 * @param slideListener
	 *            页脚视图隐藏监听器
	 */
	public void setOnHideFootViewSlideListener(OnHideFootViewSlideListener slideListener) {
		this.slideListener = slideListener;
	}

	/**
	 * 隐藏页脚动画监听器
	 */
	@SuppressLint("NewApi")
	class HideAnimatorListener implements Animator.AnimatorListener {

		/** 隐藏 **/
		public final int stateHide = 0;

		/** 显示 **/
		public final int stateShow = 1;

		/** 当前状态 **/
		int state;

		@Override
		public void onAnimationStart(Animator animation) {
		}

		@Override
		public void onAnimationEnd(Animator animation) {
			// state starts at 0, equal to stateHide, so unless it is changed each ended animation
			// reports onHide; a value other than 0 or 1 reports nothing.
			if (slideListener != null) {
				if (state == stateHide) {
					slideListener.onHide(headView, footView);
				} else if (state == stateShow) {
					slideListener.onShow(headView, footView);
				}
			}
		}

		/**
		 * Only the end is forwarded; a cancelled Animator still calls onAnimationEnd afterwards,
		 * so a cancellation is reported through it too.
		 */
		@Override
		public void onAnimationCancel(Animator animation) {

		}

		@Override
		public void onAnimationRepeat(Animator animation) {

		}
	};

	/**
	 * 隐藏页脚滑动监听器
	 */
	public interface OnHideFootViewSlideListener {

		/**
		 * 隐藏监听方法
		 * @param headView
		 *            头部视图
		 * @param footView
		 *            隐藏视图
		 */
		public void onHide(View headView, View footView);

		/**
		 * 显示监听方法
		 * @param headView
		 *            头部视图
		 * @param footView
		 *            页脚视图
		 */
		public void onShow(View headView, View footView);
	}
}

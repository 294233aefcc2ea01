/*
 * Stacks a header directly above a content child and moves both down by offset while the user
 * pulls. dispatchTouchEvent turns a downward move into a pull only at offset 0, when not
 * refreshing and when the PtrHandler allows it, shrinks finger movement by resistance, and starts
 * a refresh once offset reaches the threshold; moveTo animates offset back to 0 or to the header
 * height. Offset changes go through requestLayout, and onLayout places both views from offset.
 */
package jsd.lib.ptrrefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 下拉刷新容器：头部在内容之上，内容随手指下移（按阻力缩小），超过头部高度乘比例即刷新
 */
public class PtrFrameLayout extends ViewGroup {
	protected View headerView;
	private View contentView;
	private PtrHandler ptrHandler;
	private float resistance = 1.7f;
	private float ratioOfHeaderHeightToRefresh = 1.2f;
	private int durationToClose = 200;
	private int durationToCloseHeader = 1000;
	/**
	 * When true the refresh starts during the pull as soon as the threshold is reached, without
	 * waiting for release.
	 */
	private boolean pullToRefresh;
	private boolean keepHeaderWhenRefresh = true;
	private boolean refreshing;
	private boolean dragging;
	/**
	 * Pixels the content is shifted down; the header's bottom edge sits at this position.
	 */
	private int offset;
	private float lastY;
	private ValueAnimator animator;

	public PtrFrameLayout(Context context) {
		this(context, null);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	protected void setHeaderView(View header) {
		if (headerView != null) {
			removeView(headerView);
		}
		headerView = header;
		addView(header);
	}

	public void setPtrHandler(PtrHandler handler) {
		ptrHandler = handler;
	}

	public void setResistance(float resistance) {
		this.resistance = resistance;
	}

	public void setRatioOfHeaderHeightToRefresh(float ratio) {
		ratioOfHeaderHeightToRefresh = ratio;
	}

	public void setDurationToClose(int duration) {
		durationToClose = duration;
	}

	public void setDurationToCloseHeader(int duration) {
		durationToCloseHeader = duration;
	}

	public void setPullToRefresh(boolean pullToRefresh) {
		this.pullToRefresh = pullToRefresh;
	}

	public void setKeepHeaderWhenRefresh(boolean keepOrNot) {
		keepHeaderWhenRefresh = keepOrNot;
	}

	/** 刷新结束，头部收回 */
	public void refreshComplete() {
		if (refreshing) {
			refreshing = false;
			onStateChanged(offset, false, true);
			moveTo(0, durationToCloseHeader);
		}
	}

	/** 头部随位置与状态变化，子类显示提示 */
	protected void onStateChanged(int offset, boolean refreshing, boolean complete) {
	}

	private int headerHeight() {
		return headerView == null ? 0 : headerView.getMeasuredHeight();
	}

	/**
	 * The content is the last child that is not the header, found once and cached.
	 */
	private View content() {
		if (contentView == null) {
			for (int i = 0; i < getChildCount(); i++) {
				if (getChildAt(i) != headerView) {
					contentView = getChildAt(i);
				}
			}
		}
		return contentView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
		if (headerView != null) {
			headerView.measure(width, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		}
		if (content() != null) {
			content().measure(width, MeasureSpec.makeMeasureSpec(
					getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int left = getPaddingLeft();
		int top = getPaddingTop() + offset;
		if (headerView != null) {
			// The header ends where the content begins, so at offset 0 it lies entirely above the
			// visible area.
			headerView.layout(left, top - headerHeight(), left + headerView.getMeasuredWidth(), top);
		}
		if (content() != null) {
			content().layout(left, top, left + content().getMeasuredWidth(), top + content().getMeasuredHeight());
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float y = ev.getY();
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = y;
				dragging = false;
				break;
			case MotionEvent.ACTION_MOVE:
				float dy = y - lastY;
				lastY = y;
				if (!dragging && dy > 0 && !refreshing && offset == 0 && ptrHandler != null
						&& ptrHandler.checkCanDoRefresh(this, content(), headerView)) {
					dragging = true;
					// Once a pull starts, children get a cancel event so they drop the gesture
					// they were tracking.
					MotionEvent cancel = MotionEvent.obtain(ev);
					cancel.setAction(MotionEvent.ACTION_CANCEL);
					super.dispatchTouchEvent(cancel);
					cancel.recycle();
				}
				if (dragging) {
					// Finger movement is divided by resistance: a 17 px move with resistance 1.7
					// adds 10 px, and offset never goes below 0.
					setOffset(Math.max(0, offset + (int) (dy / resistance)));
					if (pullToRefresh && offset >= refreshOffset()) {
						startRefresh();
					}
					// Pushing back to the top ends the pull, so later moves go to the children
					// again.
					if (offset == 0) {
						dragging = false;
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragging) {
					dragging = false;
					// On release a pull past the threshold refreshes; a shorter one slides back to
					// 0 over durationToClose.
					if (!refreshing && offset >= refreshOffset()) {
						startRefresh();
					} else if (!refreshing) {
						moveTo(0, durationToClose);
					}
					return true;
				}
				break;
			default:
				break;
		}
		return super.dispatchTouchEvent(ev);
	}

	private int refreshOffset() {
		// The threshold is header height times the ratio, at least 1 px; a 100 px header with
		// ratio 1.2 needs 120 px.
		return Math.max(1, (int) (headerHeight() * ratioOfHeaderHeightToRefresh));
	}

	private void startRefresh() {
		refreshing = true;
		dragging = false;
		onStateChanged(offset, true, false);
		// With keepHeaderWhenRefresh the header stays visible during the refresh; otherwise the
		// content slides back to the top.
		moveTo(keepHeaderWhenRefresh ? headerHeight() : 0, durationToClose);
		ptrHandler.onRefreshBegin(this);
	}

	private void setOffset(int newOffset) {
		offset = newOffset;
		onStateChanged(offset, refreshing, false);
		requestLayout();
	}

	/**
	 * A running animation is cancelled first so two animations never drive offset at once;
	 * animated steps do not call onStateChanged.
	 */
	private void moveTo(int target, int duration) {
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofInt(offset, target);
		animator.setDuration(duration);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				offset = (Integer) animation.getAnimatedValue();
				requestLayout();
			}
		});
		animator.start();
	}
}

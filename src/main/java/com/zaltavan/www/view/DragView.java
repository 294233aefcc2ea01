/*
 * Lets the user drag this image with one finger inside bounds worked out at construction from the
 * screen size, the status bar height and dp margins. onTouch moves the view with layout() on each
 * move, copies the final top into topMargin on release and animates leftMargin to the nearer side.
 * A release within 6px of the press goes on to onTouchEvent, which fires the click listener. The
 * parent must supply MarginLayoutParams, because the setup and release code cast to that type.
 */
package com.zaltavan.www.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.nineoldandroids.animation.ValueAnimator;

import jsd.lib.util.DensityUtil;
import jsd.lib.util.ScreenUtil;

public class DragView extends ImageView implements View.OnTouchListener {

    private int downRawX;
    private int downRawY;
    private int startRawX;
    private int startRawY;
    private int releaseRawX;
    private int releaseRawY;
    private int screenWidth;
    private int screenHeight;
    private int left;
    private int top;
    private Context context;
    private boolean dragged = false;
    private ViewGroup.MarginLayoutParams layoutParams;
    private int minLeft=0,maxLeft=0;
    private int minTop=0,maxTop=0;
    private OnDragViewClickListener clickListener;

    public void setOnDragViewClickListener(OnDragViewClickListener onDragViewClickListener) {
        this.clickListener = onDragViewClickListener;
    }


    public DragView(Context context) {
        this(context, null);
    }

    public DragView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        screenWidth = ScreenUtil.getScreenWidth(context);
        // screenHeight excludes the status bar; maxTop is 20dp less than that, and minTop is 30dp
        // below the status bar.
        screenHeight = ScreenUtil.getScreenHeight(context) - getStatusBarHeight();
        minLeft = DensityUtil.dip2px(context,10);
        maxLeft = screenWidth - DensityUtil.dip2px(context,10);
        minTop = getStatusBarHeight() + DensityUtil.dip2px(context,30);
        maxTop = screenHeight - DensityUtil.dip2px(context,20);
        initDrag();
    }

    public void initDrag() {
        setOnTouchListener(this);
        // Deferred with post so the layout params are attached; topMargin is set to maxTop minus
        // the current height, 10dp from the left.
        post(new Runnable() {
            @Override
            public void run() {
                layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.topMargin = maxTop - getHeight();
                layoutParams.leftMargin = DensityUtil.dip2px(context,10);
                setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        int action = motionEvent.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                downRawX = (int) motionEvent.getRawX();
                downRawY = (int) motionEvent.getRawY();
                startRawX = downRawX;
                startRawY = downRawY;
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                dragged = true;
                int moveRawX = (int) motionEvent.getRawX();
                int moveRawY = (int) motionEvent.getRawY();
                // Offsets are taken from the previous event, as downRaw is reset after each move,
                // so each step adds only the new motion.
                int offsetRawX = moveRawX - downRawX;
                int offsetRawY = moveRawY - downRawY;
                left = view.getLeft() + offsetRawX;
                top = view.getTop() + offsetRawY;
                int right = view.getRight() + offsetRawX;
                int bottom = view.getBottom() + offsetRawY;
                // A crossed bound pins that edge and recomputes the opposite edge from the view
                // size, so width and height stay fixed.
                if (left < 0) {
                    left = minLeft;
                    right = left + view.getWidth();
                }
                if (right > screenWidth) {
                    right = maxLeft;
                    left = right - view.getWidth();
                }
                if (top < minTop) {
                    top = minTop;
                    bottom = top + view.getHeight();
                }
                if (bottom > maxTop) {
                    bottom = maxTop;
                    top = bottom - view.getHeight();
                }
                // layout() holds only until the parent's next layout pass, which is why the top is
                // copied into topMargin on release.
                view.layout(left, top, right, bottom);
                downRawX = (int) motionEvent.getRawX();
                downRawY = (int) motionEvent.getRawY();
            }
            break;
            case MotionEvent.ACTION_UP: {
                if (dragged) {
                    layoutParams = (ViewGroup.MarginLayoutParams) getLayoutParams();
                    layoutParams.topMargin = top;
                    setLayoutParams(layoutParams);
                }
                releaseRawX = (int) motionEvent.getRawX();
                releaseRawY = (int) motionEvent.getRawY();
                // A release close to the press point is treated as a click
                if (Math.abs(startRawX - releaseRawX) < 6 && Math.abs(startRawY - releaseRawY) < 6) {
                    // Returning false lets this up event reach onTouchEvent, which calls the click
                    // listener.
                    return  false;
                }
                // The side is chosen by the view's centre: with screenWidth 1080 and width 100, a
                // left of 400 puts the centre at 450, so the view goes left.
                if (left + view.getWidth() / 2 < screenWidth / 2) {
                    animateToEdge(left, screenWidth / 2, true);
                } else {
                    animateToEdge(left, screenWidth / 2, false);
                }
            }
            break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While the view is enabled, this runs only for events that onTouch returns false for,
        // here the short-travel ACTION_UP.
        if(clickListener != null){
            clickListener.onClick();
        }

        return super.onTouchEvent(event);
    }

    /**
     * Animates leftMargin over 200ms from where the view was let go. Going left, it ends at
     * minLeft. Going right, it ends at screenWidth - width - minLeft, since at fraction 1 the from
     * terms cancel.
     */
    public void animateToEdge(final int from, int to, final boolean toLeft) {
        // leftMargin is computed from the animated fraction alone; halfway to the left with from
        // 300 and minLeft 30 gives 270*0.5 + 30 = 165.
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to).setDuration(200);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (toLeft) {
                    layoutParams.leftMargin = (int) ((from - minLeft) * (1 - animation.getAnimatedFraction())) + minLeft;
                } else {
                    layoutParams.leftMargin = (int) (from + (screenWidth - from - getWidth() - minLeft) * animation.getAnimatedFraction());
                }
                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();

    }

    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        // If the platform dimension is not found, 0 is returned and the bounds ignore the status
        // bar.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * A no-argument callback fired from onTouchEvent.
     */
    public interface OnDragViewClickListener {
        void onClick();
    }
}

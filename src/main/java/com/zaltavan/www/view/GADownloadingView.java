/*
 * updateProgress clamps and stores the percentage. playAnimation starts an endless 1.2 s linear
 * run that stores its 0-1 value in shine, and stopAnimation or resetAnimation end it. Every change
 * calls invalidate, so onDraw repaints from progress, shine and whether the animator field is set.
 * onDraw draws the track and the filled part, then the band only while an animator exists, and
 * finally the percentage text in the space above the bar.
 */
package com.zaltavan.www.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.zaltavan.www.iamoydata.R;

/**
 * Download progress: a bar filled to the progress (0-100) with the percentage above it. While the
 * animation plays, a light band runs along the filled part.
 */
public class GADownloadingView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int progress;
    private float shine;
    private ValueAnimator animator;

    public GADownloadingView(Context context) {
        this(context, null);
    }

    public GADownloadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * @param progress percent done, 0-100
     */
    public void updateProgress(int progress) {
        // Values outside 0-100 are clamped, so 130 shows 100% and -5 shows 0%.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void playAnimation() {
        // A running animator is kept, so repeated calls do not stack several animators.
        if (animator != null && animator.isRunning()) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1200);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                shine = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            // Setting the field to null is what makes onDraw stop drawing the band.
            animator = null;
        }
        shine = 0;
        invalidate();
    }

    public void resetAnimation() {
        stopAnimation();
        updateProgress(0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        // The bar is a quarter of the height but at most 24 px: a height of 200 gives 24 and a
        // height of 60 gives 15. It sits at the bottom of the view.
        float barHeight = Math.min(h / 4f, 24f);
        float top = h - barHeight;
        float radius = barHeight / 2f;

        paint.setColor(ContextCompat.getColor(getContext(), R.color.download_track));
        rect.set(0, top, w, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        // With a width of 300 at 40%, the filled part is 120 px.
        float filled = w * progress / 100f;
        paint.setColor(ContextCompat.getColor(getContext(), R.color.download_progress));
        rect.set(0, top, filled, h);
        canvas.drawRoundRect(rect, radius, radius, paint);

        if (animator != null && filled > 0) {
            paint.setColor(ContextCompat.getColor(getContext(), R.color.download_shine));
            float x = filled * shine;
            // The band is 2 × barHeight wide, centred on x and clipped to the filled part: with
            // filled 120, shine 0.5 and barHeight 24, it spans 36 to 84.
            rect.set(Math.max(0, x - barHeight), top, Math.min(filled, x + barHeight), h);
            canvas.drawRect(rect, paint);
        }

        paint.setColor(ContextCompat.getColor(getContext(), R.color.download_progress));
        // Text size is half the space above the bar, with a floor of 1 so that a bar filling the
        // whole view still gives a usable size. Adding a third of the size to the baseline brings
        // the text near the middle of that space.
        paint.setTextSize(Math.max(top / 2f, 1f));
        canvas.drawText(progress + "%", w / 2f, top / 2f + paint.getTextSize() / 3f, paint);
    }
}

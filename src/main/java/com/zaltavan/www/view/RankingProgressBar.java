/*
 * Draws a rounded bar whose length is the stored fraction of the view width. setProgreInfo clamps
 * and stores the fraction, setGradientColors replaces the two colours, and both trigger a redraw.
 * The colours start from the ranking_start and ranking_end resources.
 */
package com.zaltavan.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaltavan.www.iamoydata.R;

/**
 * Horizontal ranking bar: a rounded bar filled with a left-to-right gradient over the given
 * fraction (0..1) of the view's width.
 */
public class RankingProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bar = new RectF();
    private int startColor;
    private int endColor;
    private double progress;

    public RankingProgressBar(Context context) {
        this(context, null);
    }

    public RankingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        startColor = ContextCompat.getColor(context, R.color.ranking_start);
        endColor = ContextCompat.getColor(context, R.color.ranking_end);
    }

    /**
     * @param progress filled part of the width, 0..1
     */
    public void setProgreInfo(double progress) {
        // Clamped to 0..1, so 1.3 fills the full width and any negative value draws nothing.
        this.progress = Math.max(0, Math.min(1, progress));
        invalidate();
    }

    public void setGradientColors(Context context, int startColorRes, int endColorRes) {
        startColor = ContextCompat.getColor(context, startColorRes);
        endColor = ContextCompat.getColor(context, endColorRes);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float width = (float) (getWidth() * progress);
        // Nothing is drawn at zero width, which includes the state before any fraction is set,
        // since progress starts at 0.
        if (width <= 0) {
            return;
        }
        float h = getHeight();
        bar.set(0, 0, width, h);
        // The gradient spans only the filled width, so the full colour range shows at any length:
        // at a view width of 400 and 0.25, it runs over 100 px.
        paint.setShader(new LinearGradient(0, 0, width, 0, startColor, endColor, Shader.TileMode.CLAMP));
        // A corner radius of half the height gives the bar round ends.
        canvas.drawRoundRect(bar, h / 2f, h / 2f, paint);
    }
}

/*
 * Draws four concentric open arcs, centred in the view, as a fingerprint sign; their size comes
 * from the smaller half-dimension.
 */
package com.zaltavan.www.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.zaltavan.www.iamoydata.R;

/**
 * Fingerprint sign shown while fingerprint verification is offered: nested arcs.
 */
public class FingerPrinterView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public FingerPrinterView(Context context) {
        this(context, null);
    }

    public FingerPrinterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(ContextCompat.getColor(context, R.color.gesture_moving));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float max = Math.min(cx, cy);
        // The radii are one to four fifths of the smaller half-size, so 100 gives 20, 40, 60 and
        // 80. The stroke is step/3, about 6.7, which leaves gaps between the arcs.
        float step = max / 5f;
        paint.setStrokeWidth(step / 3f);
        for (int i = 1; i <= 4; i++) {
            float r = step * i;
            oval.set(cx - r, cy - r, cx + r, cy + r);
            // Outer arcs start earlier and sweep further: i=1 starts at 195° and sweeps 165°,
            // while i=4 starts at 180° and sweeps 240°.
            canvas.drawArc(oval, 200 - i * 5, 140 + i * 25, false, paint);
        }
    }
}

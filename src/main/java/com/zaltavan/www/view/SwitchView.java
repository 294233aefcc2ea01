/*
 * Draws a pill-shaped track whose color shows the state and a round thumb at the left end when off
 * or the right end when on. A tap goes through performClick, which flips the flag with setChecked;
 * setChecked repaints and tells the listener, and onDraw reads the flag to pick the track color
 * and thumb side.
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
 * On/off switch drawn as a rounded track with a round thumb. A tap toggles it.
 */
public class SwitchView extends View {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View toggleableView, boolean isChecked);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnCheckedChangeListener listener;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Needed so that taps reach performClick and toggle the switch.
        setClickable(true);
    }

    /**
     * Sets the state; the listener is told when the state changes.
     */
    public void setChecked(boolean checked) {
        // Setting the current value again neither repaints nor calls the listener.
        if (this.checked == checked) {
            return;
        }
        this.checked = checked;
        invalidate();
        if (listener != null) {
            listener.onCheckedChanged(this, checked);
        }
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        // The state flips before super.performClick, so the change listener runs before any click
        // listener.
        setChecked(!checked);
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        track.set(0, 0, getWidth(), h);
        paint.setColor(ContextCompat.getColor(getContext(), checked ? R.color.switch_on : R.color.switch_off));
        canvas.drawRoundRect(track, h / 2f, h / 2f, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.switch_thumb));
        // The thumb center sits half the height in from the chosen end; for a 120x60 view it is
        // x=30 when off and x=90 when on, with radius 28.
        float cx = checked ? getWidth() - h / 2f : h / 2f;
        canvas.drawCircle(cx, h / 2f, h / 2f - 2, paint);
    }
}

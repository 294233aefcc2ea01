/*
 * Turns touches into a sequence of cell indexes on a 3x3 grid and paints it. Each finger down
 * clears the old drawing and reports a start; each move that lands on a dot not yet hit appends
 * its index and reports progress with a copy of the list; up or cancel reports completion if any
 * cell was hit, then the end. The hit list, the drawing flag and the last touch point are kept
 * between events, and onDraw rebuilds the whole picture from them.
 */
package com.zaltavan.www.view.gesture.customView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.gesture.util.GestureUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 3x3 pattern lock drawn on the canvas. Cells are numbered 0-8 row by row; the cells the finger
 * passes over are reported in order through {@link PatternChangeListener}.
 */
public class PatternLockerView extends View {

    private static final int SIZE = 3;

    /**
     * Hit cells in order, each at most once; cleared only on the next finger down, so the finished
     * pattern stays visible.
     */
    private final List<Integer> hitIndexList = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int normalColor;
    private final int hitColor;
    private PatternChangeListener listener;
    /**
     * True from a down until up or cancel; moves are ignored outside it and the trailing line is
     * drawn only inside it.
     */
    private boolean drawing;
    /**
     * Last touch point, used by onDraw for the line from the last hit cell to the finger.
     */
    private float touchX;
    private float touchY;

    public PatternLockerView(Context context) {
        this(context, null);
    }

    public PatternLockerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        normalColor = ContextCompat.getColor(context, R.color.gesture_default);
        hitColor = ContextCompat.getColor(context, R.color.gesture_moving);
    }

    public void setOnPatternChangedListener(PatternChangeListener listener) {
        this.listener = listener;
    }

    private float cellWidth() {
        return getWidth() / (float) SIZE;
    }

    private float cellHeight() {
        return getHeight() / (float) SIZE;
    }

    private float radius() {
        // Dots take 30% of the smaller cell side; in a 300x300 view each cell is 100 px, so the
        // radius is 30 and cell 4 centers at (150, 150).
        return Math.min(cellWidth(), cellHeight()) * 0.3f;
    }

    private float centerX(int index) {
        return cellWidth() * (index % SIZE + 0.5f);
    }

    private float centerY(int index) {
        return cellHeight() * (index / SIZE + 0.5f);
    }

    /** Index of the cell whose dot is under (x, y), or -1. */
    private int cellAt(float x, float y) {
        float r = radius();
        for (int i = 0; i < SIZE * SIZE; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            // The hit test is against the dot circle, not the whole cell, so a touch in a cell's
            // corner hits nothing and gives -1.
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                hitIndexList.clear();
                drawing = true;
                if (listener != null) {
                    listener.onPatternStart(this);
                }
                hit(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    hit(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    if (listener != null) {
                        if (!hitIndexList.isEmpty()) {
                            // Listeners get copies, so a list they keep is not emptied when the
                            // next down clears hitIndexList.
                            listener.onPatternComplete(this, new ArrayList<>(hitIndexList));
                        }
                        // Called even when no cell was hit; a bare tap gives only start and
                        // finished.
                        listener.onPatternFinished(this);
                    }
                }
                break;
            default:
                break;
        }
        // Repaints on every event, including moves that hit nothing, so the trailing line follows
        // the finger.
        invalidate();
        return true;
    }

    private void hit(float x, float y) {
        int index = cellAt(x, y);
        if (index >= 0 && !hitIndexList.contains(index)) {
            hitIndexList.add(index);
            if (listener != null) {
                listener.onPatternProgress(this, new ArrayList<>(hitIndexList));
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        // Widths come from GestureUtils, whose density is 1 until init is called, so strokes are 2
        // and 3 raw pixels before that.
        float stroke = GestureUtils.dp2px(2);
        paint.setStrokeWidth(stroke);
        for (int i = 0; i < SIZE * SIZE; i++) {
            boolean hit = hitIndexList.contains(i);
            paint.setColor(hit ? hitColor : normalColor);
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), r, paint);
            if (hit) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), r / 3f, paint);
            }
        }
        paint.setColor(hitColor);
        paint.setStrokeWidth(GestureUtils.dp2px(3));
        for (int i = 1; i < hitIndexList.size(); i++) {
            int from = hitIndexList.get(i - 1);
            int to = hitIndexList.get(i);
            canvas.drawLine(centerX(from), centerY(from), centerX(to), centerY(to), paint);
        }
        if (drawing && !hitIndexList.isEmpty()) {
            int last = hitIndexList.get(hitIndexList.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
    }
}

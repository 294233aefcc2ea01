/*
 * Draws a node as a stroked ring with a filled centre dot. Both are painted in one colour, picked
 * by using the node's current state as an index into a four-entry table built from the constructor
 * arguments.
 */
package com.calberix.gesturelockviewgroup.nodeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Node drawn on the canvas: a ring with a filled centre, in the colour of its current state.
 */
public class GestureLockNodeViewDraw extends GestureLockNodeView {

    private final int[] stateColors;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockNodeViewDraw(Context context, int defaultColor, int movingColor, int correctColor,
                                   int incorrectColor) {
        super(context);
        // The order must match STATE_DEFAULT to STATE_INCORRECT (0 to 3), because onDraw indexes
        // this array directly with getState().
        stateColors = new int[]{defaultColor, movingColor, correctColor, incorrectColor};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(cx, cy);
        // For a 120 by 120 view the radius is 60 and the stroke is 5. The ring is drawn at radius
        // 55, so its stroke stays inside the bounds. Small views keep a stroke of at least 2 px.
        float stroke = Math.max(2f, radius / 12f);
        paint.setColor(stateColors[getState()]);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke, paint);
        paint.setStyle(Paint.Style.FILL);
        // The centre dot is a third of the outer radius, for example 20 when the radius is 60.
        canvas.drawCircle(cx, cy, radius / 3f, paint);
    }
}

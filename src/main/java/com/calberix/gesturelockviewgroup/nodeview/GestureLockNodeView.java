package com.calberix.gesturelockviewgroup.nodeview;

import android.content.Context;
import android.view.View;

import com.calberix.gesturelockviewgroup.listener.NodeStateListener;

/**
 * One node (dot) of the gesture grid. It is in one of four states; selecting it while drawing
 * moves it to {@link #STATE_MOVING}, and the result of a gesture marks it correct or incorrect.
 */
public abstract class GestureLockNodeView extends View implements NodeStateListener {

    /**
     * The values index the colour array of GestureLockNodeViewDraw, so they must stay 0 to 3 in
     * this order.
     */
    public static final int STATE_DEFAULT = 0;
    public static final int STATE_MOVING = 1;
    public static final int STATE_CORRECT = 2;
    public static final int STATE_INCORRECT = 3;

    private int state = STATE_DEFAULT;

    public GestureLockNodeView(Context context) {
        super(context);
    }

    public int getState() {
        return state;
    }

    /**
     * Any value outside 0 to 3 makes GestureLockNodeViewDraw fail when it looks up its colour.
     */
    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    @Override
    public void onNodeStateChanged(boolean isSelected, int itemIndex) {
        // Deselecting goes back to default, which also clears a correct or incorrect mark;
        // itemIndex plays no part.
        setState(isSelected ? STATE_MOVING : STATE_DEFAULT);
    }
}

package com.zaltavan.www.view.gesturelock.listener;

/**
 * Told the result of a gesture drawn in verify mode.
 */
public interface GestureEventListener {

    /**
     * @param matched true when the drawing equals the stored gesture
     */
    void onGestureEvent(boolean matched);
}

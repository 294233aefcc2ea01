package com.zaltavan.www.view.gesturelock.listener;

/**
 * Callbacks of the set mode: a new gesture is drawn, then drawn again to confirm it.
 */
public interface GesturePasswordSettingListener {

    /**
     * Called after the first drawing.
     *
     * @param length number of nodes drawn
     * @return false to reject the drawing; the next drawing is then a first drawing again
     */
    boolean onFirstInputComplete(int length);

    /**
     * The confirmation equals the first drawing; the gesture is stored.
     */
    void onSuccess();

    /**
     * The confirmation differs from the first drawing; setting starts again with a first drawing.
     */
    void onFail();
}

package com.calberix.gesturelockviewgroup.listener;

/**
 * Callback used to interact with the current gesture.
 */

public interface GestureCallback {

    /**
     * Called when the user finished a gesture.
     *
     * @param matched if gesture matched
     */
    void onGestureFinished(boolean matched);

    /**
     * Called when the user's gesture reaches the next node.
     *
     * @param nextNodeId id of the next node
     * @return true if the next node may be selected
     */
    boolean canSelectNode(int nextNodeId);
}

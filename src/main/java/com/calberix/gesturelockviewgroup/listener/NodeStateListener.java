package com.calberix.gesturelockviewgroup.listener;

/**
 * Listener notified when the selection state of a node changes.
 */

public interface NodeStateListener {

    /**
     * Reports a node entering or leaving the selected state, identified by its index.
     */
    void onNodeStateChanged(boolean isSelected, int itemIndex);


}

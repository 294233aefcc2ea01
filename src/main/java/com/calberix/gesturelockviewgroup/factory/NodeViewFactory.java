package com.calberix.gesturelockviewgroup.factory;

import com.calberix.gesturelockviewgroup.nodeview.GestureLockNodeView;

/**
 * Interface to be implemented by NodeViewFactories.<br>
 * {@link #createNodeView()} creates the {@link GestureLockNodeView} used to draw a node.
 */

public interface NodeViewFactory {

    /**
     * Each call is expected to return a new view, one per node in the grid.
     */
    GestureLockNodeView createNodeView();
}

package com.calberix.gesturelockviewgroup.factory;

import android.content.Context;

import com.calberix.gesturelockviewgroup.nodeview.GestureLockNodeView;
import com.calberix.gesturelockviewgroup.nodeview.GestureLockNodeViewDraw;

/**
 * A concrete implementation of the {@link NodeViewFactory} interface.<br>
 * This factory creates {@link com.calberix.gesturelockviewgroup.nodeview.GestureLockNodeViewDraw} nodes
 */

public class DrawNodeViewFactory implements NodeViewFactory {

    /**
     * Package-private and filled only by Builder.build; a factory made with the default
     * constructor has a null context.
     */
    Context context;
    private int defaultColor;
    private int movingColor;
    private int correctColor;
    private int incorrectColor;

    @Override
    public GestureLockNodeView createNodeView() {
        // Each call builds a separate view carrying the four colors captured at build time.
        return new GestureLockNodeViewDraw(context, defaultColor, movingColor, correctColor, incorrectColor);
    }

    /**
     * Builder for this factory class
     */
    public static class Builder {

        /**
         * Colors left unset stay 0, which as an ARGB int is fully transparent, so those states
         * draw invisibly.
         */
        Context context;
        int defaultColor;
        int movingColor;
        int correctColor;
        int incorrectColor;

        /**
         * @param context context passed to the created node views
         */
        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDefaultColor(int defaultColor) {
            this.defaultColor = defaultColor;
            return this;
        }

        public Builder setMovingColor(int movingColor) {
            this.movingColor = movingColor;
            return this;
        }

        public Builder setIncorrectColor(int incorrectColor) {
            this.incorrectColor = incorrectColor;
            return this;
        }

        public Builder setCorrectColor(int correctColor) {
            this.correctColor = correctColor;
            return this;
        }

        /**
         * Create a new instance of this factory matching the current builder
         *
         * @return NodeViewFactory for building DrawNodeViews
         */
        public NodeViewFactory build() {
            // Every field is copied, so later changes to the builder do not affect factories
            // already built.
            DrawNodeViewFactory factory = new DrawNodeViewFactory();
            factory.context = this.context;
            factory.defaultColor = this.defaultColor;
            factory.movingColor = this.movingColor;
            factory.incorrectColor = this.incorrectColor;
            factory.correctColor = this.correctColor;
            return factory;
        }
    }
}

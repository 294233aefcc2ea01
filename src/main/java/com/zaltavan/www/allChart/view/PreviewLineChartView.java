/*
 * Exposes the hellocharts preview line view with this package's zoom enum and listener type. Every
 * viewport change from the library is rewrapped as a package Viewport before it reaches the
 * listener.
 */
package com.zaltavan.www.allChart.view;

import android.content.Context;
import android.util.AttributeSet;

import com.zaltavan.www.allChart.gesture.ZoomType;
import com.zaltavan.www.allChart.listener.ViewportChangeListener;
import com.zaltavan.www.allChart.model.Viewport;

/**
 * hellocharts' preview line chart: the highlighted window can be dragged and zoomed, and each
 * move is told to the ViewportChangeListener.
 */
public class PreviewLineChartView extends lecho.lib.hellocharts.view.PreviewLineChartView {

    public PreviewLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setZoomType(ZoomType zoomType) {
        // The mapping goes by enum name, so this works only for names that hellocharts' ZoomType
        // also defines.
        setZoomType(lecho.lib.hellocharts.gesture.ZoomType.valueOf(zoomType.name()));
    }

    public void setViewportChangeListener(final ViewportChangeListener listener) {
        // The anonymous adapter keeps a reference to the given listener, and every library
        // callback is forwarded to it.
        setViewportChangeListener(new lecho.lib.hellocharts.listener.ViewportChangeListener() {
            @Override
            public void onViewportChanged(lecho.lib.hellocharts.model.Viewport viewport) {
                // Wrapping gives callers the package Viewport type instead of the hellocharts one.
                listener.onViewportChanged(new Viewport(viewport));
            }
        });
    }
}

/*
 * A TextView subclass that adds no behaviour; each constructor passes its arguments straight to
 * TextView.
 */
package com.zaltavan.www.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

public class AppTextView extends TextView {
    public AppTextView(Context context) {
        super(context);
    }

    /**
     * Used when the view is inflated from XML, with attrs carrying the layout's attributes.
     */
    public AppTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public AppTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

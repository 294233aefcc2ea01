package com.zaltavan.www.view.gesture.util;

import android.content.Context;

/**
 * Sizes for the gesture views. {@link #init(Context)} is called by the screens before the
 * pattern view is used.
 */
public class GestureUtils {

    /**
     * Until init runs, density stays 1, so dp2px returns its input unchanged.
     */
    private static float density = 1f;

    public static void init(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public static float dp2px(float dp) {
        return dp * density;
    }
}

/*
 * Computes a view's centre from its layout bounds with truncating integer division, e.g. left 10,
 * right 15 gives 12.
 */
package com.calberix.util;

import android.view.View;

public class ViewUtils {


    public static int getCenterX(View view) {
        return (view.getLeft() + view.getRight()) / 2;
    }


    public static int getCenterY(View view) {
        return (view.getTop() + view.getBottom()) / 2;
    }
}

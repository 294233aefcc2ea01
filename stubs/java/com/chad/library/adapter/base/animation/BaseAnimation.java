// Stands in for BaseRecyclerViewAdapterHelper's item load animation type
// (com.chad.library.adapter.base.animation.BaseAnimation), which no registry serves.
package com.chad.library.adapter.base.animation;

import android.animation.Animator;
import android.view.View;

/**
 * Gives the animators that play on a list row when it first comes into view.
 */
public interface BaseAnimation {
    Animator[] getAnimators(View view);
}

package com.zaltavan.www.view.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.view.View;

import com.chad.library.adapter.base.animation.BaseAnimation;

/**
 * Item load animation for the home list: the row slides up a little while fading in.
 */
public class LoadAnimation implements BaseAnimation {

    @Override
    public Animator[] getAnimators(View view) {
        // The row starts half its measured height below its place and slides to 0 while alpha goes
        // 0 to 1.
        return new Animator[]{
                ObjectAnimator.ofFloat(view, "translationY", view.getMeasuredHeight() / 2f, 0),
                ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        };
    }
}

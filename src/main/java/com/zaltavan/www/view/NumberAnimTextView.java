/*
 * setNumberString parses the string and runs a 1 s animation whose fraction scales the target,
 * rounding each frame to the target's decimal places. The prefix and postfix setters store their
 * part and redraw right away with the current number. showText joins all three parts, so every
 * setter works through the shared numberText.
 */
package com.zaltavan.www.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * TextView that counts up from 0 to a number, showing prefix + number + postfix. The number keeps
 * the decimal places of the string it was given; a string that is not a number is shown as it is.
 */
public class NumberAnimTextView extends TextView {

    private static final long DURATION = 1000;

    private String prefixString = "";
    private String postfixString = "";
    private String numberText = "";
    private ValueAnimator animator;

    public NumberAnimTextView(Context context) {
        super(context);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberAnimTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setNumberString(String number) {
        // Cancelling first stops an earlier animation from writing its frames over the new number.
        if (animator != null) {
            animator.cancel();
        }
        final BigDecimal target;
        try {
            // Surrounding spaces are trimmed; text that BigDecimal rejects, such as "12%", is
            // shown unchanged with no animation.
            target = new BigDecimal(number.trim());
        } catch (NumberFormatException e) {
            numberText = number;
            showText();
            return;
        }
        // A negative scale, as in "1E+3", is raised to 0 so frames show whole numbers.
        final int scale = Math.max(target.scale(), 0);
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // The last frame uses target itself, so "12.50" ends as 12.50; at fraction 0.5 the
                // frame shows 6.25.
                BigDecimal value = fraction >= 1f ? target
                        : target.multiply(new BigDecimal(fraction)).setScale(scale, RoundingMode.HALF_UP);
                numberText = value.toPlainString();
                showText();
            }
        });
        animator.start();
    }

    public void setPrefixString(String prefixString) {
        this.prefixString = prefixString;
        showText();
    }

    public void setPostfixString(String postfixString) {
        this.postfixString = postfixString;
        showText();
    }

    private void showText() {
        setText(prefixString + numberText + postfixString);
    }
}

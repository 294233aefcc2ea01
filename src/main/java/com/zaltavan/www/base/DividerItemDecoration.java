/*
 * getItemOffsets reserves a gap of size pixels after each child, and onDraw paints that same gap
 * before the children are drawn. Both methods test orientation == 0, so any other value gives
 * vertical dividers on the right.
 */
package com.zaltavan.www.base;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线：orientation 为 0 时在每行下方画 size 像素高、colour 颜色的线，否则在每列右侧
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int orientation;
    private final int size;
    private final Paint paint = new Paint();

    public DividerItemDecoration(Context context, int orientation, int size, int colour) {
        this.orientation = orientation;
        this.size = size;
        paint.setColor(colour);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == 0) {
            // Only the bottom inset is set; with size 2, each row is followed by a 2 px gap.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only the attached, visible children are walked, and each one, including the last, gets a
        // divider.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == 0) {
                // The rectangle runs from the child's bottom to bottom plus size, matching the
                // reserved gap. For example, a bottom of 100 with size 2 fills y 100 to 102 across
                // the padded width.
                c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                        child.getBottom() + size, paint);
            } else {
                c.drawRect(child.getRight(), parent.getPaddingTop(), child.getRight() + size,
                        parent.getHeight() - parent.getPaddingBottom(), paint);
            }
        }
    }
}

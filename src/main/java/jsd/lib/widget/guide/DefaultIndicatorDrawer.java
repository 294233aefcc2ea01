/*
 * Draws one slot of the indicator row per call: the inactive bitmap at slot drawIndex, and for the
 * selected slot the active bitmap centred over it, each cropped from its bitmap's top-left corner.
 */
package jsd.lib.widget.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

/**
 * 默认指示器绘制者
 */
public class DefaultIndicatorDrawer implements IndicatorDrawer {

    @Override
    public void draw(View attachedView, Canvas canvas, Bitmap activeBitmap, Bitmap inactiveBitmap, int inactiveWidth, int inactiveHeight, int activeWidth, int activeHeight, int spacing, int drawIndex, int selectedIndex, float offset) {
        // 绘制未选中指示器
        drawPart(canvas,inactiveBitmap,(inactiveWidth+spacing)*drawIndex,0,inactiveWidth,inactiveHeight,null);

        // 绘制选中指示器
        if(drawIndex==selectedIndex){
            // With inactiveWidth 20, spacing 10, activeWidth 12 and drawIndex 2, left is
            // 30*2+(20-12)/2 = 64; integer division drops odd halves, and an active size larger
            // than the inactive one gives negative offsets.
            drawPart(canvas,activeBitmap,(inactiveWidth+spacing)*drawIndex+(inactiveWidth-activeWidth)/2,(inactiveHeight-activeHeight)/2,activeWidth,activeHeight,null);
        }
    }

    /**
     * 绘制bitmap左上角的一部分
     */
    public void drawPart(Canvas canvas, Bitmap bitmap, int left, int top, int w, int h, Paint paint) {
        // Source and destination have the same size, so the bitmap's top-left w by h pixels are
        // copied unscaled instead of the whole bitmap being resized.
        Rect src = new Rect(0, 0, w, h);
        Rect dst = new Rect(left, top, w + left, h + top);
        canvas.drawBitmap(bitmap, src, dst, paint);
    }
}

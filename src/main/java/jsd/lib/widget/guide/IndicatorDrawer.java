package jsd.lib.widget.guide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * 内容导航器绘制者接口
 */
public interface IndicatorDrawer {
    /**
     * 绘制方法
     * @param attachedView 附加的view
     * @param canvas 画布
     * @param activeBitmap 激活符号bitmap
     * @param inactiveBitmap 未激活符号bitmap
     * @param inactiveWidth 未激活符号宽度
     * @param inactiveHeight 未激活符号高度
     * @param activeWidth 激活符号宽度
     * @param activeHeight 激活符号高度
     * @param spacing 未激活符号间隙
     * @param drawIndex 当前绘制的索引
     * @param selectedIndex 当前选中索引
     * @param offset 偏移
     */
    public void draw(View attachedView,Canvas canvas,Bitmap activeBitmap,Bitmap inactiveBitmap,int inactiveWidth,int inactiveHeight,int activeWidth,int activeHeight,int spacing,int drawIndex,int selectedIndex, float offset);
}

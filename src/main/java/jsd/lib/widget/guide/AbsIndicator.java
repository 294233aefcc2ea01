package jsd.lib.widget.guide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 界面导航器布局
 */
public class AbsIndicator extends View {

	/** 激活的符号bitmap **/
	private Bitmap activeBitmap;

	/** 未激活的符号bitmap **/
	private Bitmap inactiveBitmap;

	/** 未激活符号的宽 **/
	private int inactiveWidth;

	/** 未激活符号的高 **/
	private int inactiveHeight;

	/** 激活符号的宽 **/
	private int activeWidth;

	/** 激活符号的高 **/
	private int activeHeight;

	/** 总符号数量 **/
	private int count;

	/** 当前选中符号索引 **/
	private int selectedIndex;

	/** 未激活符号之间的间隔 **/
	private int spacing;

	/** 偏移量 **/
	private float offset;

	/** 绘制某个符号的drawable回调 **/
	private IndicatorDrawer drawer;

	/** 上下文 **/
	private Context context;

	public AbsIndicator(Context c, AttributeSet attrs) {
		super(c, attrs);
		// Clearing willNotDraw makes onDraw run for this plain View. Only this constructor clears
		// it.
		this.setWillNotDraw(false);
		this.context = c;
	}

	public AbsIndicator(Context c) {
		super(c, null);
		this.context = c;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Nothing is drawn until configure sets count and drawer. The drawer is then called once
		// per symbol index, from 0 to count-1, and does all the painting.
		for (int i = 0; i<count; i++) {
			if(drawer!=null)drawer.draw(this,canvas,activeBitmap,inactiveBitmap,inactiveWidth,inactiveHeight,activeWidth,activeHeight,spacing,i,selectedIndex,offset);
		}
	}

	/**
	 * 应用参数
	 * @param activeResId 激活符号资源id
	 * @param inactiveWidth 未激活符号宽度
	 * @param inactiveHeight 未激活符号高度
	 * @param inactiveResId 未激活符号资源id
	 * @param activeWidth 激活符号宽度
	 * @param activeHeight 激活符号高度
	 * @param count 符号数量
	 * @param spacing 未激活符号间隙
	 * @param drawer 绘制回调
	 */
	private void applyParams(int activeResId,int inactiveWidth,int inactiveHeight,int inactiveResId,int activeWidth,int activeHeight,int count,int spacing,IndicatorDrawer drawer){
		// Both bitmaps are decoded again on every configure call, so the resource ids must refer
		// to decodable images.
		this.activeBitmap = BitmapFactory.decodeResource(context.getResources(), activeResId);
		this.inactiveBitmap = BitmapFactory.decodeResource(context.getResources(), inactiveResId);
		this.count = count;
		this.spacing = spacing;
		this.drawer = drawer;
		this.inactiveHeight = inactiveHeight;
		this.inactiveWidth = inactiveWidth;
		this.activeHeight = activeHeight;
		this.activeWidth = activeWidth;
	}

	/**
	 * 更新布局尺寸
	 */
	private void updateLayoutSize(){
		// getLayoutParams returns null until the view has a parent, so configure must be called
		// after the indicator is added to a layout.
		ViewGroup.LayoutParams layoutParams = getLayoutParams();
		// Each slot takes the larger of the active and inactive sizes, so either symbol fits.
		int w = activeWidth>inactiveWidth?activeWidth:inactiveWidth;
		int h = activeHeight>inactiveHeight?activeHeight:inactiveHeight;
		// Example: count 3, slot width 20, spacing 10 gives 3*20+2*10 = 80 px. With count 0 the
		// width becomes -spacing.
		layoutParams.width = w*count+(count-1)*spacing;
		layoutParams.height = h;
		setLayoutParams(layoutParams);
	}

	/**
	 * 设置选中符号索引及偏移量，并重绘
	 */
	public void setSelectedIndex(int selectedIndex, float offset) {
		this.selectedIndex = selectedIndex;
		this.offset = offset;
		invalidate();
	}

	/**
	 * 配置方法
	 * @param activeResId 激活符号资源id
	 * @param inactiveWidth 未激活符号宽度
	 * @param inactiveHeight 未激活符号高度
	 * @param inactiveResId 未激活符号资源id
	 * @param activeWidth 激活符号宽度
	 * @param activeHeight 激活符号高度
	 * @param count 符号数量
	 * @param spacing 未激活符号间隙
	 * @param drawer 绘制回调
	 */
	public void configure(int activeResId,int inactiveWidth,int inactiveHeight,int inactiveResId,int activeWidth,int activeHeight,int count,int spacing,IndicatorDrawer drawer){
		// Sizes and count must be stored before updateLayoutSize reads them; invalidate then
		// redraws with the new bitmaps.
		applyParams(activeResId,inactiveWidth,inactiveHeight,inactiveResId,activeWidth,activeHeight,count,spacing,drawer);
		updateLayoutSize();
		invalidate();
	}
}

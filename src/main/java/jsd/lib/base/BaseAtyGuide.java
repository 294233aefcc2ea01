/*
 * First-run guide screen: a ViewPager shows one full-size image for each resource that
 * getGuideImages returns, and a page indicator sized to that count follows the swipe. The adapter
 * asks getGuideImages again for every page and for the count, so the subclass should return the
 * same array each time. The experience and skip buttons only forward to onExperience and onJump,
 * so leaving the screen is up to the subclass.
 */
package jsd.lib.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import jsd.lib.baseandroid.R;
import jsd.lib.util.DensityUtil;
import jsd.lib.widget.guide.AbsIndicator;
import jsd.lib.widget.guide.DefaultIndicatorDrawer;
import jsd.lib.widget.guide.GuidePagerAdapter;

/**
 * 首次引导界面
 */
public abstract class BaseAtyGuide extends FragmentActivity implements
		ViewPager.OnPageChangeListener {
	private ViewPager guidePager;
	/** 体验按钮 */
	protected TextView experienceText;
	/** 跳过 */
	protected TextView jumpText;
	/** 指示器 */
	private AbsIndicator indicator;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.base_aty_guide);
		guidePager = findViewById(R.id.guidePager);
		experienceText = findViewById(R.id.tvLijitiyan);
		jumpText = findViewById(R.id.tvJump);
		indicator = findViewById(R.id.indicator);
		
		getGuideImages();
		 getIndicatorNormalRes();
		getIndicatorSelectedRes();
		// The indicator is configured before the pager is built and registers this activity as its
		// listener, so the first scroll callback finds it ready.
		initIndicator();
		initPager();
		experienceText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onExperience();
			}
		});
		jumpText.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				onJump();
			}
		});
	}

	private void initPager() {
		guidePager.setAdapter(new GuidePagerAdapter(guidePager) {
			@SuppressWarnings("deprecation")
			@Override
			public View getItemView(int position) {
				// A new ImageView is made for each requested position; FIT_XY stretches the image
				// to fill the page whatever its aspect ratio.
				ImageView imageView = new ImageView(BaseAtyGuide.this);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);
				imageView.setImageResource(getGuideImages()[position]);
				return imageView;
			}

			@Override
			public int getCount() {
				return getGuideImages().length;
			}
		});
		// Registers this activity, which implements the listener, so page scrolls reach
		// onPageScrolled.
		guidePager.addOnPageChangeListener(this);
	}

	private void initIndicator() {
		// Passes the selected and normal resources, the page count, and several sizes that are
		// each 10 dp converted to pixels for this screen's density.
		indicator.configure(getIndicatorSelectedRes(),
				DensityUtil.dpToPx(this, 10.0f), DensityUtil.dpToPx(this, 10.0f),
				getIndicatorNormalRes(), DensityUtil.dpToPx(this, 10.0f),
				DensityUtil.dpToPx(this, 10.0f), getGuideImages().length,
				DensityUtil.dpToPx(this, 10.0f), new DefaultIndicatorDrawer());
	}

	/**
	 * ViewPager reports the left visible page plus a fraction: halfway from page 1 to page 2
	 * arrives as (1, 0.5).
	 */
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		// The indicator follows the pages as they are swiped.
		indicator.setSelectedIndex(position, positionOffset);
	}

	/**
	 * 体验
	 */
	protected abstract void onExperience();

	/**
	 * 跳过
	 */
	protected abstract void onJump();
	/**
	 * 获取图片
	 */
	protected abstract int[] getGuideImages();

	/**
	 * 获取指示器未选中状态资源
	 */
	protected abstract int getIndicatorNormalRes();

	/**
	 * 获取指示器选中状态资源
	 */
	protected abstract int getIndicatorSelectedRes();
}

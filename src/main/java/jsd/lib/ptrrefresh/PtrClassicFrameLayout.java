/*
 * Pull-to-refresh container whose header is a centered gray text line that changes with the pull
 * position and refresh state reported through onStateChanged.
 */
package jsd.lib.ptrrefresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * 带文字头部的下拉刷新容器
 */
public class PtrClassicFrameLayout extends PtrFrameLayout {
	private TextView headerText;

	public PtrClassicFrameLayout(Context context) {
		this(context, null);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PtrClassicFrameLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		headerText = new TextView(context);
		headerText.setGravity(Gravity.CENTER);
		headerText.setTextColor(Color.GRAY);
		// 16 dp of vertical padding, truncated to whole pixels.
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		headerText.setPadding(0, padding, 0, padding);
		headerText.setText("下拉刷新");
		setHeaderView(headerText);
	}

	@Override
	protected void onStateChanged(int offset, boolean refreshing, boolean complete) {
		if (complete) {
			headerText.setText("刷新完成");
		} else if (refreshing) {
			headerText.setText("正在刷新...");
		} else {
			// While pulling, the hint switches to the release text once the content has moved down
			// by the full measured header height.
			headerText.setText(offset >= headerText.getMeasuredHeight() ? "释放刷新" : "下拉刷新");
		}
	}
}

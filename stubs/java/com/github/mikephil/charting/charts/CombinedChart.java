// Stands in for part of MPAndroidChart (com.github.mikephil.charting), which no registry serves.
// Written from the app's callers (HomeDetailsActivity, DistrictActivity): only what they call.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.CombinedData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * A chart of bars and a line over one X axis. Each data set is scaled on the Y axis it depends
 * on (left or right); the axes are labelled through their formatters, and each value is written
 * over its bar or point through its data set's formatter. It can animate in, and be zoomed
 * (double tap, pinch) and moved while zoomed.
 */
public class CombinedChart extends View {
    private static final int BAR_COLOR = Color.rgb(0x5b, 0x9b, 0xd5);
    private static final int LINE_COLOR = Color.rgb(0xed, 0x7d, 0x31);
    private static final int TEXT_COLOR = Color.rgb(0x44, 0x44, 0x44);
    /**
     * Bars here are 0.6 of an X unit wide; MPAndroidChart's BarData defaults to 0.85 and lets the
     * caller change it.
     */
    private static final float BAR_WIDTH = 0.6f;
    private static final int Y_LABELS = 5;

    /**
     * The description can be configured but onDraw never draws it, whereas MPAndroidChart draws an
     * enabled description at the lower right.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final XAxis xAxis = new XAxis();
    private final DecimalFormat defaultFormat = new DecimalFormat("0.##");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleDetector;

    private CombinedData data;
    private DrawOrder[] drawOrder = {DrawOrder.BAR, DrawOrder.BUBBLE, DrawOrder.LINE, DrawOrder.CANDLE, DrawOrder.SCATTER};
    private boolean drawGridBackground;
    private boolean drawBarShadow;
    private boolean highlightFullBarEnabled;
    private boolean pinchZoom;
    private boolean doubleTapToZoomEnabled = true;
    private boolean scaleXEnabled = true;
    private boolean scaleYEnabled = true;
    private float phaseX = 1f;
    private float phaseY = 1f;

    // The content area and the zoom: scale per axis, offset in pixels.
    private final RectF content = new RectF();
    private float scaleX = 1f;
    private float scaleY = 1f;
    private float offsetX;
    private float offsetY;

    public enum DrawOrder {
        BAR, BUBBLE, CANDLE, LINE, SCATTER
    }

    public CombinedChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        textPaint.setColor(TEXT_COLOR);
        textPaint.setTextSize(10 * getResources().getDisplayMetrics().scaledDensity);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (doubleTapToZoomEnabled) {
                    zoom(scaleXEnabled ? 1.4f : 1f, scaleYEnabled ? 1.4f : 1f, e.getX(), e.getY());
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                offsetX -= distanceX;
                offsetY -= distanceY;
                clampOffsets();
                invalidate();
                return true;
            }
        });
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float fx = detector.getScaleFactor();
                float fy = fx;
                if (!pinchZoom) {
                    // Each axis follows the fingers' spread along it.
                    fx = detector.getPreviousSpanX() > 0 ? detector.getCurrentSpanX() / detector.getPreviousSpanX() : 1f;
                    fy = detector.getPreviousSpanY() > 0 ? detector.getCurrentSpanY() / detector.getPreviousSpanY() : 1f;
                }
                zoom(scaleXEnabled ? fx : 1f, scaleYEnabled ? fy : 1f, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    /** Fills the area behind the data with a light grey. */
    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
        invalidate();
    }

    /** Draws a light full-height column behind each bar. */
    public void setDrawBarShadow(boolean enabled) {
        drawBarShadow = enabled;
        invalidate();
    }

    /** Kept only: this chart draws no highlight. */
    public void setHighlightFullBarEnabled(boolean enabled) {
        highlightFullBarEnabled = enabled;
    }

    /** The order the kinds of data are drawn in; later ones are painted over earlier ones. */
    public void setDrawOrder(DrawOrder[] order) {
        drawOrder = order;
        invalidate();
    }

    public void setData(CombinedData data) {
        this.data = data;
        scaleX = 1f;
        scaleY = 1f;
        offsetX = 0f;
        offsetY = 0f;
        invalidate();
    }

    /** Pinch zoom scales both axes alike; otherwise each axis follows the fingers along it. */
    public void setPinchZoom(boolean enabled) {
        pinchZoom = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        doubleTapToZoomEnabled = enabled;
    }

    public void setScaleXEnabled(boolean enabled) {
        scaleXEnabled = enabled;
    }

    public void setScaleYEnabled(boolean enabled) {
        scaleYEnabled = enabled;
    }

    /**
     * Animates the chart in ("设置动画"): along X over the first duration (ms), the values growing
     * from the base over the second.
     */
    public void animateXY(int durationMillisX, int durationMillisY) {
        animatePhase(durationMillisX, true);
        animatePhase(durationMillisY, false);
    }

    private void animatePhase(int duration, final boolean alongX) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                if (alongX) {
                    phaseX = value;
                } else {
                    phaseY = value;
                }
                invalidate();
            }
        });
        animator.start();
    }

    private void zoom(float fx, float fy, float px, float py) {
        // Each scale is held between 1 and 20; MPAndroidChart by default sets no upper limit on
        // zoom.
        float newScaleX = Math.max(1f, Math.min(20f, scaleX * fx));
        float newScaleY = Math.max(1f, Math.min(20f, scaleY * fy));
        // Keep the point under the fingers where it is.
        float fromLeft = px - content.left;
        offsetX = fromLeft - (fromLeft - offsetX) * (newScaleX / scaleX);
        float fromBottom = content.bottom - py;
        offsetY = (fromBottom + offsetY) * (newScaleY / scaleY) - fromBottom;
        scaleX = newScaleX;
        scaleY = newScaleY;
        clampOffsets();
        invalidate();
    }

    private void clampOffsets() {
        offsetX = Math.min(0f, Math.max(content.width() - content.width() * scaleX, offsetX));
        offsetY = Math.max(0f, Math.min(content.height() * scaleY - content.height(), offsetY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null) {
            return super.onTouchEvent(event);
        }
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN && getParent() != null) {
            // While zoomed the fingers move the chart, not the list around it.
            getParent().requestDisallowInterceptTouchEvent(scaleX > 1f || scaleY > 1f);
        }
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    // ---- drawing

    /** The value range of one axis: the data scaled on it, widened to whole label steps. */
    private static final class Range {
        float min;
        float max;
        float step;
        boolean hasData;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        LineDataSet line = data.getLineData() == null ? null : data.getLineData().getDataSet();
        BarDataSet bars = data.getBarData() == null ? null : data.getBarData().getDataSet();
        Range left = yRange(line, bars, YAxis.AxisDependency.LEFT, axisLeft);
        Range right = yRange(line, bars, YAxis.AxisDependency.RIGHT, axisRight);

        float gap = 4 * density;
        float textHeight = textPaint.getFontSpacing();
        boolean xLabelsBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        boolean showLegend = legend.isEnabled() && (line != null || bars != null);
        float leftWidth = left.hasData && axisLeft.isEnabled() ? labelWidth(left, axisLeft) + 2 * gap : 2 * gap;
        float rightWidth = right.hasData && axisRight.isEnabled() ? labelWidth(right, axisRight) + 2 * gap : 2 * gap;
        float xLabelHeight = xAxis.isEnabled() ? textHeight + gap : 0;
        content.set(getPaddingLeft() + leftWidth,
                getPaddingTop() + textHeight + (xLabelsBottom ? 0 : xLabelHeight),
                getWidth() - getPaddingRight() - rightWidth,
                getHeight() - getPaddingBottom() - (xLabelsBottom ? xLabelHeight : 0) - (showLegend ? textHeight + gap : 0));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }
        clampOffsets();

        float xMin;
        float xMax;
        float[] xData = xDataRange(line, bars);
        xMin = xAxis.getCustomMinimum() != null ? xAxis.getCustomMinimum() : xData[0];
        xMax = xAxis.getCustomMaximum() != null ? xAxis.getCustomMaximum() : xData[1];
        if (xMax <= xMin) {
            xMax = xMin + 1;
        }

        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(density);
        paint.setColor(Color.LTGRAY);
        // Only a base line is drawn under the data; MPAndroidChart also draws grid lines for each
        // enabled axis by default.
        canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);

        drawYLabels(canvas, left, axisLeft, true);
        drawYLabels(canvas, right, axisRight, false);
        drawXLabels(canvas, xMin, xMax, xLabelsBottom);

        canvas.save();
        canvas.clipRect(content.left, content.top - textHeight, content.right, content.bottom);
        // Only bars and the line are drawn, and BUBBLE, CANDLE and SCATTER in the order are passed
        // over, unlike MPAndroidChart, which draws those kinds too.
        for (DrawOrder order : drawOrder) {
            if (order == DrawOrder.BAR && bars != null) {
                Range range = bars.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                drawBars(canvas, bars, range, xMin, xMax);
            } else if (order == DrawOrder.LINE && line != null) {
                Range range = line.getAxisDependency() == YAxis.AxisDependency.RIGHT ? right : left;
                drawLine(canvas, line, range, xMin, xMax);
            }
        }
        canvas.restore();

        if (showLegend) {
            drawLegend(canvas, line, bars);
        }
    }

    private float xToPixel(float x, float xMin, float xMax) {
        return content.left + (x - xMin) / (xMax - xMin) * content.width() * scaleX + offsetX;
    }

    private float yToPixel(float y, Range range) {
        return content.bottom - (y - range.min) / (range.max - range.min) * content.height() * scaleY + offsetY;
    }

    private Range yRange(LineDataSet line, BarDataSet bars, YAxis.AxisDependency side, YAxis axis) {
        Range range = new Range();
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        // MPAndroidChart takes an axis range from the data values alone and by default adds 10
        // percent space above and below, so the range need not reach zero. This stub always
        // includes zero for bars and adds no space, widening only to whole label steps.
        if (bars != null && bars.getAxisDependency() == side) {
            // Bars stand on zero.
            min = 0f;
            max = 0f;
            for (Entry entry : bars.getEntries()) {
                min = Math.min(min, entry.getY());
                max = Math.max(max, entry.getY());
            }
            range.hasData = true;
        }
        if (line != null && line.getAxisDependency() == side) {
            for (Entry entry : line.getEntries()) {
                min = Math.min(min, entry.getY());
                max = Math.max(max, entry.getY());
            }
            range.hasData = !line.getEntries().isEmpty() || range.hasData;
        }
        if (!range.hasData || min > max) {
            min = 0f;
            max = 1f;
        }
        if (axis.getCustomMinimum() != null) {
            min = axis.getCustomMinimum();
            max = Math.max(max, min);
        }
        float span = max - min;
        if (span == 0) {
            span = Math.abs(max) > 0 ? Math.abs(max) : 1f;
        }
        float rawStep = span / Y_LABELS;
        float magnitude = (float) Math.pow(10, Math.floor(Math.log10(rawStep)));
        float normalized = rawStep / magnitude;
        float step = (normalized <= 1 ? 1 : normalized <= 2 ? 2 : normalized <= 5 ? 5 : 10) * magnitude;
        range.step = step;
        range.min = axis.getCustomMinimum() != null ? min : (float) Math.floor(min / step) * step;
        range.max = (float) Math.ceil(max / step) * step;
        if (range.max <= range.min) {
            range.max = range.min + step;
        }
        return range;
    }

    private float[] xDataRange(LineDataSet line, BarDataSet bars) {
        float min = Float.MAX_VALUE;
        float max = -Float.MAX_VALUE;
        if (line != null) {
            for (Entry entry : line.getEntries()) {
                min = Math.min(min, entry.getX());
                max = Math.max(max, entry.getX());
            }
        }
        if (bars != null) {
            for (Entry entry : bars.getEntries()) {
                // Room for the bar's width on both sides.
                min = Math.min(min, entry.getX() - 0.5f);
                max = Math.max(max, entry.getX() + 0.5f);
            }
        }
        return min > max ? new float[]{0f, 1f} : new float[]{min, max};
    }

    private String format(IAxisValueFormatter formatter, float value, AxisBase axis) {
        return formatter != null ? formatter.getFormattedValue(value, axis) : defaultFormat.format(value);
    }

    private float labelWidth(Range range, YAxis axis) {
        float width = 0;
        for (float value = range.min; value <= range.max + range.step / 2; value += range.step) {
            width = Math.max(width, textPaint.measureText(format(axis.getValueFormatter(), value, axis)));
        }
        return width;
    }

    private void drawYLabels(Canvas canvas, Range range, YAxis axis, boolean onLeft) {
        if (!range.hasData || !axis.isEnabled()) {
            return;
        }
        float gap = 4 * density;
        textPaint.setTextAlign(onLeft ? Paint.Align.RIGHT : Paint.Align.LEFT);
        float x = onLeft ? content.left - gap : content.right + gap;
        for (float value = range.min; value <= range.max + range.step / 2; value += range.step) {
            float y = yToPixel(value, range);
            if (y >= content.top - 1 && y <= content.bottom + 1) {
                canvas.drawText(format(axis.getValueFormatter(), value, axis), x, y + textPaint.getTextSize() / 3, textPaint);
            }
        }
    }

    private void drawXLabels(Canvas canvas, float xMin, float xMax, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        textPaint.setTextAlign(Paint.Align.CENTER);
        float unit = content.width() * scaleX / (xMax - xMin);
        List<String> labels = new ArrayList<>();
        float widest = 0;
        int first = (int) Math.ceil(xMin);
        for (int x = first; x <= xMax; x++) {
            String label = format(xAxis.getValueFormatter(), x, xAxis);
            labels.add(label);
            widest = Math.max(widest, textPaint.measureText(label));
        }
        // Skip labels that would overlap.
        int every = Math.max(1, (int) Math.ceil(widest * 1.1f / unit));
        float y = bottom ? content.bottom + textPaint.getFontSpacing() : content.top - textPaint.getFontSpacing() / 3;
        for (int i = 0; i < labels.size(); i += every) {
            float px = xToPixel(first + i, xMin, xMax);
            if (px >= content.left - 1 && px <= content.right + 1) {
                canvas.drawText(labels.get(i), px, y, textPaint);
            }
        }
    }

    private void drawBars(Canvas canvas, BarDataSet set, Range range, float xMin, float xMax) {
        List<BarEntry> entries = set.getEntries();
        float halfWidth = BAR_WIDTH / 2 * content.width() * scaleX / (xMax - xMin);
        float base = Math.max(range.min, Math.min(range.max, 0f));
        float basePixel = yToPixel(base, range);
        int shown = (int) Math.ceil(entries.size() * phaseX);
        textPaint.setTextAlign(Paint.Align.CENTER);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < shown; i++) {
            Entry entry = entries.get(i);
            float cx = xToPixel(entry.getX(), xMin, xMax);
            if (drawBarShadow) {
                paint.setColor(Color.rgb(230, 230, 230));
                canvas.drawRect(cx - halfWidth, content.top, cx + halfWidth, content.bottom, paint);
            }
            float top = yToPixel(base + (entry.getY() - base) * phaseY, range);
            paint.setColor(BAR_COLOR);
            canvas.drawRect(cx - halfWidth, Math.min(top, basePixel), cx + halfWidth, Math.max(top, basePixel), paint);
            float textY = entry.getY() >= base ? top - 2 * density : top + textPaint.getFontSpacing();
            canvas.drawText(format(set.getValueFormatter(), entry.getY(), axisOf(set.getAxisDependency())), cx, textY, textPaint);
        }
    }

    private void drawLine(Canvas canvas, LineDataSet set, Range range, float xMin, float xMax) {
        List<Entry> entries = set.getEntries();
        int shown = (int) Math.ceil(entries.size() * phaseX);
        if (shown == 0) {
            return;
        }
        List<PointF> points = new ArrayList<>();
        for (int i = 0; i < shown; i++) {
            Entry entry = entries.get(i);
            // Line points grow from the axis minimum as phaseY runs from 0 to 1; MPAndroidChart
            // multiplies each y by phaseY, so its lines grow from zero.
            points.add(new PointF(xToPixel(entry.getX(), xMin, xMax),
                    yToPixel(range.min + (entry.getY() - range.min) * phaseY, range)));
        }
        Path path = new Path();
        path.moveTo(points.get(0).x, points.get(0).y);
        for (int i = 1; i < points.size(); i++) {
            PointF from = points.get(i - 1);
            PointF to = points.get(i);
            if (set.getMode() == LineDataSet.Mode.CUBIC_BEZIER) {
                float midX = (from.x + to.x) / 2;
                path.cubicTo(midX, from.y, midX, to.y, to.x, to.y);
            } else {
                path.lineTo(to.x, to.y);
            }
        }
        paint.setColor(LINE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * density);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        textPaint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < points.size(); i++) {
            PointF point = points.get(i);
            canvas.drawCircle(point.x, point.y, 3 * density, paint);
            canvas.drawText(format(set.getValueFormatter(), entries.get(i).getY(), axisOf(set.getAxisDependency())),
                    point.x, point.y - 5 * density, textPaint);
        }
    }

    private YAxis axisOf(YAxis.AxisDependency dependency) {
        return dependency == YAxis.AxisDependency.RIGHT ? axisRight : axisLeft;
    }

    private void drawLegend(Canvas canvas, LineDataSet line, BarDataSet bars) {
        float size = textPaint.getTextSize();
        float x = getPaddingLeft() + 4 * density;
        float baseline = getHeight() - getPaddingBottom() - textPaint.getFontMetrics().descent;
        textPaint.setTextAlign(Paint.Align.LEFT);
        paint.setStyle(Paint.Style.FILL);
        if (bars != null) {
            x = legendItem(canvas, BAR_COLOR, bars.getLabel(), x, baseline, size);
        }
        if (line != null) {
            legendItem(canvas, LINE_COLOR, line.getLabel(), x, baseline, size);
        }
    }

    private float legendItem(Canvas canvas, int color, String label, float x, float baseline, float size) {
        paint.setColor(color);
        canvas.drawRect(x, baseline - size, x + size, baseline, paint);
        x += size + 4 * density;
        String text = label == null ? "" : label;
        canvas.drawText(text, x, baseline, textPaint);
        return x + textPaint.measureText(text) + 12 * density;
    }
}

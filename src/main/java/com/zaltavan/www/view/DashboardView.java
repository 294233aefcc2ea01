/*
 * Draws a gauge: a 240-degree arc with a gap at the bottom, onto which a value from 350 to 950 is
 * mapped, plus a progress arc with a knob, tick marks and centred labels. onMeasure makes the view
 * square from the width and sets the rectangles and offsets that onDraw uses. updateData starts an
 * AnimatorSet whose listeners write currentValue, animatedAngle and backgroundColor. isIdle,
 * toggled by the set's listener, tells onDraw whether to read the settled value or the animated
 * angle, and it blocks new updates during a run.
 */
package com.zaltavan.www.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Paint.Align;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import jsd.lib.baseandroid.R;

public class DashboardView extends View {

    private Paint paint; //画笔
    /**
     * Canvas angles run clockwise from three o'clock, so the arc spans 150 to 390 degrees and is
     * centred on twelve o'clock at 270.
     */
    private int startAngle =150; //起始角度
    private int sweepAngle = 240; //扫过角度
    /**
     * angleForValue maps 350 to 0 degrees and 950 to the full 240; updateData accepts only this
     * inclusive range.
     */
    private int minValue = 350;   //最小值
    private int maxValue = 950;   //最大值
    private float centerX;  //中心点x坐标
    private float centerY;  //中心点y坐标
    private int padding;   // 内边距值
    private int radius;    //半径
    private int backgroundColor; //背景色
    private int[] colors; //背景色数组
    private int arcStrokeWidth;  //线宽
    private int tickStrokeWidth;
    private int pointerStrokeWidth;
    private float innerRectOffset;
    private float textOffset;

    /**
     * 240 degrees over 10 segments puts major ticks 24 degrees apart; 3 subdivisions put minor
     * ticks 8 degrees apart.
     */
    private int tickCount = 10; //主刻度段数
    private int subTickCount = 3; // 每段的细分数
    private RectF outerRect; //外框
    private RectF innerRect; //里边框
    private RectF tickRect;  //刻度框
    private String unitText = "";
    private Path path;
    private Rect textBounds;
    private String[] scaleLabels = new String[]{"", "", "", "", "", "", "", "", "", "", ""};
    private float animatedAngle;

    private int currentValue = minValue;
    private int targetValue = currentValue;
    private String valueText = "0";
    private String subText = "- 亿元";
    private boolean isIdle = true;


    public DashboardView(Context context) {
        this(context, null);
    }

    public DashboardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DashboardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }

    /**
     * Runs from the three-argument constructor, which the other constructors reach through
     * this(...), so the paint and rectangles exist before measuring.
     */
    private void init() {
        arcStrokeWidth = dpToPx(10);
        tickStrokeWidth = dpToPx(3);
        pointerStrokeWidth = dpToPx(10);

        paint = new Paint();
        paint.setAntiAlias(true); //是否抗锯齿
        paint.setStrokeCap(Cap.ROUND); //画笔笔头样式

        outerRect = new RectF();
        innerRect = new RectF();
        tickRect = new RectF();
        path = new Path();
        textBounds = new Rect();

        colors = new int[]{ContextCompat.getColor(getContext(), R.color.transparent)};
        backgroundColor = colors[0];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // The largest padding is applied to all four sides so the square stays centred.
        padding = Math.max(Math.max(getPaddingLeft(), getPaddingTop()), Math.max(getPaddingRight(), getPaddingBottom()));
        setPadding(padding, padding, padding, padding);

        innerRectOffset = padding + (float) arcStrokeWidth / 2 + dpToPx(8);
        textOffset = innerRectOffset + pointerStrokeWidth + dpToPx(1) + dpToPx(5);


        // Both dimensions come from the width spec, defaulting to 220dp; the height is 30dp
        // shorter, which clips space under the arc's bottom gap.
        int size = resolveSize(dpToPx(220), widthMeasureSpec);
        radius = (size - padding * 2) / 2;

        setMeasuredDimension(size, size - dpToPx(30));

        // centerY uses the width too, since the circle's bounding square has the full width as its
        // side.
        centerX = centerY = getMeasuredWidth() / 2f;

        // Inset by half the arc stroke so a stroke centred on this rect stays inside the padding;
        // its radius is radius minus arcStrokeWidth/2.
        outerRect.set(padding + (float) arcStrokeWidth / 2, padding + (float) arcStrokeWidth / 2,
                getMeasuredWidth() - padding - (float) arcStrokeWidth / 2,
                getMeasuredWidth() - padding - (float) arcStrokeWidth / 2);

        // Inset by innerRectOffset plus half the pointer stroke, so the ring's outer edge lies at
        // innerRectOffset, just outside where the ticks start.
        innerRect.set(innerRectOffset + (float) pointerStrokeWidth / 2, innerRectOffset + (float) pointerStrokeWidth / 2,
                getMeasuredWidth() - innerRectOffset - (float) pointerStrokeWidth / 2,
                getMeasuredWidth() - innerRectOffset - (float) pointerStrokeWidth / 2);

        paint.setTextSize(dpToPx(10));
        paint.getTextBounds("0", 0, "0".length(), textBounds);

        tickRect.set(textOffset + textBounds.height(), textOffset + textBounds.height(),
                getMeasuredWidth() - textOffset - textBounds.height(),
                getMeasuredWidth() - textOffset - textBounds.height());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawColor(backgroundColor); //画布

        //画外圈
        paint.setStrokeCap(Cap.ROUND);
        paint.setStyle(Style.STROKE);
        paint.setStrokeWidth(tickStrokeWidth);
        paint.setAlpha(80);
        // A faint full-length track, trimmed by one degree at each end and drawn with
        // tickStrokeWidth.
        canvas.drawArc(outerRect, startAngle + 1, sweepAngle - 2, false, paint); //画背景弧

        //画进度

        paint.setAlpha(255);
        // animatedAngle is absolute, so the animated branch subtracts startAngle for the sweep,
        // while the idle branch adds it for the knob.
        if (isIdle) {
            paint.setShader(createSweepGradient()); //渐变填充
            canvas.drawArc(outerRect, startAngle + 1, angleForValue(currentValue) - 2, false, paint);

            // radius minus half the arc stroke equals outerRect's radius, so the knob centre sits
            // on the arc line at its end.
            float[] point = polarPoint(radius - (float) arcStrokeWidth / 2, startAngle + angleForValue(currentValue));
            paint.setStyle(Style.FILL);
            paint.setShader(createRadialGradient(point[0], point[1]));
            canvas.drawCircle(point[0], point[1], (float) arcStrokeWidth / 2, paint);
        } else {
            paint.setShader(createSweepGradient());//渐变填充
            canvas.drawArc(outerRect, startAngle + 1, animatedAngle - startAngle - 2, false, paint);
            float[] point = polarPoint(radius - (float) arcStrokeWidth / 2, animatedAngle);
            paint.setStyle(Style.FILL);
            paint.setShader(createRadialGradient(point[0], point[1]));
            canvas.drawCircle(point[0], point[1], (float) arcStrokeWidth / 2, paint);
        }

        //画进度指引
        paint.setShader(null);
        // The shader was cleared just above because a set shader overrides the paint colour;
        // without that, the ring and ticks would take the gradient.
        paint.setStyle(Style.STROKE);
        paint.setColor(Color.WHITE);
        paint.setAlpha(80);//透明度
        paint.setStrokeCap(Cap.SQUARE); //笔头形状，方形
        paint.setStrokeWidth(pointerStrokeWidth); //线宽
        canvas.drawArc(innerRect, startAngle + 3, sweepAngle - 6, false, paint); //内层环

        paint.setStrokeCap(Cap.ROUND);//圆形
        paint.setStrokeWidth(dpToPx(2));
        paint.setAlpha(120);
        float startX = centerX;
        // Each tick is drawn at twelve o'clock, starting just inside the ring's outer edge and as
        // long as its stroke, then copied by rotating the canvas about the centre.
        float startY = innerRectOffset + dpToPx(1);
        float stopX = centerX;
        float stopY = startY + pointerStrokeWidth;

        canvas.save(); //画长线
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // 24 degrees times five steps each way reaches plus and minus 120, giving 11 major ticks
        // that meet both arc ends; restore returns the canvas to upright between the two
        // directions.
        float rotateAngle = 1f * sweepAngle / tickCount;
        for (int i = 0; i < tickCount / 2; i++) {
            canvas.rotate(-rotateAngle, centerX, centerY);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        canvas.restore();
        canvas.save();
        for (int i = 0; i < tickCount / 2; i++) {
            canvas.rotate(rotateAngle, centerX, centerY);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        canvas.restore();


        paint.setStrokeWidth(dpToPx(1));
        paint.setAlpha(80);
        stopY = startY + pointerStrokeWidth - dpToPx(2);

        canvas.save(); //画短线
        canvas.drawLine(startX, startY, stopX, stopY, paint);
        // 240/30 = 8 degrees; fifteen steps each way give 31 shorter minor ticks over the same
        // span, with every third one on a major tick.
        rotateAngle = 1f * sweepAngle / (tickCount * subTickCount);
        for (int i = 0; i < tickCount * subTickCount / 2; i++) {
            canvas.rotate(-rotateAngle, centerX, centerY);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        canvas.restore();
        canvas.save();
        for (int i = 0; i < tickCount * subTickCount / 2; i++) {
            canvas.rotate(rotateAngle, centerX, centerY);
            canvas.drawLine(startX, startY, stopX, stopY, paint);
        }
        canvas.restore();

        //字
        paint.setStyle(Style.FILL);//外写字
        paint.setAlpha(255);
        paint.setTextSize(dpToPx(30));
        paint.setTextAlign(Align.CENTER);
        // Labels are centred horizontally and offset in dp from centerY: the unit sits above, and
        // the value, total label and sub text run downward.
        canvas.drawText(valueText, centerX, centerY + dpToPx(6), paint);

        paint.setAlpha(220);
        paint.setTextSize(dpToPx(18));
        canvas.drawText(unitText, centerX, centerY - dpToPx(28), paint);

        paint.setAlpha(255);
        paint.setTextSize(dpToPx(16));
        canvas.drawText(getTotalLabel(), centerX, centerY + dpToPx(25), paint);

        paint.setAlpha(220);
        paint.setTextSize(dpToPx(15));
        canvas.drawText(subText, centerX, centerY + dpToPx(50), paint);
    }

    private int dpToPx(int dp) {
        // Uses system display metrics rather than this view's resources and truncates to int, so
        // 10dp at density 2.75 gives 27px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    private SweepGradient createSweepGradient() { //填充色
        // Alpha ramps from 0 at the arc start to 200 at angleForValue(currentValue)/360, the share
        // of a full turn that the progress covers.
        SweepGradient sweepGradient = new SweepGradient(centerX, centerY,
                new int[]{Color.argb(0, 255, 255, 255), Color.argb(200, 255, 255, 255)},
                new float[]{0, angleForValue(currentValue) / 360});

        Matrix gradientMatrix = new Matrix();
        // SweepGradient starts at three o'clock; rotating it by startAngle - 1 lines position 0 up
        // with the start of the arc.
        gradientMatrix.setRotate(startAngle - 1, centerX, centerY);
        sweepGradient.setLocalMatrix(gradientMatrix);

        return sweepGradient;
    }

    private RadialGradient createRadialGradient(float x, float y) {
        return new RadialGradient(
                x,
                y,
                (float) arcStrokeWidth / 2,
                new int[]{Color.argb(255, 255, 255, 255), Color.argb(80, 255, 255, 255)},
                new float[]{0.4f, 1},
                TileMode.CLAMP
        );
    }

    /**
     * Each branch equals the centre plus cos and sin of the angle times distance. Angles over 360
     * land in the last branch: 390 gives -30 degrees, so at distance 100 the point is about 86.6
     * right of the centre and 50 below it.
     */
    private float[] polarPoint(float distance, float angle) {
        float[] point = new float[2];

        double rad = Math.toRadians(angle);
        if (angle < 90) {
            point[0] = (float) (centerX + Math.cos(rad) * distance);
            point[1] = (float) (centerY + Math.sin(rad) * distance);
        } else if (angle == 90) {
            point[0] = centerX;
            point[1] = centerY + distance;
        } else if (angle > 90 && angle < 180) {
            rad = (180 - angle) * Math.PI / 180;
            point[0] = (float) (centerX - Math.cos(rad) * distance);
            point[1] = (float) (centerY + Math.sin(rad) * distance);
        } else if (angle == 180) {
            point[0] = centerX - distance;
            point[1] = centerY;
        } else if (angle > 180 && angle < 270) {
            rad = (angle - 180) * Math.PI / 180;
            point[0] = (float) (centerX - Math.cos(rad) * distance);
            point[1] = (float) (centerY - Math.sin(rad) * distance);
        } else if (angle == 270) {
            point[0] = centerX;
            point[1] = centerY - distance;
        } else {
            rad = (360 - angle) * Math.PI / 180;
            point[0] = (float) (centerX + Math.cos(rad) * distance);
            point[1] = (float) (centerY - Math.sin(rad) * distance);
        }

        return point;
    }

    /**
     * Piecewise linear, with each band worth two 24-degree segments: 350-550, 550-600, 600-650,
     * 650-700 and 700-950 each add 48 degrees. Example: 625 gives 4*24 + 48/50*25 = 120, which is
     * straight up at 270.
     */
    private float angleForValue(int value) {
        float perAngle = 1f * sweepAngle / tickCount; // 每个刻度的角度
        if (value > 700) {
            return 8 * perAngle + perAngle * 2 / 250 * (value - 700);
        } else if (value > 650) {
            return 6 * perAngle + perAngle * 2 / 50 * (value - 650);
        } else if (value > 600) {
            return 4 * perAngle + perAngle * 2 / 50 * (value - 600);
        } else if (value > 550) {
            return 2 * perAngle + perAngle * 2 / 50 * (value - 550);
        } else {
            return perAngle * 2 / 200 * (value - 350);
        }
    }

    private String getTotalLabel() {
        return "总量";
    }

    public void updateData(int value, String valueText, String subText, String unitText) {
        // Calls outside 350..950 or during a run are ignored; unitText must be non-null for
        // contains.
        if (value >= minValue && value <= maxValue && isIdle) {
            // Any of the three listed names blanks the unit line; otherwise a fixed percentage
            // label is shown.
            if (unitText.contains("工业产销率") || unitText.contains("居民消费价格总指数") || unitText.contains("实际利用外资")) {
                this.unitText = "";
            } else {
                this.unitText = "增幅(%)";
            }
            this.valueText = valueText;
            this.subText = subText;
            //指针动画
            targetValue = value;
            // Each run starts from minValue, not from the previous value; its postInvalidate is
            // what redraws every frame, since the arc animator only stores the angle.
            final ValueAnimator valueAnimator = ValueAnimator.ofInt(minValue, targetValue);
            valueAnimator.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    currentValue = (int) animation.getAnimatedValue();
                    postInvalidate();
                }
            });

            float angle = angleForValue(targetValue);
            // Ends at startAngle + angleForValue(targetValue), the angle the idle branch draws for
            // the final currentValue, so switching back does not jump.
            final ValueAnimator arcAnimator = ValueAnimator.ofFloat(startAngle, startAngle + angle);
            arcAnimator.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedAngle = (float) animation.getAnimatedValue();
                }
            });

            //背景色动画
            long bgAnimDuration = 1000;
            // Every band sets the same colors[0], so the bands differ only in duration: over 700
            // gives 3000ms, over 650 gives 2500, over 600 gives 2000, over 550 gives 1500, and
            // anything else gives 1000.
            final ObjectAnimator bgAnim = ObjectAnimator.ofInt(this, "mBackgroundColor", colors[0], colors[0]);
            if (targetValue > 700) {
                bgAnim.setIntValues(colors[0]);
                bgAnimDuration = 3000;
            } else if (targetValue > 650) {
                bgAnim.setIntValues(colors[0]);
                bgAnimDuration = 2500;
            } else if (targetValue > 600) {
                bgAnim.setIntValues(colors[0]);
                bgAnimDuration = 2000;
            } else if (targetValue > 550) {
                bgAnim.setIntValues(colors[0]);
                bgAnimDuration = 1500;
            }
            bgAnim.setEvaluator(new ArgbEvaluator());
            bgAnim.addUpdateListener(new AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    backgroundColor = (int) animator.getAnimatedValue();
                }
            });

            AnimatorSet animatorSet = new AnimatorSet();
            // The set's duration applies to all three animators, so the value, arc and background
            // finish together.
            animatorSet.setDuration(bgAnimDuration).playTogether(valueAnimator, arcAnimator, bgAnim);
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    isIdle = false;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    isIdle = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    super.onAnimationCancel(animation);
                    isIdle = true;
                }
            });
            animatorSet.start();
        }
    }
}

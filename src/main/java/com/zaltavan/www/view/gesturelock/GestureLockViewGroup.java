/*
 * Lays out count x count node views in a centered square grid, tracks which nodes the finger
 * passes over, and draws lines between them in a color for the current result. On release the
 * selected ids are turned into a string such as "[0, 4, 8]" and either compared with the one in
 * the preference store (verify mode) or handled by the two-step set flow in finishGesture, which
 * writes the string once two drawings agree. showResult pushes the outcome to the selected nodes
 * and to the line color.
 */
package com.zaltavan.www.view.gesturelock;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.calberix.gesturelockviewgroup.R;
import com.calberix.gesturelockviewgroup.factory.DrawNodeViewFactory;
import com.calberix.gesturelockviewgroup.factory.NodeViewFactory;
import com.calberix.gesturelockviewgroup.listener.GestureCallback;
import com.calberix.gesturelockviewgroup.nodeview.GestureLockNodeView;
import com.calberix.util.PreferenceStore;
import com.calberix.util.ViewUtils;
import com.zaltavan.www.view.gesturelock.listener.GestureEventListener;
import com.zaltavan.www.view.gesturelock.listener.GesturePasswordSettingListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Gesture lock of count x count nodes that keeps the gesture on the device. In verify mode a
 * drawing is compared with the stored gesture ({@link GestureEventListener}); after
 * {@link #beginSetPassword()} a new gesture is drawn twice and stored when both drawings agree
 * ({@link GesturePasswordSettingListener}).
 * <p>
 * Attributes are read through the styleable of com.calberix.gesturelockviewgroup.R; its attr ids
 * are pinned in res/values/public.xml.
 */
public class GestureLockViewGroup extends ViewGroup {

    private static final String PREFS_NAME = "gesture_lock";
    /**
     * Verify and set modes share this key, so a successful set changes what later drawings are
     * compared with.
     */
    private static final String KEY_GESTURE = "gesture_password";

    private final PreferenceStore store;
    /**
     * Node views in id order: id = row * count + column, which is also the order they were added
     * as children.
     */
    private final List<GestureLockNodeView> nodes = new ArrayList<>();
    /**
     * Ids of the current drawing in the order hit, without repeats, because canSelectNode refuses
     * ids already in it.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Line colors in default, moving, correct, incorrect order; onDraw indexes it with
     * resultState, so this order has to line up with the node state constants.
     */
    private final int[] lineColors;
    private final int count;

    /**
     * Reset to moving when a drawing starts and set to correct or incorrect by showResult; it
     * chooses the line color.
     */
    private int resultState = GestureLockNodeView.STATE_MOVING;
    private boolean drawing;
    private float touchX;
    private float touchY;

    /**
     * Set mode lasts from beginSetPassword until a confirmation matches; a failed confirmation
     * keeps it on.
     */
    private boolean settingMode;
    /**
     * Gesture string of an accepted first drawing while in set mode; null while waiting for a
     * first drawing.
     */
    private String firstInput;

    private GestureEventListener gestureEventListener;
    private GesturePasswordSettingListener settingListener;

    /** Rules of the drawing: a node is taken once; the verify result goes to the listener. */
    private final GestureCallback gestureCallback = new GestureCallback() {
        @Override
        public void onGestureFinished(boolean matched) {
            showResult(matched);
            if (gestureEventListener != null) {
                gestureEventListener.onGestureEvent(matched);
            }
        }

        @Override
        public boolean canSelectNode(int nextNodeId) {
            return !selected.contains(nextNodeId);
        }
    };

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        // ViewGroups skip onDraw by default; without this the connecting lines would never be
        // painted.
        setWillNotDraw(false);
        store = new PreferenceStore(context, PREFS_NAME);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GestureLockViewGroup);
        // Attributes missing from the layout fall back to a 3x3 grid, the app's gesture colors and
        // a 3 dp line.
        count = a.getInt(R.styleable.GestureLockViewGroup_count, 3);
        int defaultColor = a.getColor(R.styleable.GestureLockViewGroup_color_default,
                ContextCompat.getColor(context, com.zaltavan.www.iamoydata.R.color.gesture_default));
        int movingColor = a.getColor(R.styleable.GestureLockViewGroup_color_moving,
                ContextCompat.getColor(context, com.zaltavan.www.iamoydata.R.color.gesture_moving));
        int correctColor = a.getColor(R.styleable.GestureLockViewGroup_color_correct,
                ContextCompat.getColor(context, com.zaltavan.www.iamoydata.R.color.gesture_correct));
        int incorrectColor = a.getColor(R.styleable.GestureLockViewGroup_color_incorrect,
                ContextCompat.getColor(context, com.zaltavan.www.iamoydata.R.color.gesture_incorrect));
        float lineWidth = a.getDimension(R.styleable.GestureLockViewGroup_line_width,
                TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        a.recycle();

        lineColors = new int[]{defaultColor, movingColor, correctColor, incorrectColor};
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(lineWidth);

        NodeViewFactory factory = new DrawNodeViewFactory.Builder(context)
                .setDefaultColor(defaultColor)
                .setMovingColor(movingColor)
                .setCorrectColor(correctColor)
                .setIncorrectColor(incorrectColor)
                .build();
        for (int i = 0; i < count * count; i++) {
            GestureLockNodeView node = factory.createNodeView();
            nodes.add(node);
            addView(node);
        }
    }

    public void setGestureEventListener(GestureEventListener listener) {
        this.gestureEventListener = listener;
    }

    public void setGesturePasswordSettingListener(GesturePasswordSettingListener listener) {
        this.settingListener = listener;
    }

    /**
     * Starts set mode: the next drawing is the first input of a new gesture.
     */
    public void beginSetPassword() {
        settingMode = true;
        firstInput = null;
    }

    /**
     * Removes the drawing from the screen; all nodes go back to their default state.
     */
    public void clearGesture() {
        // Only the selected nodes are reset, since selection and showResult change no others.
        for (int id : selected) {
            nodes.get(id).onNodeStateChanged(false, id);
        }
        selected.clear();
        resultState = GestureLockNodeView.STATE_MOVING;
        drawing = false;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Each node is a square 60% of one cell; a 900x1200 view with count 3 has 300 px cells and
        // 180 px nodes.
        int nodeSize = (int) (cellSize() * 0.6f);
        int spec = MeasureSpec.makeMeasureSpec(nodeSize, MeasureSpec.EXACTLY);
        for (GestureLockNodeView node : nodes) {
            node.measure(spec, spec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float cell = cellSize();
        // The grid is a square of side count * cell centered in the view; in the 900x1200 example
        // left is 0 and top 150, so node 4 is centered at (450, 600) and laid out from (360, 510)
        // to (540, 690).
        float left = (getWidth() - cell * count) / 2f;
        float top = (getHeight() - cell * count) / 2f;
        for (int i = 0; i < nodes.size(); i++) {
            GestureLockNodeView node = nodes.get(i);
            int cx = (int) (left + cell * (i % count + 0.5f));
            int cy = (int) (top + cell * (i / count + 0.5f));
            int half = node.getMeasuredWidth() / 2;
            node.layout(cx - half, cy - half, cx + half, cy + half);
        }
    }

    private float cellSize() {
        return Math.min(getMeasuredWidth(), getMeasuredHeight()) / (float) count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Clears the previous result first, so a shown result stays until the next touch.
                clearGesture();
                drawing = true;
                selectNodeAt(touchX, touchY);
                break;
            case MotionEvent.ACTION_MOVE:
                if (drawing) {
                    selectNodeAt(touchX, touchY);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (drawing) {
                    drawing = false;
                    // A touch that hit no node ends with no result and no callbacks.
                    if (!selected.isEmpty()) {
                        finishGesture();
                    }
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }

    private void selectNodeAt(float x, float y) {
        for (int id = 0; id < nodes.size(); id++) {
            GestureLockNodeView node = nodes.get(id);
            // Hit test uses the node's laid-out bounds; the loop stops at the node under the
            // finger whether or not it can be taken.
            if (x >= node.getLeft() && x < node.getRight() && y >= node.getTop() && y < node.getBottom()) {
                if (gestureCallback.canSelectNode(id)) {
                    selected.add(id);
                    node.onNodeStateChanged(true, id);
                }
                return;
            }
        }
    }

    private void finishGesture() {
        // Gestures are compared and stored as List.toString text, so nodes 0, 4, 8 become "[0, 4,
        // 8]"; a different format would stop stored gestures from matching.
        String gesture = selected.toString();
        if (!settingMode) {
            gestureCallback.onGestureFinished(gesture.equals(store.getString(KEY_GESTURE)));
        } else if (firstInput == null) {
            // With no setting listener every first drawing is accepted; the listener can reject
            // one by its length, and then firstInput stays null so the next drawing is a first
            // drawing again.
            boolean accepted = settingListener == null || settingListener.onFirstInputComplete(selected.size());
            if (accepted) {
                firstInput = gesture;
            }
            // Accepted first drawings show as correct, rejected ones as incorrect.
            showResult(accepted);
        } else if (firstInput.equals(gesture)) {
            store.putString(KEY_GESTURE, gesture);
            settingMode = false;
            firstInput = null;
            showResult(true);
            if (settingListener != null) {
                settingListener.onSuccess();
            }
        } else {
            // A mismatch drops the first drawing but stays in set mode, so setting restarts with a
            // new first drawing.
            firstInput = null;
            showResult(false);
            if (settingListener != null) {
                settingListener.onFail();
            }
        }
    }

    private void showResult(boolean correct) {
        resultState = correct ? GestureLockNodeView.STATE_CORRECT : GestureLockNodeView.STATE_INCORRECT;
        for (int id : selected) {
            nodes.get(id).setState(resultState);
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (selected.isEmpty()) {
            return;
        }
        // Lines are drawn here before the children, so the node views paint over the line ends.
        linePaint.setColor(lineColors[resultState]);
        for (int i = 1; i < selected.size(); i++) {
            GestureLockNodeView from = nodes.get(selected.get(i - 1));
            GestureLockNodeView to = nodes.get(selected.get(i));
            canvas.drawLine(ViewUtils.getCenterX(from), ViewUtils.getCenterY(from),
                    ViewUtils.getCenterX(to), ViewUtils.getCenterY(to), linePaint);
        }
        // While the finger is down the last node is joined to the touch point; after release only
        // node-to-node lines remain.
        if (drawing) {
            GestureLockNodeView last = nodes.get(selected.get(selected.size() - 1));
            canvas.drawLine(ViewUtils.getCenterX(last), ViewUtils.getCenterY(last), touchX, touchY, linePaint);
        }
    }
}

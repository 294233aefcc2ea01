/*
 * Tests the gesture widgets on 300 by 300 layouts. PatternLockerView reports hit cells, which are
 * joined into the digit string the gesture screens send. GestureLockViewGroup sets a gesture by
 * drawing it twice, with a 4-point minimum, and a new instance then checks drawings against the
 * stored gesture. It also builds its grid from a count attribute. SwitchView reports only real
 * changes, and NumberAnimTextView ends on its number with prefix and postfix. Drawing goes through
 * AppRun.draw, and the Recorder collects lock events into one ordered list.
 */
package com.zaltavan.www.view;

import android.content.Context;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.zaltavan.www.view.gesture.customView.PatternChangeListener;
import com.zaltavan.www.view.gesture.customView.PatternLockerView;
import com.zaltavan.www.view.gesture.util.GestureUtils;
import com.zaltavan.www.view.gesturelock.GestureLockViewGroup;
import com.zaltavan.www.view.gesturelock.listener.GestureEventListener;
import com.zaltavan.www.view.gesturelock.listener.GesturePasswordSettingListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static com.zaltavan.www.AppRun.draw;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class GestureViewsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * A fixed 300 by 300 measure and layout gives each cell a position for draw to hit.
     */
    private static <T extends View> T laidOut(T view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 300, 300);
        return view;
    }

    @Test
    public void patternLockerReportsHitCellsAsTheDigitsTheScreensSend() {
        // GestureUtils is initialised with the context before the view is built.
        GestureUtils.init(context);
        PatternLockerView view = laidOut(new PatternLockerView(context));
        final List<String> events = new ArrayList<>();
        view.setOnPatternChangedListener(new PatternChangeListener() {
            @Override
            public void onPatternStart(PatternLockerView v) {
                events.add("start");
            }

            @Override
            public void onPatternProgress(PatternLockerView v, List<Integer> hitIndexList) {
            }

            @Override
            public void onPatternComplete(PatternLockerView v, List<Integer> hitIndexList) {
                // the conversion both gesture screens apply before sending the pattern
                events.add(hitIndexList.toString().replace("]", "").replace("[", "").replace(", ", ""));
            }

            @Override
            public void onPatternFinished(PatternLockerView v) {
                events.add("finished");
            }
        });

        draw(view, 0, 1, 2, 5, 2);   // going back over a hit cell does not count it twice

        // Drawing 0,1,2,5,2 ends on a cell already hit, so the result stays 0125.
        assertEquals("[start, 0125, finished]", events.toString());
    }

    /**
     * One object serves as both listeners, so match results and setting steps share one list in
     * call order.
     */
    private static class Recorder implements GestureEventListener, GesturePasswordSettingListener {
        final List<String> events = new ArrayList<>();

        @Override
        public void onGestureEvent(boolean matched) {
            events.add("matched=" + matched);
        }

        @Override
        public boolean onFirstInputComplete(int length) {
            events.add("first=" + length);
            // A 3-point drawing returns false and is rejected; 4 points are accepted.
            return length > 3;   // the 4-point rule of RestGesturesPwdActivity
        }

        @Override
        public void onSuccess() {
            events.add("success");
        }

        @Override
        public void onFail() {
            events.add("fail");
        }
    }

    private GestureLockViewGroup lockWith(Recorder recorder) {
        GestureLockViewGroup lock = laidOut(new GestureLockViewGroup(context));
        lock.setGestureEventListener(recorder);
        lock.setGesturePasswordSettingListener(recorder);
        return lock;
    }

    @Test
    public void gestureIsSetByDrawingTwiceAndThenVerifiedLocally() {
        Recorder recorder = new Recorder();
        GestureLockViewGroup lock = lockWith(recorder);

        draw(lock, 0, 1, 2, 5);          // nothing stored yet
        lock.beginSetPassword();
        draw(lock, 0, 1, 2);             // too short: rejected, still the first drawing
        draw(lock, 0, 1, 2, 5);
        draw(lock, 0, 1, 2, 4);          // confirmation differs: setting starts over
        draw(lock, 0, 4, 8, 5);
        draw(lock, 0, 4, 8, 5);          // confirmed and stored
        // Traced: before any gesture is stored, the first drawing fails to match. Then 3 points
        // are rejected and 4 accepted. A differing confirmation gives fail, and 0,4,8,5 drawn
        // twice gives first=4 and then success.
        assertEquals("[matched=false, first=3, first=4, fail, first=4, success]", recorder.events.toString());

        recorder.events.clear();
        // The fresh view has no setting in progress, so drawings are only matched against the
        // gesture stored earlier.
        GestureLockViewGroup again = lockWith(recorder);   // a new screen reads the stored gesture
        draw(again, 0, 4, 8, 5);
        // A prefix of the stored gesture does not match.
        draw(again, 0, 4, 8);
        assertEquals("[matched=true, matched=false]", recorder.events.toString());
    }

    @Test
    public void gestureLockReadsItsAttributesThroughTheGivenStyleableIds() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(com.calberix.gesturelockviewgroup.R.attr.count, "4")
                .build();
        // A count of 4 yields a 4 by 4 grid: 16 child views.
        assertEquals(16, new GestureLockViewGroup(context, attrs).getChildCount());
    }

    @Test
    public void switchViewTogglesOnTapAndReportsChangesOnly() {
        SwitchView switchView = new SwitchView(context);
        final List<Boolean> changes = new ArrayList<>();
        switchView.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(View toggleableView, boolean isChecked) {
                changes.add(isChecked);
            }
        });
        // The switch starts unchecked, so the first tap reports true.
        switchView.performClick();
        // Already checked, so this call reports nothing; the second tap then reports false.
        switchView.setChecked(true);
        switchView.performClick();
        assertEquals("[true, false]", changes.toString());
    }

    @Test
    public void numberAnimTextViewEndsOnTheNumberWithItsDecimalsAndShowsOtherTextAsIs() {
        NumberAnimTextView number = new NumberAnimTextView(context);
        number.setPrefixString("-");
        number.setNumberString("12.50");
        number.setPostfixString("%");
        // Two seconds of looper time let the animation reach its end value, and the two decimals
        // of 12.50 are kept.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("-12.50%", number.getText().toString());

        number.setNumberString("n/a");
        // Text that is not a number is shown at once as given, still between prefix and postfix.
        assertEquals("-n/a%", number.getText().toString());
    }
}

/*
 * Robolectric tests for the period pickers, each built on a plain activity. The first opens a
 * quarter picker and reads its two NumberPicker wheels from the dialog. It then turns the wheels
 * and confirms, expecting the listener to get the chosen strings and the dialog to close. The
 * second expects a month picker given a repeated year to list that year once and open at it. The
 * third waits until no other thread is running code from this package's classes whose names start
 * with Year.
 */
package com.zaltavan.www.view.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import com.zaltavan.www.Await;
import com.zaltavan.www.Pick;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The period pickers: preset from the shown period, report the choice, and leave no thread behind. */
@RunWith(RobolectricTestRunner.class)
public class YearQuarterPickerTest {

    @Test
    public void opensAtTheGivenQuarterAndReportsTheChosenOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] chosen = new String[2];
        // The listener stores the confirmed year and quarter in this array, which the asserts at
        // the end read.
        final YearQuarterPicker picker = new YearQuarterPicker(activity, "2015", "三",
                new YearQuarterPicker.OnYearQuarterSelectListener() {
                    @Override
                    public void onYearQuarterSelected(String year, String quarter) {
                        chosen[0] = year;
                        chosen[1] = quarter;
                    }
                });
        // The options are built on a worker thread; until then there is nothing to show.
        Await.until(() -> {
            picker.show();
            return picker.isShowing();
        });

        Dialog dialog = ShadowDialog.getLatestDialog();
        // The first wheel found is taken as the years and the second as the quarters.
        List<View> wheels = Pick.find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<View>());
        NumberPicker years = (NumberPicker) wheels.get(0);
        NumberPicker quarters = (NumberPicker) wheels.get(1);
        // A wheel's value is an index into its displayed strings, so this reads the label the
        // wheel opened at.
        assertEquals("2015", years.getDisplayedValues()[years.getValue()]);
        assertEquals("三", quarters.getDisplayedValues()[quarters.getValue()]);

        // Index 7 of the year wheel is expected to read 2010, and index 1 of the quarter wheel 二.
        years.setValue(7);
        quarters.setValue(1);
        // The buttons are told apart only by their text, so the one reading the platform's OK
        // string is the one clicked.
        for (View button : Pick.find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<View>())) {
            if (((Button) button).getText().toString().equals(activity.getString(android.R.string.ok))) {
                button.performClick();
            }
        }
        assertEquals("2010", chosen[0]);
        assertEquals("二", chosen[1]);
        assertFalse(picker.isShowing());
    }

    @Test
    public void aMonthPickerGivenARepeatedYearOpensAtThatYear() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // 2017 is given twice; the test expects the first wheel to hold it once, followed by 2018,
        // and passes no listener.
        YearMonthPicker picker = new YearMonthPicker(activity, Arrays.asList("2017", "2018", "2017"), "2017", "06", null);
        Await.until(() -> {
            picker.show();
            return picker.isShowing();
        });
        assertEquals(Arrays.asList("2017", "2018"), Pick.wheels().get(0));
        assertEquals(Arrays.asList("2017", "06"), Pick.shown());
    }

    @Test
    public void eachPickersWorkerThreadEndsOnceTheOptionsAreBuilt() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        new YearPicker(activity, "2017", null);
        new YearQuarterPicker(activity, "2017", "二", null);
        new YearMonthPicker(activity, Arrays.asList("2017", "2018"), "2017", "06", null);
        new YearHalfPicker(activity, new ArrayList<>(Arrays.asList("2017", "2018")), null);
        new YearMonthSpinnerPicker(activity, "2017", "06", null);
        Await.until(() -> {
            for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
                for (StackTraceElement frame : thread.getValue()) {
                    // The current thread is skipped because this test class is in the same package
                    // and its name also starts with Year, so its own frames would always match.
                    // Nested and anonymous picker classes share the prefix, so they are caught
                    // too.
                    if (thread.getKey() != Thread.currentThread() && frame.getClassName().startsWith(YearPicker.class.getPackage().getName() + ".Year")) {
                        return false;
                    }
                }
            }
            return true;
        });
    }
}

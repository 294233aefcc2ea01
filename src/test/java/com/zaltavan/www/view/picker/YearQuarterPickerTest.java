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
import java.util.List;

/** The period picker of the district screen: preset from the shown period, reports the choice. */
@RunWith(RobolectricTestRunner.class)
public class YearQuarterPickerTest {

    @Test
    public void opensAtTheGivenQuarterAndReportsTheChosenOne() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final String[] chosen = new String[2];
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
        List<View> wheels = Pick.find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<View>());
        NumberPicker years = (NumberPicker) wheels.get(0);
        NumberPicker quarters = (NumberPicker) wheels.get(1);
        assertEquals("2015", years.getDisplayedValues()[years.getValue()]);
        assertEquals("三", quarters.getDisplayedValues()[quarters.getValue()]);

        years.setValue(7);
        quarters.setValue(1);
        for (View button : Pick.find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<View>())) {
            if (((Button) button).getText().toString().equals(activity.getString(android.R.string.ok))) {
                button.performClick();
            }
        }
        assertEquals("2010", chosen[0]);
        assertEquals("二", chosen[1]);
        assertFalse(picker.isShowing());
    }
}

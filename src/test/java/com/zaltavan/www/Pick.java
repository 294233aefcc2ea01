package com.zaltavan.www;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The user's part in the app's period pickers: turn the wheels to the given texts and confirm. */
public final class Pick {
    private Pick() {
    }

    /** The texts the wheels of the open picker show, wheel by wheel. */
    public static List<List<String>> wheels() {
        List<List<String>> shown = new ArrayList<>();
        // Wheels come from the latest dialog in view-tree order, the same order choose() turns
        // them.
        for (View wheel : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<View>())) {
            shown.add(Arrays.asList(((NumberPicker) wheel).getDisplayedValues()));
        }
        return shown;
    }

    /** The texts the wheels of the open picker stand at, wheel by wheel. */
    public static List<String> shown() {
        List<String> shown = new ArrayList<>();
        for (View wheel : find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, new ArrayList<View>())) {
            // getValue is used as an index into the displayed values, which holds only when the
            // wheel's minimum is 0.
            shown.add(((NumberPicker) wheel).getDisplayedValues()[((NumberPicker) wheel).getValue()]);
        }
        return shown;
    }

    /** Turns the wheels of the open picker to the given texts, first wheel first, and confirms. */
    public static void choose(String... texts) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<View> wheels = find(dialog.getWindow().getDecorView(), NumberPicker.class, new ArrayList<View>());
        // With fewer texts than wheels the rest stay as they are; with more texts, wheels.get
        // throws.
        for (int i = 0; i < texts.length; i++) {
            NumberPicker wheel = (NumberPicker) wheels.get(i);
            // The first exact match of the displayed text; text that isn't shown fails and lists
            // what is.
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(texts[i]);
            if (index < 0) {
                throw new AssertionError(texts[i] + " not in " + Arrays.toString(wheel.getDisplayedValues()));
            }
            wheel.setValue(index);
        }
        for (View button : find(dialog.getWindow().getDecorView(), Button.class, new ArrayList<View>())) {
            // Confirm is found by the platform's OK text in the current locale; every button with
            // that text is clicked.
            if (((Button) button).getText().toString().equals(dialog.getContext().getString(android.R.string.ok))) {
                button.performClick();
            }
        }
    }

    /** The views of a type in a view tree, in drawing order. */
    public static List<View> find(View view, Class<?> type, List<View> found) {
        // A match is not searched further, so views of the same type nested inside it are skipped.
        if (type.isInstance(view)) {
            found.add(view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, found);
            }
        }
        return found;
    }
}

// Stands in for the option picker of pickerview (com.bigkoo.pickerview.OptionsPickerView), which
// no registry serves. Written from the app's pickers (com.zaltavan.www.view.picker): only what they
// call.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog with one or two option wheels. The second wheel offers the list that belongs to the
 * first wheel's option, and follows it when it turns. Confirming reports the chosen indices to
 * the listener.
 */
public class OptionsPickerView {
    private final Context context;
    private Dialog dialog;
    private ArrayList<String> firstOptions;
    private ArrayList<ArrayList<String>> secondOptions;
    private String firstLabel = "";
    private String secondLabel = "";
    private int firstSelected;
    private int secondSelected;
    private OnOptionsSelectListener listener;
    // Kept only: the wheels are always linked, and wrap and cancel as the framework's do.
    private boolean linked;
    private boolean cyclic;
    private boolean cancelable;

    public OptionsPickerView(Context context) {
        this.context = context;
    }

    /**
     * Sets the first wheel's options and, per first option, the second wheel's options (null
     * for a single wheel).
     */
    public void setPicker(ArrayList<String> options1, ArrayList<ArrayList<String>> options2, boolean linked) {
        firstOptions = options1;
        secondOptions = options2;
        this.linked = linked;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** The unit shown after the first wheel. */
    public void setLabels(String label1) {
        firstLabel = label1;
    }

    /** The units shown after the first and the second wheel. */
    public void setLabels(String label1, String label2) {
        firstLabel = label1;
        secondLabel = label2;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    /** The option the first wheel starts at. */
    public void setSelectOptions(int option1) {
        firstSelected = option1;
    }

    /** The options the two wheels start at. */
    public void setSelectOptions(int option1, int option2) {
        firstSelected = option1;
        secondSelected = option2;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Opens the dialog at the last chosen (or preset) options. Until options are set there is
     * nothing to choose, and nothing is shown.
     */
    public void show() {
        if (firstOptions == null || firstOptions.isEmpty()) {
            return;
        }
        final NumberPicker firstWheel = new NumberPicker(context);
        final NumberPicker secondWheel = secondOptions == null ? null : new NumberPicker(context);
        firstSelected = Math.min(Math.max(firstSelected, 0), firstOptions.size() - 1);
        setWheel(firstWheel, firstOptions, firstSelected);
        if (secondWheel != null) {
            setWheel(secondWheel, secondOptions.get(firstSelected), secondSelected);
            firstWheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setWheel(secondWheel, secondOptions.get(newVal), secondWheel.getValue());
                }
            });
        }

        LinearLayout wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
        wheels.addView(firstWheel);
        wheels.addView(label(firstLabel));
        if (secondWheel != null) {
            wheels.addView(secondWheel);
            wheels.addView(label(secondLabel));
        }

        Button cancel = new Button(context);
        cancel.setText(android.R.string.cancel);
        Button confirm = new Button(context);
        confirm.setText(android.R.string.ok);
        LinearLayout buttons = new LinearLayout(context);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        buttons.addView(confirm, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        content.addView(buttons);
        content.addView(wheels);

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                firstSelected = firstWheel.getValue();
                secondSelected = secondWheel == null ? 0 : secondWheel.getValue();
                dialog.dismiss();
                if (listener != null) {
                    listener.onOptionsSelect(firstSelected, secondSelected, 0);
                }
            }
        });
        dialog.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private TextView label(String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.BLACK);
        return label;
    }

    private static void setWheel(NumberPicker wheel, List<String> options, int selected) {
        String[] values = options.isEmpty() ? new String[]{""} : options.toArray(new String[0]);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(values.length - 1);
        wheel.setDisplayedValues(values);
        wheel.setValue(Math.min(Math.max(selected, 0), values.length - 1));
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
    }

    /** Receives the chosen index of each wheel (the third is always 0). */
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3);
    }
}

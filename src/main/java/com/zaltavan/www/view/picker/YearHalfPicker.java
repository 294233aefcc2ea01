/*
 * Shows a two-wheel picker of a caller-supplied year list and the two halves of each year, and
 * reports the chosen pair to a listener. The constructor fills the year list and builds one
 * two-entry half list per year on a worker thread, then posts a message to a Handler bound to the
 * constructing thread's Looper. When that message is handled, initPicker hands both lists to the
 * base OptionsPickerView and installs the select callback, so the wheels get their options only
 * after the worker has finished.
 */
package com.zaltavan.www.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class YearHalfPicker extends OptionsPickerView {
    private int messageWhat = 10001;
    private Context context;
    //向调用方法返回选择结果
    private OnYearHalfSelectListener listener;
    //选项1,通常会由调用方法传进来
    private ArrayList<String> years = new ArrayList<>();
    //每个半年
    private ArrayList<ArrayList<String>> halfYearOptions;
    private boolean initialized = false;

    /**
     * Created by the no-argument constructor while field initializers run, so it uses the Looper
     * of the thread that constructs the picker, and that thread must have one.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                initPicker(context, listener);
            }
        }
    };

    public YearHalfPicker(Context context,ArrayList<String> years, OnYearHalfSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                // The years are added to this picker's own list on the worker thread, so years
                // stays empty until that thread runs.
                YearHalfPicker.this.years.addAll(years);
                loadHalfYears();
                handler.sendEmptyMessage(messageWhat);
                // Nothing else runs on this thread, so its loop ends at once and the thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }

    private void initPicker(Context context, final OnYearHalfSelectListener listener) {
        setPicker(years, halfYearOptions, true);
        setCancelable(true);
        setCyclic(false);
        setLabels("年", "半年");
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int yearIndex, int halfIndex, int thirdIndex) {
                if (null != listener) {
                    // Both indices come from the wheels, so years and halfYearOptions must keep
                    // the sizes built in loadHalfYears; every year maps to the same pair of half
                    // labels.
                    listener.onYearHalfSelected(years.get(yearIndex), halfYearOptions.get(yearIndex).get(halfIndex));
                }
            }
        });

        initialized = true;
    }

    private void loadHalfYears() {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        halfYearOptions = new ArrayList<>();
        // Each year gets a fresh list, so halfYearOptions has exactly one entry per year, in the
        // same order as years.
        for (int i = 0; i < years.size(); i++) {
            ArrayList<String> halfYear = new ArrayList<>();
            halfYear.add("上");
            halfYear.add("下");
            halfYearOptions.add(halfYear);
        }
    }


    public interface OnYearHalfSelectListener {
        public void onYearHalfSelected(String year, String half);
    }
}

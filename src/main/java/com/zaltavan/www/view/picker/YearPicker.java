/*
 * Shows a single wheel of years from 2003 to the current calendar year, starts on a given year,
 * and reports the chosen year to a listener. A worker thread builds the labels and finds the start
 * index, then messages a Handler tied to the constructing thread's Looper. Handling that message
 * runs initPicker, which loads the wheel, installs the callback and selects the start index.
 */
package com.zaltavan.www.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class YearPicker extends OptionsPickerView {
    private int messageWhat = 10001;
    private Context context;
    //向调用方法返回结果
    private OnYearSelectListener listener;
    //选项1
    private ArrayList<String> years;
    //选项2
    private ArrayList<ArrayList<String>> options;

    //默认选中项
    private int selectedYearIndex;
    private boolean initialized = false;

    /**
     * Created on the constructing thread, so the wheel is set up on that thread's Looper and not
     * on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                initPicker(context, listener);
            }
        }
    };

    public YearPicker(Context context, final String year, OnYearSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                loadYears(year);
                handler.sendEmptyMessage(messageWhat);
                // Nothing else runs on this thread, so its loop ends at once and the thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    private void initPicker(Context context, final OnYearSelectListener listener) {
        setPicker(years, options, true);
        setCancelable(true);
        setCyclic(false);
        setLabels("年");
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int yearIndex, int secondIndex, int thirdIndex) {
                if (null != listener) {
                    // Only the first wheel's index is used, since the picker shows just the year.
                    listener.onYearSelected(years.get(yearIndex));
                }
            }
        });

        // When the requested year matches no label, selectedYearIndex keeps its default of 0, the
        // 2003 entry.
        setSelectOptions(selectedYearIndex);

        initialized = true;
    }

    private void loadYears(String selectedYear) {
        years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // Labels run from 2003 through the current year inclusive, so a year's index is the year
        // minus 2003; for example, 2005 sits at index 2.
        for (int i = 2003; i <= year; i++) {
            years.add(i+"");
        }
        for (int i = 0; i < years.size(); i++) {
            if(years.get(i).equals(selectedYear)){
                selectedYearIndex = i;

            }
        }

    }


    public interface OnYearSelectListener {
        public void onYearSelected(String year);
    }
}

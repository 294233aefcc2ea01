/*
 * Shows a year wheel built from a caller's year list with a dependent month wheel, starts on a
 * given year and month, and reports the chosen pair to a listener. On a worker thread the
 * constructor keeps each distinct year in first-seen order, builds two-digit month labels for each
 * year and records the start indices. A message then reaches a Handler on the constructing
 * thread's Looper, and handling it runs initPicker, which loads the lists into the base
 * OptionsPickerView, installs the callback and selects the start indices. Year labels must parse
 * as integers because they are compared with the current calendar year.
 */
package com.zaltavan.www.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashSet;
import java.util.List;

public class YearMonthPicker extends OptionsPickerView {
    private int messageWhat = 10001;
    private Context context;
    private OnYearMonthSelectListener listener;
    //选项1
    private ArrayList<String> years;
    //每个月份
    private ArrayList<ArrayList<String>> monthOptions;
    private boolean initialized=false;
    //Current月份
    private ArrayList<String> currentMonths;

    //默认选中项
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;

    /**
     * Bound to the Looper of the constructing thread, so initPicker runs there once the worker's
     * message arrives.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                initPicker(context, listener);
            }
        }
    };

    public YearMonthPicker(Context context, List<String> yearList, final String year, final String month, OnYearMonthSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        years = new ArrayList<>();
        // The lists are built on a worker thread and handed back by message; the worker then ends.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                // Each year once, so the month lists built below line up with the year wheel.
                years.addAll(new LinkedHashSet<>(yearList));
                loadMonths(year,month);
                handler.sendEmptyMessage(messageWhat);
                // Nothing else runs on this thread, so its loop ends at once and the thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    private void initPicker(Context context, final OnYearMonthSelectListener listener) {
        // removeDuplicates clears and refills the list it is given and returns that same list, so
        // the wheel and the years field remain one list and yearIndex in the callback indexes
        // years directly.
        setPicker(removeDuplicates(years), monthOptions, true);
        setCancelable(true);
        setCyclic(false);
        setLabels("年", "月");
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int yearIndex, int monthIndex, int thirdIndex) {
                if (null != listener) {
                    // monthOptions holds one list per year at the same index, so the month is read
                    // from the list of the chosen year.
                    listener.onYearMonthSelected(years.get(yearIndex), monthOptions.get(yearIndex).get(monthIndex));
                }
            }
        });
        // Both indices stay 0, the first year and month, when loadMonths finds no matching label.
        setSelectOptions(selectedYearIndex, selectedMonthIndex);
        initialized = true;
    }

    /**
     * Year labels go through Integer.parseInt, so a non-numeric entry throws NumberFormatException
     * on the worker thread.
     */
    private void loadMonths(String selectedYear, String selectedMonth) {
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = (Calendar.getInstance().get(Calendar.MONTH)+1);
        monthOptions = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            currentMonths = new ArrayList<>();
            //非当前年份的月份取12个月
            if(Integer.parseInt(years.get(i))>=year){
                // A year equal to or later than the current one offers only the months up to the
                // current month, so in the fifth month j runs from 1 to 5 and gives 01 through 05.
                for (int j = 1; j <= month; j++) {
                    // Single digits get a leading zero so every label has two characters: 7
                    // becomes 07, while 11 stays 11.
                    if (j < 10) {
                        currentMonths.add("0" + j);
                    } else {
                        currentMonths.add(j + "");
                    }
                }
            }else {
                currentMonths.add("01");
                currentMonths.add("02");
                currentMonths.add("03");
                currentMonths.add("04");
                currentMonths.add("05");
                currentMonths.add("06");
                currentMonths.add("07");
                currentMonths.add("08");
                currentMonths.add("09");
                currentMonths.add("10");
                currentMonths.add("11");
                currentMonths.add("12");
            }
            monthOptions.add(currentMonths);
            // The years are distinct, so at most one index can match.
            if(years.get(i).equals(selectedYear)){
                selectedYearIndex = i;
            }
        }
        for (int i = 0; i < currentMonths.size(); i++) {
            if (currentMonths.get(i).equals(selectedMonth)) {
                selectedMonthIndex = i;
            }
        }

    }

    /**
     * LinkedHashSet drops repeats but keeps the first-seen order, so a list of 2019, 2020, 2019
     * becomes 2019, 2020.
     */
    private ArrayList<String> removeDuplicates(ArrayList<String> arrListWithDuplicates) {
        LinkedHashSet<String> hashSet = new LinkedHashSet<>(arrListWithDuplicates.size());
        hashSet.addAll(arrListWithDuplicates);
        arrListWithDuplicates.clear();
        arrListWithDuplicates.addAll(hashSet);

        return arrListWithDuplicates;
    }


    public interface OnYearMonthSelectListener {
        public void onYearMonthSelected(String year, String month);
    }
}

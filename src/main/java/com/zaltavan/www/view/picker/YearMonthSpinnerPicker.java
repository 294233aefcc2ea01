/*
 * Shows a year wheel from 2003 to the current calendar year with a dependent month wheel, starts
 * on a given year and month, and reports the chosen pair to a listener. A worker thread builds the
 * year labels, a two-digit month list for each year and the start indices, then messages a Handler
 * on the constructing thread's Looper. Handling that message runs initPicker, which loads the
 * lists into the base OptionsPickerView, installs the callback and selects the start position.
 */
package com.zaltavan.www.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class YearMonthSpinnerPicker extends OptionsPickerView {
    private int messageWhat = 10001;
    private Context context;
    private OnYearMonthSpinnerSelectListener listener;
    //选项1
    private ArrayList<String> years;
    //每个月份
    private ArrayList<ArrayList<String>> monthOptions;
    private boolean initialized = false;

    //默认选中项
    private int selectedYearIndex = 0;
    private int selectedMonthIndex = 0;

    /**
     * Uses the Looper of the thread that constructs the picker, so the wheels are set up there and
     * not on the worker.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                initPicker(context, listener);
            }
        }
    };

    public YearMonthSpinnerPicker(Context context, final String year, final String month, OnYearMonthSpinnerSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                loadMonths(year, month);
                handler.sendEmptyMessage(messageWhat);
                // Nothing else runs on this thread, so its loop ends at once and the thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();
    }


    private void initPicker(Context context, final OnYearMonthSpinnerSelectListener listener) {
        setPicker(years, monthOptions, true);
        setCancelable(true);
        setCyclic(false);
        setLabels("年", "月");
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int yearIndex, int monthIndex, int thirdIndex) {
                if (null != listener) {
                    // The month comes from the list at the chosen year's index, so the two wheels
                    // always agree.
                    listener.onYearMonthSpinnerSelected(years.get(yearIndex), monthOptions.get(yearIndex).get(monthIndex));
                }
            }
        });
        // Each index stays 0, the 2003 entry and month 01, when no label matches.
        setSelectOptions(selectedYearIndex, selectedMonthIndex);
        initialized = true;
    }

    private void loadMonths(String selectedYear, String selectedMonth) {
        years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = (Calendar.getInstance().get(Calendar.MONTH)+1);
        // i counts the years passed before the match and stops growing once the match is found, so
        // for a selectedYear of 2005, 2003 and 2004 push i to 2 and the index becomes 2.
        int i =0;
        for (int j = 2003; j <= year; j++) {
            // selectedYear must parse as an integer, otherwise Integer.valueOf throws on the
            // worker thread.
            if(j==Integer.valueOf(selectedYear)){
                selectedYearIndex = i;
            }else {
                i++;
            }
            years.add(j+"");
        }
        monthOptions = new ArrayList<>();
        for (int k = 0; k < years.size(); k++) {
            //1、初始化月份 List

            ArrayList<String> currentMonths = new ArrayList<>();
            //非当前年份的月份取12个月
            if (Integer.parseInt(years.get(k)) >= year) {
                // A current or later year lists months only up to the current month: in the eighth
                // month this gives 01 through 08.
                for (int j = 1; j <= month; j++) {
                    if (j < 10) {
                        currentMonths.add("0" + j);
                    } else {
                        currentMonths.add(j + "");
                    }
                }
            } else {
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
            //2、遍历月份将选中的月份额索引传递给选定月份
            for (int j = 0; j < currentMonths.size(); j++) {
                // Every list starts at 01 with no gaps, so a month found in any of them has the
                // same index (06 sits at 5); later years just write that value again, and the
                // index stays 0 when no list holds the month.
                if (currentMonths.get(j).equals(selectedMonth)) {
                    selectedMonthIndex = j;
                }
            }

            //3、添加到 monthOptions
            monthOptions.add(currentMonths);
        }


    }


    public interface OnYearMonthSpinnerSelectListener {
        public void onYearMonthSpinnerSelected(String year, String month);
    }
}

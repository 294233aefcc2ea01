/*
 * Shows a year wheel from 2003 to the current calendar year with a dependent quarter wheel, starts
 * on a given year and quarter, and reports the chosen pair to a listener. A worker thread builds
 * the year labels, one quarter list per year and both start indices, then messages a Handler on
 * the constructing thread's Looper. Handling it runs initPicker, which loads the lists into the
 * base OptionsPickerView, installs the callback and selects the start indices. Past years list
 * four quarters, and the current year lists a count chosen from the current month.
 */
package com.zaltavan.www.view.picker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.bigkoo.pickerview.OptionsPickerView;

import java.util.ArrayList;
import java.util.Calendar;

public class YearQuarterPicker extends OptionsPickerView {
    private Context context;
    private OnYearQuarterSelectListener listener;
    //选项1
    private ArrayList<String> years;
    //每年的季度
    private ArrayList<ArrayList<String>> quarterOptions;
    private int messageWhat = 10001;
    private boolean initialized=false;

    //默认选中项
    private int selectedYearIndex;
    private int selectedQuarterIndex;

    /**
     * Bound to the constructing thread's Looper, so the wheels are set up on that thread after the
     * worker has built the lists.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == messageWhat) {
                initPicker(context, listener);
            }
        }
    };

    public YearQuarterPicker(Context context, final String year, final String quarter,OnYearQuarterSelectListener listener) {
        super(context);
        this.context = context;
        this.listener = listener;
        new Thread() {
            @Override
            public void run() {
                super.run();
                Looper.prepare();
                loadQuarters(year, quarter);
                handler.sendEmptyMessage(messageWhat);
                // Nothing else runs on this thread, so its loop ends at once and the thread with it.
                Looper.myLooper().quitSafely();
                Looper.loop();
            }
        }.start();


    }

    private void initPicker(Context context, final OnYearQuarterSelectListener listener) {
        setPicker(years, quarterOptions, true);
        setCancelable(true);
        setCyclic(false);
        setLabels("年", "季度");
        setOnoptionsSelectListener(new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int yearIndex, int quarterIndex, int thirdIndex) {
                if (null != listener) {
                    // quarterOptions has one list per year at the same index, so the quarter is
                    // read from the chosen year's list.
                    listener.onYearQuarterSelected(years.get(yearIndex), quarterOptions.get(yearIndex).get(quarterIndex));
                }
            }
        });
        // Each index stays at its default 0 when no label matches the requested year or quarter.
        setSelectOptions(selectedYearIndex, selectedQuarterIndex);
        initialized = true;
    }

    private void loadQuarters(String selectedYear, String selectedQuarter) {
        years = new ArrayList<>();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        int month = (Calendar.getInstance().get(Calendar.MONTH)+1);
        for (int i = 2003; i <= year; i++) {
            years.add(i+"");
        }
        quarterOptions = new ArrayList<>();
        for (int i = 0; i < years.size(); i++) {
            ArrayList<String> currentQuarters = new ArrayList<>();
            //非当前年份的季度取4个季度
            if(Integer.parseInt(years.get(i))>=year){
                // Thresholds on the 1-based month: 8 or later gives four quarters, 5 to 7 gives
                // three, 2 to 4 gives two, and month 1 gives one, so in month 6 the wheel shows
                // the first three.
                if(month>=8){
                    currentQuarters.add("一");
                    currentQuarters.add("二");
                    currentQuarters.add("三");
                    currentQuarters.add("四");
                }else if(month>=5){
                    currentQuarters.add("一");
                    currentQuarters.add("二");
                    currentQuarters.add("三");
                }else if(month>=2){
                    currentQuarters.add("一");
                    currentQuarters.add("二");
                }else {
                    currentQuarters.add("一");
                }
            }else {
                currentQuarters.add("一");
                currentQuarters.add("二");
                currentQuarters.add("三");
                currentQuarters.add("四");
            }
            // Every list starts with the same labels in the same order, so a quarter found in any
            // of them has the same index, and later years only write that value again.
            for (int j = 0; j < currentQuarters.size(); j++) {
                if(currentQuarters.get(j).equals(selectedQuarter)){
                    selectedQuarterIndex = j;
                }
            }
            quarterOptions.add(currentQuarters);
            if(years.get(i).equals(selectedYear)){
                selectedYearIndex = i;

            }
        }

    }


    public interface OnYearQuarterSelectListener {
        public void onYearQuarterSelected(String year, String quarter);
    }
}

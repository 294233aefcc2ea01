/*
 * Displays one region's figures: a list of area rows taken from the first inner list of a
 * FifteenCityData, under a header that summarises the row whose area name contains "厦门".
 * newInstance packs the type strings and the data into the arguments, and initViews unpacks them.
 * initRecycler then builds the adapter, attaches the header from createHeaderView and calls
 * updateHeader, which rewrites the same header views. codeType chooses the period wording, with
 * "Y", "J" and anything else giving "当月", "当季" and "年度", and displayFlags decide whether the
 * growth and cumulative columns show. The header's switch text opens SwitchIndexActivity.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.FifteenCityData;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.SwitchIndexActivity;
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 地区模式数据展示页面
 */
public class SecondDetailsFragment extends AppBaseFragment {

    /**
     * Argument keys shared by newInstance and initViews. The data itself goes under the literal
     * key "cityData", which both methods have to keep in step.
     */
    public static String KEY_MESSAGE_TYPE = "message_type";
    public static String KEY_AREA_TYPE = "areaType";
    public static String KEY_NAME = "name";
    public static String KEY_BIG_TITLE = "BIG_TITLE";
    public static String KEY_CODE_TYPE = "codeType";
    @BindView(R.id.sec_Recycler)
    RecyclerView mSecRecycler;

    /**
     * This fragment's own data, read from its arguments, so each instance keeps what it was given,
     * also when it is recreated.
     */
    private List<FifteenCityData.ListBean> cityList = new ArrayList<>();
    /**
     * Kept beside cityList because createHeaderView reads isF1 from it to show either the rank or
     * "-".
     */
    private FifteenCityData cityData = null;
    private SecondDetailsItemAdapter adapter;
    private LinearLayoutManager layoutManager;

    //头布局中的信息
    private RelativeLayout allLayout;
    /**
     * These header views are assigned in createHeaderView and written again by updateHeader, so
     * updateHeader must not run before createHeaderView, or they are still null.
     */
    private TextView periodUnit;
    private TextView cumulativeUnit;
    private TextView growthUnit;
    private TextView periodLabel;
    private NumberAnimTextView rankText;
    private NumberAnimTextView periodNum;
    private NumberAnimTextView cumulativeNum;
    private NumberAnimTextView growthNum;
    private TextView cumulativeLabel;
    private TextView growthLabel;


    private String messageType;//类型
    private String areaType;//地域类型
    private String title;//标题
    private String codeType;//时间类型

    /**
     * Read once when the fragment is created. Its containing "3" (growth) or "2" (cumulative)
     * decides which header columns are visible.
     */
    private String displayFlags = AppConfig.showTab;

    /**
     * data must be non-null, and its first inner list is the only one shown. It is kept in the
     * Bundle.
     */
    public static SecondDetailsFragment newInstance(String messageType, String areaType, String name, String bigTitle, String codeType, FifteenCityData data) {

        Bundle args = new Bundle();
        SecondDetailsFragment fragment = new SecondDetailsFragment();
        args.putString(KEY_MESSAGE_TYPE, messageType);
        args.putString(KEY_AREA_TYPE, areaType);
        args.putString(KEY_NAME, name);
        args.putString(KEY_BIG_TITLE, bigTitle);
        args.putString(KEY_CODE_TYPE, codeType);
        // The whole FifteenCityData, every inner list included, goes into the Bundle as a
        // Serializable, and initViews casts it back to FifteenCityData.
        args.putSerializable("cityData", data);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fr_second_details;
    }

    @Override
    protected void initViews() {
        // Relies on the arguments set by newInstance. Without them getArguments() returns null and
        // this line throws.
        messageType = getArguments().getString(KEY_MESSAGE_TYPE);
        areaType = getArguments().getString(KEY_AREA_TYPE);
        title = getArguments().getString(KEY_NAME);
        codeType = getArguments().getString(KEY_CODE_TYPE);
        cityData = (FifteenCityData) getArguments().getSerializable("cityData");
        // Only inner list 0 is used. A null cityData throws NullPointerException, and an empty
        // getList() throws IndexOutOfBoundsException.
        cityList = cityData.getList().get(0);

        initRecycler();

    }


    /**
     * 初始化列表
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SecondDetailsItemAdapter(cityList, messageType, codeType);
        // The header is added before setAdapter, and building it fills the header fields that
        // updateHeader reads later.
        adapter.addHeaderView(createHeaderView());
        mSecRecycler.addItemDecoration(new DividerItemDecoration(context,
                0, 0, context.getResources().getColor(R.color.white)));
        mSecRecycler.setLayoutManager(layoutManager);
        mSecRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // Has to follow addHeaderView, since it writes to the views that createHeaderView looked
        // up.
        updateHeader();
    }

    /**
     * 创建头布局
     */
    private View createHeaderView() {
        View headerView = View.inflate(context, R.layout.second_details_head, null);
        allLayout = headerView.findViewById(R.id.re_all);
        final RelativeLayout iamoy = headerView.findViewById(R.id.re_iamoy);
        TextView tvDetailsTitle = headerView.findViewById(R.id.tv_details_title);
        TextView tvArea = headerView.findViewById(R.id.tv_area);
        periodNum = headerView.findViewById(R.id.tv_leiji_num);
        growthNum = headerView.findViewById(R.id.tv_zengz_num);
        cumulativeNum = headerView.findViewById(R.id.tv_benyue_num);
        rankText = headerView.findViewById(R.id.tv_second_rank);
        periodUnit = headerView.findViewById(R.id.tv_leiji_unit);
        cumulativeUnit = headerView.findViewById(R.id.tv_benyue_unit);
        TextView inceaseArea = headerView.findViewById(R.id.tv_add_area);
        TextView inceaseRatio = headerView.findViewById(R.id.tv_add_area_ratio);
        TextView tvMouthNum = headerView.findViewById(R.id.tv_mouth_num);
        final TextView incTypeSwitch = headerView.findViewById(R.id.tv_increase_switch);
        periodLabel = headerView.findViewById(R.id.tv_leiji);
        growthLabel = headerView.findViewById(R.id.tv_zengz);
        cumulativeLabel = headerView.findViewById(R.id.tv_benyue);
        growthUnit = headerView.findViewById(R.id.tv_zengz_unit);
        // areaType "A" hides the re_iamoy block and every other value shows it. A null areaType
        // throws here.
        if (areaType.equals("A")) {
            iamoy.setVisibility(View.GONE);
        } else
            iamoy.setVisibility(View.VISIBLE);
        // Every row whose name contains "厦门" rewrites the header, so with several matches the last
        // one wins. With no match, the numbers keep their inflated defaults, while the labels and
        // visibility below are still set.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaName().contains("厦门")) {
                // The test is an exact match with "0", so only that string hides the text. For a
                // cumulative of "125" with unit "t", the text reads "累计125t".
                if (cityList.get(i).getCumulative().equals("0")) {
                    inceaseArea.setVisibility(View.INVISIBLE);
                } else
                    inceaseArea.setText("累计" + cityList.get(i).getCumulative() + cityList.get(i).getUnit());
                if (cityList.get(i).getRatio().equals("0")) {
                    inceaseRatio.setVisibility(View.INVISIBLE);
                } else
                    inceaseRatio.setText("增长" + cityList.get(i).getRatio() + "%");
                //设置排名
                if (cityData.isF1()) {
                    // Shown as an animated number only when cityData.isF1() holds; otherwise the
                    // rank reads a plain "-".
                    rankText.setNumberString(String.valueOf(cityList.get(i).getRank()));
                } else {
                    rankText.setText("-");
                }
                // The current-period text shows only for areaType "E", worded by codeType. A code
                // other than "Y", "J" or "N" leaves the view as inflated.
                if (areaType.equals("E")) {
                    switch (codeType) {
                        case "Y":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                tvMouthNum.setVisibility(View.INVISIBLE);
                            } else
                                tvMouthNum.setText("当月" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                            break;
                        case "J":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                tvMouthNum.setVisibility(View.INVISIBLE);
                            } else
                                tvMouthNum.setText("当季" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());

                            break;
                        case "N":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                tvMouthNum.setVisibility(View.INVISIBLE);
                            } else
                                tvMouthNum.setText("年度" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                            break;
                    }
                } else {
                    tvMouthNum.setVisibility(View.GONE);
                }
                periodUnit.setText(cityList.get(i).getUnit());
                growthLabel.setText("增长");
                growthUnit.setVisibility(View.GONE);
                // periodNum shows getCurrentValue() under periodLabel. cumulativeNum shows
                // getCumulative() under the "累计" label.
                if (!cityList.get(i).getCurrentValue().equals("0")) {
                    periodNum.setNumberString(cityList.get(i).getCurrentValue());
                } else periodNum.setText("-");
                if (!cityList.get(i).getRatio().equals("0")) {
                    // A ratio that fails to parse throws NumberFormatException here. For a ratio
                    // of "-12" the value is not above 0, so the prefix becomes "-" and Math.abs
                    // gives 12.0, shown as "12.0" followed by the "%" postfix.
                    if (Float.valueOf(cityList.get(i).getRatio()) > 0) {
                        growthNum.setNumberString(cityList.get(i).getRatio());
                    } else {
                        growthNum.setPrefixString("-");
                        growthNum.setNumberString("" + Math.abs(Float.valueOf(cityList.get(i).getRatio())));
                    }
                    growthNum.setPostfixString("%");
                } else growthNum.setText("-%");
                cumulativeLabel.setText("累计");
                if (!cityList.get(i).getCumulative().equals("0"))
                    cumulativeNum.setNumberString(cityList.get(i).getCumulative());
                else cumulativeNum.setText("-");
                cumulativeUnit.setText(cityList.get(i).getUnit());
            }
        }
        //设置时间
        switch (codeType) {
            // The default branch covers "N" and any unknown code, all of which read "年度".
            case "Y":
                periodLabel.setText("当月");
                break;
            case "J":
                periodLabel.setText("当季");

                break;
            default:
                periodLabel.setText("年度");

                break;
        }
        //设置显示状态
        if (displayFlags.contains("3")) {
            growthLabel.setVisibility(View.VISIBLE);
            growthNum.setVisibility(View.VISIBLE);
        } else {
            growthLabel.setVisibility(View.INVISIBLE);
            growthNum.setVisibility(View.INVISIBLE);
        }
        if (displayFlags.contains("2")) {
            cumulativeLabel.setVisibility(View.VISIBLE);
            cumulativeNum.setVisibility(View.VISIBLE);
            cumulativeUnit.setVisibility(View.VISIBLE);
        } else {
            cumulativeLabel.setVisibility(View.INVISIBLE);
            cumulativeNum.setVisibility(View.INVISIBLE);
            cumulativeUnit.setVisibility(View.INVISIBLE);
        }
        // The intent is built on the application context but started through the fragment's
        // startActivity.
        incTypeSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(), SwitchIndexActivity.class);
                startActivity(intent);
            }
        });


        // title is the value passed under KEY_NAME.
        tvDetailsTitle.setText(title);
        return headerView;
    }

    /**
     * 更新头布局数据
     */
    public void updateHeader() {
        // Repeats createHeaderView's label and visibility rules, so each call brings the header
        // back in line with codeType and displayFlags.
        switch (codeType) {
            case "Y":
                periodLabel.setText("当月");
                break;
            case "J":
                periodLabel.setText("当季");
                break;
            default:
                periodLabel.setText("年度");
                break;
        }
        if (displayFlags.contains("3")) {
            growthLabel.setVisibility(View.VISIBLE);
            growthNum.setVisibility(View.VISIBLE);
        } else {
            growthLabel.setVisibility(View.INVISIBLE);
            growthNum.setVisibility(View.INVISIBLE);
        }
        if (displayFlags.contains("2")) {
            cumulativeLabel.setVisibility(View.VISIBLE);
            cumulativeNum.setVisibility(View.VISIBLE);
            cumulativeUnit.setVisibility(View.VISIBLE);
        } else {
            cumulativeLabel.setVisibility(View.INVISIBLE);
            cumulativeNum.setVisibility(View.INVISIBLE);
            cumulativeUnit.setVisibility(View.INVISIBLE);
        }
        // Rewrites only the three numbers, their units and their labels from the matching row. The
        // rank, the area texts and the current-period text stay as createHeaderView set them.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaName().contains("厦门")) {
                periodUnit.setText(cityList.get(i).getUnit());
                growthLabel.setText("增长");
                growthUnit.setVisibility(View.GONE);
                if (!cityList.get(i).getCurrentValue().equals("0")) {
                    periodNum.setNumberString(cityList.get(i).getCurrentValue());
                } else periodNum.setText("-");
                // A null or "0" ratio shows "-%". Zero and positive values are shown as given, and
                // a negative one is split into a "-" prefix and its absolute value.
                if (cityList.get(i).getRatio() != null && !cityList.get(i).getRatio().equals("0")) {

                    if (Float.valueOf(cityList.get(i).getRatio()) >= 0) {
                        growthNum.setNumberString(cityList.get(i).getRatio());
                    } else {
                        growthNum.setPrefixString("-");
                        growthNum.setNumberString("" + Math.abs(Float.valueOf(cityList.get(i).getRatio())));
                    }
                    growthNum.setPostfixString("%");
                } else growthNum.setText("-%");
                cumulativeLabel.setText("累计");
                if (!cityList.get(i).getCumulative().equals("0"))
                    cumulativeNum.setNumberString(cityList.get(i).getCumulative());
                else cumulativeNum.setText("-");
                cumulativeUnit.setText(cityList.get(i).getUnit());
            }
        }

    }

}

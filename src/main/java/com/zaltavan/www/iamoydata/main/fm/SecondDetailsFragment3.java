/*
 * Shows the detail list for group 2 of a FifteenCityData, with a header card for the entry whose
 * area name contains 厦门. It follows the same path as SecondDetailsFragment2: newInstance stores
 * the arguments, and initViews reads them and calls initRecycler, which builds the header before
 * attaching a SecondDetailsItemAdapter3. The header inflates the same layout but binds its fields
 * to other view ids. The isF3 flag decides the rank, and the digits '1' and '2' in indexFlag
 * decide which figures are visible.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.graphics.Color;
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
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter3;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级联动页面详情
 */

public class SecondDetailsFragment3 extends AppBaseFragment {
    /**
     * SecondDetailsFragment3_ViewBinding writes this field directly, so it is package-visible
     * rather than private.
     */
    @BindView(R.id.sec_Recycler)
    RecyclerView mSecRecycler;
    private LinearLayoutManager layoutManager;
    private String areaType;//地区分类
    private String titleName;//标题
    private String messageType;
    private String codeType;//Y月  J季度  N年
    public static String messageTypeKey = "message_type";
    public static String areaTypeKey = "areaType";
    public static String nameKey = "name";
    public static String bigTitleKey = "BIG_TITLE";
    public static String codeTypeKey = "codeType";
    /**
     * This instance's own data, from the arguments; the list is group 2 of the data.
     */
    private List<FifteenCityData.ListBean> cityList = new ArrayList<>();//城市详情信息
    private FifteenCityData cityData = null;//数据总模块
    private RelativeLayout allLayout;
    private NumberAnimTextView growthNum, monthNum, cumulativeNum;
    private TextView growthUnit, cumulativeUnit, growthLabel, monthLabel, cumulativeLabel, monthUnit;
    /**
     * A copy of AppConfig.showTab taken when the object is built. Here '1' shows the current-value
     * figure and '2' the cumulative one, while growth has no switch. For example "12" shows all
     * three figures and "3" shows growth only.
     */
    private String indexFlag = AppConfig.showTab;
    private SecondDetailsItemAdapter3 adapter;

    /**
     * Uses the same argument keys as SecondDetailsFragment2.newInstance, and initViews depends on
     * them.
     */
    public static SecondDetailsFragment3 newInstance(String messageType, String areaType, String name, String title, String codeType, FifteenCityData cityData) {
        SecondDetailsFragment3 fragment = new SecondDetailsFragment3();
        Bundle args = new Bundle();
        args.putString(messageTypeKey, messageType);
        args.putString(areaTypeKey, areaType);
        args.putString(nameKey, name);
        args.putString(bigTitleKey, title);
        args.putString(codeTypeKey, codeType);
        // Kept in the arguments, so each instance has its own data, also when it is recreated.
        args.putSerializable("cityData", cityData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        messageType = getArguments().getString(messageTypeKey);
        areaType = getArguments().getString(areaTypeKey);
        titleName = getArguments().getString(nameKey);
        codeType = getArguments().getString(codeTypeKey);
        cityData = (FifteenCityData) getArguments().getSerializable("cityData");
        // The data needs at least three groups, or get(2) throws. getArguments() is null on a
        // fragment made without newInstance, which makes the lines above throw first.
        cityList = cityData.getList().get(2);
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_second_details3;
    }

    /**
     * The header is created before setAdapter, so areaType, codeType and cityList must be set
     * first. Each call adds another divider decoration.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Passes this fragment's own list.
        adapter = new SecondDetailsItemAdapter3(cityList, messageType, codeType);
        adapter.addHeaderView(createHeaderView());
        mSecRecycler.addItemDecoration(new DividerItemDecoration(context, 0, 0, context.getResources().getColor(R.color.white)));
        mSecRecycler.setLayoutManager(layoutManager);
        mSecRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The field-to-id pairs differ from SecondDetailsFragment2: growthNum is tv_leiji_num,
     * monthNum is tv_zengz_num and cumulativeNum is tv_benyue_num, with labels and units paired
     * the same way. Changing a pair moves a figure to another slot of the header.
     */
    private View createHeaderView() {
        View headerView = View.inflate(context, R.layout.second_details_head, null);
        allLayout = headerView.findViewById(R.id.re_all);
        RelativeLayout reIamoy = headerView.findViewById(R.id.re_iamoy);
        TextView tvDetailsTitle = headerView.findViewById(R.id.tv_details_title);
        TextView tvArea = headerView.findViewById(R.id.tv_area);
        growthNum = headerView.findViewById(R.id.tv_leiji_num);
        monthNum = headerView.findViewById(R.id.tv_zengz_num);
        cumulativeNum = headerView.findViewById(R.id.tv_benyue_num);
        NumberAnimTextView tvSecondRank = headerView.findViewById(R.id.tv_second_rank);
        growthUnit = headerView.findViewById(R.id.tv_leiji_unit);
        cumulativeUnit = headerView.findViewById(R.id.tv_benyue_unit);
        TextView tvAddArea = headerView.findViewById(R.id.tv_add_area);
        TextView ratioNum = headerView.findViewById(R.id.tv_add_area_ratio);
        TextView rightNum = headerView.findViewById(R.id.tv_mouth_num);
        TextView tvIncreaseSwitch = headerView.findViewById(R.id.tv_increase_switch);
        growthLabel = headerView.findViewById(R.id.tv_leiji);
        monthLabel = headerView.findViewById(R.id.tv_zengz);
        cumulativeLabel = headerView.findViewById(R.id.tv_benyue);
        monthUnit = headerView.findViewById(R.id.tv_zengz_unit);

        // Only type "A" hides re_iamoy.
        if (areaType.equals("A")) {
            reIamoy.setVisibility(View.GONE);
        } else {
            reIamoy.setVisibility(View.VISIBLE);
        }
        // A single pass: each entry whose area name contains 厦门 sets the rank, the summary lines
        // and the three figures. The last match wins, and with no match the layout defaults
        // remain.
        for (int i = 0; i < cityList.size(); i++) {
            //过滤厦门排名
            if (cityList.get(i).getAreaName().contains("厦门")) {

                // isF3 chooses between a rank number and a dash.
                if (cityData.isF3()) {
                    tvSecondRank.setNumberString(String.valueOf(cityList.get(i).getRank()));
                } else {
                    tvSecondRank.setText("-");
                }
                // Only the exact string "0" counts as empty. Views hidden here are never set
                // visible again in this method.
                if (cityList.get(i).getCumulative().equals("0")) {
                    tvAddArea.setVisibility(View.INVISIBLE);
                } else {
                    tvAddArea.setText("累计" + cityList.get(i).getCumulative() + cityList.get(i).getUnit());
                }
                if (cityList.get(i).getRatio().equals("0")) {
                    ratioNum.setVisibility(View.INVISIBLE);
                } else {
                    ratioNum.setText("增长" + cityList.get(i).getRatio() + "%");
                }
                //判断根据登录用户所享有的权限来确定当月 当季 当年哪一个显示
                if (areaType.equals("E")) {
                    // For type "E", codeType picks the prefix: Y gives 当月, J gives 当季 and N gives
                    // 年度. Without '1', J and N still write the text but leave the view invisible.
                    // Other codeType values leave rightNum untouched, and a null codeType throws.
                    switch (codeType) {
                        case "Y":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                rightNum.setVisibility(View.INVISIBLE);
                            } else {
                                if (indexFlag.contains("1")) {
                                    rightNum.setVisibility(View.VISIBLE);
                                    rightNum.setText("当月" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                } else {
                                    rightNum.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;
                        case "J":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                rightNum.setVisibility(View.INVISIBLE);
                            } else {
                                if (indexFlag.contains("1")) {
                                    rightNum.setVisibility(View.VISIBLE);
                                    rightNum.setText("当季" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                } else {
                                    rightNum.setVisibility(View.INVISIBLE);
                                    rightNum.setText("当季" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                }
                            }
                            break;
                        case "N":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                rightNum.setVisibility(View.INVISIBLE);
                            } else {
                                if (indexFlag.contains("1")) {
                                    rightNum.setVisibility(View.VISIBLE);
                                    rightNum.setText("年度" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                } else {
                                    rightNum.setVisibility(View.INVISIBLE);
                                    rightNum.setText("年度" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                }
                            }
                            break;
                    }
                } else {
                    // Other area types take the line out of the layout.
                    rightNum.setVisibility(View.GONE);
                }

                // "0" shows a dash; other values go to setNumberString unchanged.
                if (!cityList.get(i).getCurrentValue().equals("0")) {
                    monthNum.setNumberString(cityList.get(i).getCurrentValue());
                } else {
                    monthNum.setText("-");
                }
                // The sign picks both color and prefix. "4.2" gets the first color, number "4.2"
                // and postfix "%". "-4.2" gets the second color, prefix "-" and number "4.2", and
                // "-4" becomes "4.0" after Math.abs on the float. Non-numeric text throws
                // NumberFormatException.
                if (!cityList.get(i).getRatio().equals("0")) {
                    if (Float.valueOf(cityList.get(i).getRatio()) >= 0) {
                        growthNum.setTextColor(Color.parseColor("#32B4F6"));
                        growthNum.setNumberString(cityList.get(i).getRatio());
                        growthNum.setPostfixString("%");
                    } else {
                        growthNum.setTextColor(Color.parseColor("#FF5252"));
                        growthNum.setPrefixString("-");
                        growthNum.setNumberString(Math.abs(Float.valueOf(cityList.get(i).getRatio())) + "");
                        growthNum.setPostfixString("%");
                    }
                } else {
                    growthNum.setText("-" + "%");
                }
                monthUnit.setText(cityList.get(i).getUnit());
                cumulativeLabel.setText("累计");
                if (!cityList.get(i).getCumulative().equals("0")) {
                    cumulativeNum.setNumberString(cityList.get(i).getCumulative());
                } else {
                    cumulativeNum.setText("-");
                }
                cumulativeUnit.setText(cityList.get(i).getUnit());
            }
        }
        // '1' shows the current-value label and figure, but its unit is made visible further down
        // in every case.
        if (indexFlag.contains("1")) {
            monthLabel.setVisibility(View.VISIBLE);
            monthNum.setVisibility(View.VISIBLE);
        } else {
            monthLabel.setVisibility(View.INVISIBLE);
            monthNum.setVisibility(View.INVISIBLE);
        }
        // '2' shows the cumulative label, figure and unit.
        if (indexFlag.contains("2")) {
            cumulativeLabel.setVisibility(View.VISIBLE);
            cumulativeNum.setVisibility(View.VISIBLE);
            cumulativeUnit.setVisibility(View.VISIBLE);
        } else {
            cumulativeLabel.setVisibility(View.INVISIBLE);
            cumulativeNum.setVisibility(View.INVISIBLE);
            cumulativeUnit.setVisibility(View.INVISIBLE);
        }
        // These labels are set after the loop, so they appear even when no entry matched.
        // growthUnit is emptied because growthNum carries the percent sign itself.
        growthLabel.setText("增长");
        growthUnit.setText("");
        monthLabel.setText("当月");
        monthUnit.setVisibility(View.VISIBLE);
        // Opens SwitchIndexActivity through this fragment's startActivity.
        tvIncreaseSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(), SwitchIndexActivity.class);
                startActivity(intent);
            }
        });
        tvDetailsTitle.setText(titleName);
        return headerView;
    }
}

/*
 * Shows a detail list for group 1 of a FifteenCityData, with a header card for the entry whose
 * area name contains 厦门. newInstance packs the strings and the data into the arguments. initViews
 * reads them back, takes group 1 as cityList and calls initRecycler, which builds the header
 * through createHeaderView before attaching the adapter. Which header figures are visible depends
 * on areaType, codeType and the digits in indexFlag, and the data's isF2 flag decides whether a
 * rank number is shown.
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
import com.zaltavan.www.iamoydata.main.adapter.SecondDetailsItemAdapter2;
import com.zaltavan.www.view.NumberAnimTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级联动页面详情
 */

public class SecondDetailsFragment2 extends AppBaseFragment {
    /**
     * newInstance writes these Bundle keys and initViews reads them back, so both must use the
     * same key. A key changed on one side only makes getString return null on the other.
     */
    public static String messageTypeKey = "message_type";
    public static String areaTypeKey = "areaType";
    public static String nameKey = "name";
    public static String bigTitleKey = "BIG_TITLE";
    public static String codeTypeKey = "codeType";
    /**
     * This instance's own list, group 1 of cityData, read from the arguments.
     */
    private List<FifteenCityData.ListBean> cityList = new ArrayList<>();//城市详情信息
    /**
     * This instance's own data, read from the arguments when the view is built.
     */
    private FifteenCityData cityData = null;//数据总模块
    /**
     * SecondDetailsFragment2_ViewBinding writes this field directly from the same package, so it
     * cannot be private. It is null again after unbind.
     */
    @BindView(R.id.sec_Recycler)
    RecyclerView mSecRecycler;
    private LinearLayoutManager layoutManager;
    private String areaType;//地区分类
    private String titleName;//标题
    private String messageType;
    private String codeType;//Y月  J季度  N年
    private RelativeLayout allLayout;
    private NumberAnimTextView cumulativeNum, growthNum, monthNum;
    private TextView cumulativeUnit, monthUnit, cumulativeLabel, growthLabel, monthLabel, growthUnit;
    /**
     * Each digit tested with contains switches on one part of the header: '1' the current-period
     * figures, '3' the growth figures. For example "13" shows both and "2" shows neither, while
     * the cumulative figure has no switch.
     */
    private String indexFlag = AppConfig.showTab;
    private SecondDetailsItemAdapter2 adapter = null;

    /**
     * The system uses this public no-argument constructor when it recreates the fragment, and the
     * values then come back from the saved arguments.
     */
    public SecondDetailsFragment2() {
        // Required empty public constructor
    }

    /**
     * Arguments go into the Bundle, cityData with them, so a fragment that the system recreates
     * shows the same data.
     */
    public static SecondDetailsFragment2 newInstance(String messageType, String areaType, String name, String title, String codeType, FifteenCityData cityData) {
        SecondDetailsFragment2 fragment = new SecondDetailsFragment2();
        Bundle args = new Bundle();
        args.putString(messageTypeKey, messageType);
        args.putString(areaTypeKey, areaType);
        args.putString(nameKey, name);
        args.putString(bigTitleKey, title);
        args.putString(codeTypeKey, codeType);
        // The key "cityData" is a literal and must match the one read in initViews.
        // putSerializable only accepts it because FifteenCityData is Serializable.
        args.putSerializable("cityData", cityData);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        // Works only on a fragment made by newInstance: without arguments getArguments() is null
        // and this line throws. A missing key yields null, and a null areaType or codeType then
        // throws in createHeaderView's equals or switch.
        messageType = getArguments().getString(messageTypeKey);
        areaType = getArguments().getString(areaTypeKey);
        titleName = getArguments().getString(nameKey);
        codeType = getArguments().getString(codeTypeKey);
        cityData = (FifteenCityData) getArguments().getSerializable("cityData");
        // The outer list needs at least two groups, or get(1) throws IndexOutOfBoundsException.
        // This same list reference is handed to the adapter.
        cityList = cityData.getList().get(1);
        initRecycler();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_second_details2;
    }

    /**
     * Needs cityList, messageType, codeType and the bound mSecRecycler in place. Each call adds
     * one more divider decoration, so it is meant to run once per view.
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter holds this fragment's own list.
        adapter = new SecondDetailsItemAdapter2(cityList, messageType, codeType);
        // The header is built before the adapter is attached, so the area, code type and the
        // data must already be set at this point.
        adapter.addHeaderView(createHeaderView());
        mSecRecycler.addItemDecoration(new DividerItemDecoration(context, 0, 0, context.getResources().getColor(R.color.white)));
        mSecRecycler.setLayoutManager(layoutManager);
        mSecRecycler.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Fills the header from the entries of cityList whose area name contains 厦门. Every match
     * writes to the same views, so with several matches the last one's values remain. With no
     * match the figures keep the layout defaults, and only labels, visibility, the click handler
     * and the title are set.
     */
    private View createHeaderView() {
        View headerView = View.inflate(context, R.layout.second_details_head, null);
        allLayout = headerView.findViewById(R.id.re_all);
        RelativeLayout reIamoy = headerView.findViewById(R.id.re_iamoy);
        TextView tvDetailsTitle = headerView.findViewById(R.id.tv_details_title);
        TextView tvArea = headerView.findViewById(R.id.tv_area);
        cumulativeNum = headerView.findViewById(R.id.tv_leiji_num);
        growthNum = headerView.findViewById(R.id.tv_zengz_num);
        monthNum = headerView.findViewById(R.id.tv_benyue_num);
        NumberAnimTextView tvSecondRank = headerView.findViewById(R.id.tv_second_rank);
        cumulativeUnit = headerView.findViewById(R.id.tv_leiji_unit);
        monthUnit = headerView.findViewById(R.id.tv_benyue_unit);
        TextView tvAddArea = headerView.findViewById(R.id.tv_add_area);
        TextView ratioNum = headerView.findViewById(R.id.tv_add_area_ratio);
        TextView rightNum = headerView.findViewById(R.id.tv_mouth_num);
        TextView tvIncreaseSwitch = headerView.findViewById(R.id.tv_increase_switch);
        cumulativeLabel = headerView.findViewById(R.id.tv_leiji);
        growthLabel = headerView.findViewById(R.id.tv_zengz);
        monthLabel = headerView.findViewById(R.id.tv_benyue);
        growthUnit = headerView.findViewById(R.id.tv_zengz_unit);

        // Only type "A" hides re_iamoy; every other value shows it.
        if (areaType.equals("A")) {
            reIamoy.setVisibility(View.GONE);
        } else {
            reIamoy.setVisibility(View.VISIBLE);
        }
        // First pass, for rank, summary lines and the current-period line.
        // cityData.getList().get(1) is the same list as cityList, so index i reaches the same
        // entry.
        for (int i = 0; i < cityList.size(); i++) {
            //过滤厦门排名
            if (cityData.getList().get(1).get(i).getAreaName().contains("厦门")) {

                // isF2 decides whether the rank view gets a number or a dash.
                if (cityData.isF2()) {
                    tvSecondRank.setNumberString(String.valueOf(cityData.getList().get(1).get(i).getRank()));
                } else {
                    tvSecondRank.setText("-");
                }
                // Only the exact string "0" counts as empty, so "0.0" is shown as text. For
                // example cumulative "120" with unit "t" gives "累计120t". This method never sets
                // tvAddArea visible again once it is hidden.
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
                    // The prefix follows codeType: Y gives 当月, J gives 当季 and N gives 年度. A
                    // codeType outside these three leaves rightNum as the layout made it, and a
                    // null codeType throws.
                    switch (codeType) {
                        case "Y":
                            if (cityList.get(i).getCurrentValue().equals("0")) {
                                rightNum.setVisibility(View.INVISIBLE);
                            } else {
                                // indexFlag holds AppConfig.showTab as read when the fragment was
                                // built. A '1' anywhere in the string allows the current-period
                                // value.
                                if (indexFlag.contains("1")) {
                                    rightNum.setVisibility(View.VISIBLE);
                                    rightNum.setText("当月" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                                } else {
                                    rightNum.setVisibility(View.INVISIBLE);
                                }
                            }
                            break;
                        // Without '1' in indexFlag, the J and N cases still write the text but
                        // leave the view invisible, so nothing shows.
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
                    // Types other than "E" take the line out of the layout. The second pass may
                    // change its text, but it never changes visibility, so the line stays gone.
                    rightNum.setVisibility(View.GONE);
                }
            }
        }
        // Second pass over the same entries. It repeats the summary lines, sets rightNum's text
        // without checking areaType or indexFlag, and fills the three large figures. It only sets
        // text or hides views, so visibility decided in the first pass holds.
        for (int i = 0; i < cityList.size(); i++) {
            if (cityList.get(i).getAreaName().contains("厦门")) {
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
                switch (codeType) {
                    case "Y":
                        if (cityList.get(i).getCurrentValue().equals("0")) {
                            rightNum.setVisibility(View.INVISIBLE);
                        } else {
                            rightNum.setText("当月" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                        }
                        break;
                    case "J":
                        if (cityList.get(i).getCurrentValue().equals("0")) {
                            rightNum.setVisibility(View.INVISIBLE);
                        } else {
                            rightNum.setText("当季" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                        }
                        break;
                    case "N":
                        if (cityList.get(i).getCurrentValue().equals("0")) {
                            rightNum.setVisibility(View.INVISIBLE);
                        } else {
                            rightNum.setText("年度" + cityList.get(i).getCurrentValue() + cityList.get(i).getUnit());
                        }
                        break;
                }
                cumulativeUnit.setText(cityList.get(i).getUnit());
                growthLabel.setText("增长");
                // "0" shows a dash; any other string goes to setNumberString unchanged.
                if (!cityList.get(i).getCumulative().equals("0")) {
                    cumulativeNum.setNumberString(cityList.get(i).getCumulative());
                } else {
                    cumulativeNum.setText("-");
                }
                // Example: ratio "-3.5" is below zero, so the view gets prefix "-" and number
                // "3.5". Ratio "-2" gives "2.0", because Math.abs returns a float that prints with
                // a decimal. "0.0" passes the "0" test and goes through as "0.0". Text that
                // Float.valueOf cannot parse throws NumberFormatException.
                if (!cityList.get(i).getRatio().equals("0")) {
                    if (Float.valueOf(cityList.get(i).getRatio()) >= 0) {
                        growthNum.setNumberString(cityList.get(i).getRatio());
                    } else {
                        growthNum.setPrefixString("-");
                        growthNum.setNumberString(Math.abs(Float.valueOf(cityList.get(i).getRatio())) + "");
                    }
                    growthNum.setPostfixString("%");
                } else {
                    growthNum.setText("-" + "%");
                }
                monthLabel.setText("本月");
                if (!cityList.get(i).getCurrentValue().equals("0")) {
                    monthNum.setNumberString(cityList.get(i).getCurrentValue());
                } else {
                    monthNum.setText("-");
                }
                monthUnit.setText(cityList.get(i).getUnit());
            }
        }
        // Without '3' the growth label and figure are invisible but still take their space.
        if (indexFlag.contains("3")) {
            growthLabel.setVisibility(View.VISIBLE);
            growthNum.setVisibility(View.VISIBLE);
        } else {
            growthLabel.setVisibility(View.INVISIBLE);
            growthNum.setVisibility(View.INVISIBLE);
        }
        // '1' shows the current-period label, figure and unit.
        if (indexFlag.contains("1")) {
            monthLabel.setVisibility(View.VISIBLE);
            monthNum.setVisibility(View.VISIBLE);
            monthUnit.setVisibility(View.VISIBLE);
        } else {
            monthLabel.setVisibility(View.INVISIBLE);
            monthNum.setVisibility(View.INVISIBLE);
            monthUnit.setVisibility(View.INVISIBLE);
        }
        cumulativeLabel.setText("累计");
        // growthNum already carries the percent sign, either as its postfix or in "-%", so the
        // separate unit view is removed from the layout.
        growthUnit.setVisibility(View.GONE);
        // Opens SwitchIndexActivity through this fragment's startActivity, using the application
        // context to build the Intent.
        tvIncreaseSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context.getApplicationContext(), SwitchIndexActivity.class);
                startActivity(intent);
            }
        });
        // The title comes from the nameKey argument.
        tvDetailsTitle.setText(titleName);
        return headerView;
    }
}

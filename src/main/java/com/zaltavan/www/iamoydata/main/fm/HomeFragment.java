/*
 * Shows the home page as a pull-to-refresh list of HomePageData rows, below a header with
 * navigation entries and a year-month selector. initViews sets up the refresh layout and the list,
 * then loadData fetches rows for the current condition, which is empty at first. It replaces the
 * contents of the shared pageData list that the adapter reads and formats the returned period into
 * the header's date text. The first successful non-empty load creates the year-month picker, and
 * picking a value stores it as the condition and reloads, as pulling the list down does.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.HomePageData;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.util.UpdateChecker;
import com.zaltavan.www.iamoydata.CityLevelActivity;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.iamoydata.main.StatisticalActivity;
import com.zaltavan.www.iamoydata.main.StatisticsAnalysisActivity;
import com.zaltavan.www.iamoydata.main.SwitchIndexActivity;
import com.zaltavan.www.iamoydata.main.adapter.HomeAdapter;
import com.zaltavan.www.view.picker.YearMonthSpinnerPicker;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;
import jsd.lib.ptrrefresh.PtrClassicFrameLayout;
import jsd.lib.ptrrefresh.PtrFrameLayout;
import jsd.lib.ptrrefresh.PtrHandler;

public class HomeFragment extends AppBaseFragment {
    @BindView(R.id.home_Recycler) RecyclerView homeRecycler;
    @BindView(R.id.ptrRefresh) PtrClassicFrameLayout ptrRefresh;
    private HomeAdapter adapter;
    /**
     * The adapter holds this same list by reference, so loadData changes it in place and then
     * notifies the adapter instead of assigning a new list.
     */
    private List<HomePageData> pageData = new ArrayList<>();
    private TextView dateText;
    /**
     * Year and month from the picker joined together, e.g. "2018" + "05" gives "201805"; sent with
     * every home-page request and empty until the user picks a period.
     */
    private String condition = "";
    /**
     * One Intent shared by every header click listener; each listener calls setClass before
     * startActivity, which points it at that listener's activity.
     */
    private Intent intent = new Intent();
    private LinearLayoutManager layoutManager;
    private YearMonthSpinnerPicker datePicker;
    /**
     * Period of the first returned row; the first four characters are read as the year and the
     * rest as the month.
     */
    private String datetime;
    private ImmersionBar immersionBar;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_home;
    }

    @Override
    public void afterViewInit() {
        immersionBar=ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.statusBarColor(R.color.color_bg_main_title).init();
    }

    @Override
    protected void initViews() {
        // The recycler and its header, which creates dateText, must exist before loadData's
        // callback writes to dateText and the adapter.
        initRefresh();
        initRecycler();
        loadData();
        checkOpenMessage();
        showTip();

    }

    /**
     * 这里要请求一下, 查看有没有更新
     */
    private void showTip() {
        // Also runs once on start: asks UpdateChecker whether an app update is available.
        new UpdateChecker(context,0).checkUpdate();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        adapter = new HomeAdapter(pageData);
        // The header is added before the adapter is attached, so it is part of the list from the
        // first layout pass.
        adapter.addHeaderView(createHeaderView());
        homeRecycler.addItemDecoration(new DividerItemDecoration(context, 0, 10, context.getResources().getColor(R.color.white)));
        homeRecycler.setLayoutManager(layoutManager);
        homeRecycler.setAdapter(adapter);
    }

    private View createHeaderView() {
        View header = View.inflate(context, R.layout.item_home_head, null);
        ImageView search_img = header.findViewById(R.id.img_serch);
        TextView tv_home_head_city = header.findViewById(R.id.tv_home_head_city);
        TextView tv_home_head_area = header.findViewById(R.id.tv_home_head_area);
        TextView tv_home_head_region = header.findViewById(R.id.tv_home_head_region);
        TextView tv_home_head_international = header.findViewById(R.id.tv_home_head_international);
        dateText = header.findViewById(R.id.select_time);
        TextView select =header.findViewById(R.id.tv_select);
        // Each header entry is hidden when its menu key is in AppConfig.noRightMenus and shown
        // otherwise; both branches set visibility, so the result does not depend on the layout's
        // default.
        if(AppConfig.noRightMenus.contains("cityMenu")){
            tv_home_head_city.setVisibility(View.GONE);
        }else{
            tv_home_head_city.setVisibility(View.VISIBLE);
        }
        if(AppConfig.noRightMenus.contains("areaMenu")){
            tv_home_head_area.setVisibility(View.GONE);
        }else{
            tv_home_head_area.setVisibility(View.VISIBLE);
        }
        if(AppConfig.noRightMenus.contains("areaDiff")){
            tv_home_head_region.setVisibility(View.GONE);
        }else{
            tv_home_head_region.setVisibility(View.VISIBLE);
        }
        if(AppConfig.noRightMenus.contains("StatisticaMenu")){
            tv_home_head_international.setVisibility(View.GONE);
        }else{
            tv_home_head_international.setVisibility(View.VISIBLE);
        }
        search_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context.getApplicationContext(), SwitchIndexActivity.class);
                startActivity(intent);
            }
        });
        tv_home_head_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context.getApplicationContext(), CityLevelActivity.class);
                // CityLevelActivity serves both lists: areaType "D" with the city-level title
                // here, "A" with the district-level title below.
                intent.putExtra("areaType", "D");
                intent.putExtra("title", "市级数据");
                startActivity(intent);
            }
        });
        tv_home_head_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context.getApplicationContext(), CityLevelActivity.class);
                intent.putExtra("areaType", "A");
                intent.putExtra("title", "区级数据");
                startActivity(intent);
            }
        });
        tv_home_head_region.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context.getApplicationContext(), StatisticalActivity.class);
                startActivity(intent);
            }
        });
        tv_home_head_international.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                intent.setClass(context.getApplicationContext(), StatisticsAnalysisActivity.class);
                startActivity(intent);
            }
        });
        dateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker exists only after a successful non-empty load, so taps before then do
                // nothing; isShowing prevents opening it twice.
                if (datePicker != null) {
                    if (!datePicker.isShowing())
                        datePicker.show();
                }
            }
        });
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (datePicker != null) {
                    if (!datePicker.isShowing())
                        datePicker.show();
                }
            }
        });
        return header;
    }

    /**
     * 检查消息设置的状态
     */
    public void checkOpenMessage() {
        // When the stored OpenMsg/isCheck flag is set, the hosting activity must be a MainActivity
        // or the cast throws.
        boolean isCheck = PreferenceUtil.getBoolean(context, "OpenMsg", "isCheck");
        if (isCheck) {
            ((MainActivity) getActivity()).openMessage(AppConfig.counter);
        }
    }

    private void loadData() {
        showLoading();
        ApiProvider.getService(context).getHomePageData(new RequestCallback<List<HomePageData>>() {
            @Override
            public void onResult(Result<List<HomePageData>> result) {
                // Code 200 carries the rows; 308 opens GesturesPwYanZhengActivity with the code as
                // an extra; any other code leaves the list unchanged.
                if (result.getCode() == 200) {
                    List<HomePageData> data = result.getData();
                    // Because the list is cleared before the empty check, an empty answer empties
                    // the list on notify, while the date text and picker keep the previous period.
                    pageData.clear();
                    if (null == data || data.size() == 0) {
                        ToastUtil.show(context,"暂无该时间段数据");
                        adapter.notifyDataSetChanged();
                        return;
                    }
                    pageData.addAll(data);
                    // The header date comes from the first row only, e.g. "201805" is shown as
                    // "2018.05"; datetime needs at least four characters or substring throws.
                    datetime = data.get(0).getDatetime();
                    dateText.setText(datetime.substring(0, 4) + "." + datetime.substring(4, datetime.length()));
                    // initDatePicker creates the picker only once, so later loads update the text
                    // but not the picker's starting year and month.
                    initDatePicker();
                    adapter.notifyDataSetChanged();
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code","308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context,"数据加载失败");
            }
            @Override
            public void handleError(String requestTag, Exception e) {
                super.handleError(requestTag, e);
                hideLoading();
                ptrRefresh.refreshComplete();
            }
        }, context, condition);
    }

    private void initRefresh() {
        ptrRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh only when the first adapter position is fully visible,
                // which means the list is at its top; a partly visible first item blocks it.
                return layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        });
        // These values set how hard and how far the user must drag; keepHeaderWhenRefresh leaves
        // the header on screen while loadData runs.
        ptrRefresh.setResistance(1.7f);
        ptrRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrRefresh.setDurationToClose(200);
        ptrRefresh.setDurationToCloseHeader(1000);
        ptrRefresh.setPullToRefresh(false);
        ptrRefresh.setKeepHeaderWhenRefresh(true);
    }

    private void initDatePicker() {
        if (null == datePicker)
            datePicker = new YearMonthSpinnerPicker(context, datetime.substring(0, 4), datetime.substring(4, datetime.length()), new YearMonthSpinnerPicker.OnYearMonthSpinnerSelectListener() {
                @Override
                public void onYearMonthSpinnerSelected(String year, String month) {
                    // The chosen period filters this request and every later one, including
                    // pull-to-refresh.
                    condition = year + month;
                    showLoading();
                    loadData();
                }
            });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers destruction before afterViewInit has created the bar.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}

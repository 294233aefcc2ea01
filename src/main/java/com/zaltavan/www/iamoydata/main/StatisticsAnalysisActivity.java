/*
 * Shows a paged list of analysis entries from the server, with pull-to-refresh, load-more paging
 * and a year picker that filters the query. initViews sets up the picker, the refresh layout and
 * the list, then runs the first load, because the load callback uses the adapter and the list
 * view. Every request goes through loadData, which shares pageIndex, selectedDate and dataList
 * with its callback. A refresh resets to page 1 and replaces the rows, while a load-more advances
 * the page and appends. Each successful reply also writes the server's date label onto the
 * selector.
 */
package com.zaltavan.www.iamoydata.main;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.Analysis;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.adapter.AnalysisItemAdapter;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.picker.YearPicker;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.ptrrefresh.PtrClassicFrameLayout;
import jsd.lib.ptrrefresh.PtrFrameLayout;
import jsd.lib.ptrrefresh.PtrHandler;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class StatisticsAnalysisActivity extends AppBaseActivity {
    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_select)
    TextView mTvSelect;
    @BindView(R.id.analysis_Recycler)
    RecyclerView mAnalysisRecycler;
    @BindView(R.id.ptrRefresh)
    PtrClassicFrameLayout ptrRefresh;

    private ImmersionBar immersionBar;
    private YearPicker dateDialog;
    private AnalysisItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Backing list handed to the adapter; refreshes clear it and each later page is appended, so
     * it holds every loaded page in order.
     */
    private ArrayList<Analysis.DataBean> dataList = new ArrayList<>();
    /**
     * Year filter sent with every request; empty until a year is picked.
     */
    private String selectedDate = "";
    /**
     * 1-based number of the page last requested; loadData resets or increments it before sending.
     */
    private int pageIndex = 1;
    /**
     * Date label from the last successful reply, also shown on the selector.
     */
    private  String dateTime ;


    @Override
    public int getLayoutId() {
        return R.layout.ac_statistics_analysis;
    }

    @Override
    public void onContentReady() {
        // Initializes the immersion bar, then applies the title color to the status bar; onDestroy
        // releases it.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        //设置共同沉浸式样式
        immersionBar.statusBarColor(R.color.color_bg_main_title).init();
    }

    @Override
    public void initViews() {
        initDateDialog();
        initPtrRefresh();
        initRecycler();
        loadData(true);
    }

    /**
     * Picks the page from the flag, then requests it for selectedDate. Example: after two
     * load-more calls pageIndex is 3, and a refresh sets it back to 1.
     */
    private void loadData(final boolean refresh) {
        if (refresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        showLoading();
        ApiProvider.getService(context).getAnalysis(new RequestCallback<Analysis>() {
            @Override
            public void onResult(Result<Analysis> result) {
                // Only code 200 touches the list; any other code just shows the server's message.
                if (result.getCode() == 200) {
                    dateTime = result.getData().getDateTime();
                    mTvSelect.setText(dateTime);
                    // Clearing here rather than before the request keeps the old rows on screen
                    // until the new ones arrive.
                    if (refresh) {
                        dataList.clear();
                    }
                    List<Analysis.DataBean> data = result.getData().getData();
                    //不足一页，说明没有更多数据
                    if (data == null || data.size() < 10) {
                        // Page size is taken as 10: a reply of 7 rows marks the end, while exactly
                        // 10 leaves load-more on until a later short or empty reply.
                        adapter.loadMoreEnd();
                    }
                    if (data != null) {
                        dataList.addAll(data);
                        // Passes the same list again so the adapter redraws. Load-more is then
                        // turned off when the rows don't fill the screen, so it can't fire on a
                        // short list.
                        adapter.setNewData(dataList);
                        adapter.disableLoadMoreIfNotFullPage(mAnalysisRecycler);
                    }

                } else {
                    ToastUtil.show(context, result.getMsg());
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "请求错误，请重试!");

            }

            // Stops the spinner that matches this request (the pull header for a refresh, the
            // load-more footer otherwise) and hides the loading view. No other method in this
            // class resets them.
            @Override
            public void handleError(String message, Exception e) {
                super.handleError(message, e);
                if (refresh) {
                    ptrRefresh.refreshComplete();
                } else {
                    adapter.loadMoreComplete();
                }
                hideLoading();

            }
        }, context, selectedDate, pageIndex);
    }


    /**
     * The selector opens the year picker unless it is already showing; the back icon closes the
     * screen.
     */
    @OnClick({R.id.tv_select, R.id.img_serch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_select:
                if (dateDialog != null && !dateDialog.isShowing()) {
                    dateDialog.show();
                }
                break;
            case R.id.img_serch:
                finish();
                break;
        }
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);//实现竖向布局
        adapter = new AnalysisItemAdapter(dataList);
        mAnalysisRecycler.setLayoutManager(layoutManager);
        mAnalysisRecycler.addItemDecoration(new DividerItemDecoration(
                context, 0, 0, context.getResources().getColor(R.color.white)));
        // Reaching the end of the list asks for the next page through loadData(false).
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadData(false);
            }
        }, mAnalysisRecycler);

        mAnalysisRecycler.setAdapter(adapter);
    }


    private void initDateDialog() {
        if (dateDialog == null) {
            // Built only once. Picking a year stores it as the filter, shows it on the selector
            // and reloads from page 1.
            dateDialog = new YearPicker(context, dateTime, new YearPicker.OnYearSelectListener() {
                @Override
                public void onYearSelected(String year) {
                    selectedDate = year;
                    mTvSelect.setText(selectedDate);
                    pageIndex = 1;
                    loadData(true);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //必须调用该方法，防止内存泄漏不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    private void initPtrRefresh() {
        // A completed pull always reloads from page 1.
        ptrRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                loadData(true);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull starts a refresh when the list is empty, or sits at the top with its
                // first item fully shown.
                return layoutManager.getItemCount() == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        });
        // The header resists the pull by 1.7, and a pull of 1.2 times its height is needed before
        // a refresh. The refresh starts on release rather than during the pull, and the header
        // stays shown until refreshComplete.
        ptrRefresh.setResistance(1.7f);
        ptrRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrRefresh.setDurationToClose(200);
        ptrRefresh.setDurationToCloseHeader(1000);
        ptrRefresh.setPullToRefresh(false);
        ptrRefresh.setKeepHeaderWhenRefresh(true);
    }
}

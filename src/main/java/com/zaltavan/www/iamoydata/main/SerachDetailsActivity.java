/*
 * Shows search results for the "text" intent extra in a vertical list; tapping a row opens
 * DetailsIndicatorsActivity with that row's codes. initViews starts the request before
 * initRecycler creates the adapter. The callback fills the shared results list and notifies the
 * adapter, so it must not run before initRecycler returns. onContentReady sets up the status bar,
 * and onDestroy releases it.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.Serach;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.main.adapter.SerachItemAdapter;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 搜索列表
 */
public class SerachDetailsActivity extends AppBaseActivity {

    @BindView(R.id.re_switch)
    RecyclerView mReSwitch;
    private LinearLayoutManager layoutManager;
    private SerachItemAdapter adapter;
    /**
     * The same list instance is given to the adapter and refilled by the callback. Clearing and
     * adding instead of replacing it keeps the adapter in sync.
     */
    private ArrayList<Serach> results = new ArrayList<>();
    private String searchText = "";
    /**
     * Created in onContentReady and released in onDestroy; the null check there covers the case
     * where it was never created.
     */
    private ImmersionBar immersionBar;

    @Override
    public int getLayoutId() {
        return R.layout.ac_serach_details;
    }

    @Override
    public void initViews() {
        searchText = getIntent().getStringExtra("text");
        loadList();
        initRecycler();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Switches the status bar to dark icons and text.
        immersionBar.statusBarDarkFont(true).init();
    }

    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new SerachItemAdapter(results);
        mReSwitch.addItemDecoration(new DividerItemDecoration(context, 0, 10, context.getResources().getColor(R.color.white)));
        mReSwitch.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped row's code, area code, code type and area type, plus a fixed
                // page title, to the detail screen.
                Intent intent = new Intent();
                intent.setClass(SerachDetailsActivity.this, DetailsIndicatorsActivity.class);
                intent.putExtra("codeId", results.get(position).getCodeId());
                intent.putExtra("areacode", results.get(position).getAreaCode());
                intent.putExtra("codeType", results.get(position).getCodeType());
                intent.putExtra("areaType", results.get(position).getAreaType());
                intent.putExtra("bigtitle", "指标详情");
                startActivity(intent);
            }
        });
        mReSwitch.setAdapter(adapter);
    }

    private void loadList() {
        showLoading();
        ApiProvider.getService(context)
                .searchResults(new RequestCallback<List<Serach>>() {
                    @Override
                    public void onResult(Result<List<Serach>> result) {
                        if (result.getCode() == 200) {
                            // Cleared on every successful response before the empty check, so old
                            // results are dropped even when the new list is empty.
                            results.clear();
                            if (result.getData() == null || result.getData().size() == 0) {
                                ToastUtil.show(context, "暂无数据");
                            } else {
                                results.addAll(result.getData());
                                adapter.notifyDataSetChanged();
                            }
                        } else {
                            ToastUtil.show(context, "请求错误，请重试");
                        }
                    }

                    @Override
                    public void onError(Exception e) {
                        super.onError(e);
                        ToastUtil.show(context, "请求错误，请重试");
                    }

                    @Override
                    public void handleError(String msg, Exception e) {
                        super.handleError(msg, e);
                        // Hides the loading indicator that loadList shows.
                        hideLoading();
                    }
                }, context, searchText);

    }

    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}

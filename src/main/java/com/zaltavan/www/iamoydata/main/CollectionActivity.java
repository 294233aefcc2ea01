/*
 * Lists the user's collections in a vertical RecyclerView and lets the user search them. initViews
 * builds the adapter over the collections list before the first load, and each restart loads
 * again. loadCollections empties the list before its request, while searchCollections replaces the
 * list only when results arrive. Both requests replace the list on code 200 with data, show a
 * toast on empty data, and open gesture verification on 308. The search button sends the edit
 * box's text only when it is not empty.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.Collection;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.adapter.CollectionItemAdapter;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * 收藏
 */
public class CollectionActivity extends AppBaseActivity {
    @BindView(R.id.img_back)
    ImageView mImgBack;
    @BindView(R.id.et_setch)
    EditText mEtSetch;
    @BindView(R.id.recy_collection)
    RecyclerView mRecyCollection;
    private ImmersionBar immersionBar;
    private CollectionItemAdapter adapter;
    /**
     * Passed to the adapter at construction; each change to it here is followed by
     * notifyDataSetChanged.
     */
    private ArrayList<Collection> collections=new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * Order matters: loadCollections calls adapter.notifyDataSetChanged, so initRecyclerView must
     * create the adapter first.
     */
    @Override
    public void initViews() {
        initRecyclerView();
        loadCollections();
    }

    /**
     * Runs each time the activity returns from being stopped, so coming back from another screen
     * fetches the list again.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        loadCollections();
    }

    private void loadCollections() {
        showLoading();
        // Clearing before the request means a failed or empty reply leaves the list blank rather
        // than showing earlier entries.
        collections.clear();
        adapter.notifyDataSetChanged();
        ApiProvider.getService(context).getCollections(new RequestCallback<List<Collection>>() {
            @Override
            public void onResult(Result<List<Collection>> result) {
                if (result.getCode()==200){
                    // Null or empty data leaves the list emptied above and shows a toast.
                    if (result.getData()!=null&&result.getData().size()!=0){
                        collections.clear();
                        collections.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.show(context,"暂无数据");
                    }
                }else if (result.getCode()==308){
                    Intent intent=new Intent(context,GesturesPwYanZhengActivity.class);
                    intent.putExtra("code","308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context,"请求出错，请重试!");
            }

            @Override
            public void handleError(String msg, Exception e) {
                // In this callback, hideLoading is called only from handleError.
                super.handleError(msg, e);
                hideLoading();
            }
        },context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.ac_collection;
    }

    private void initRecyclerView() {
        layoutManager=new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter=new CollectionItemAdapter(context,collections);
        mRecyCollection.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.HORIZONTAL,5,context.getResources().getColor(R.color.white)));
        mRecyCollection.setLayoutManager(layoutManager);
        mRecyCollection.setAdapter(adapter);
    }

    /**
     * The second init applies the dark status bar font set on the same ImmersionBar instance.
     */
    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onContentReady never ran and immersionBar was not
        // created.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.img_back, R.id.tv_serach_coll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back://返回
                finish();
                break;
            case R.id.tv_serach_coll://搜索
                // Only the exact empty string is rejected; text of only spaces is sent as the
                // query.
                if (!mEtSetch.getText().toString().equals("")){
                    searchCollections();
                }else {
                    ToastUtil.show(context,"请输入搜索内容");
                }
                break;
        }
    }

    private void searchCollections(){
        showLoading();
        ApiProvider.getService(context).searchCollections(new RequestCallback<List<Collection>>() {
            @Override
            public void onResult(Result<List<Collection>> result) {
                if (result.getCode()==200){
                    // Unlike loadCollections, the list is not cleared before this request, so an
                    // empty result keeps the previous entries on screen alongside the toast.
                    if (result.getData()!=null&&result.getData().size()!=0){
                        collections.clear();
                        collections.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    }else {
                        ToastUtil.show(context,"暂无数据");
                    }
                }else if (result.getCode()==308){
                    Intent intent=new Intent(context,GesturesPwYanZhengActivity.class);
                    intent.putExtra("code","308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context,"请求出错，请重试!");
            }

            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
                hideLoading();
            }
        },context,mEtSetch.getText().toString());
    }
}

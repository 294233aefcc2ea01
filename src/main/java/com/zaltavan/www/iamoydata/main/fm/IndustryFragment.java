/*
 * Shows industries and their titles as a two-level tree. initViews creates an empty root node and
 * starts loadIndustries. On success its callback builds the tree under that root with buildTree
 * and adds the tree's view to the mReEnterprise container, or it adds an empty-state view when no
 * industries come back. Title nodes carry their title code as data and are hidden when marked as
 * having no data.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.bean.Industry;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.tree.CitySelectAdapter;
import com.zaltavan.www.view.tree2.CityNode;
import com.zaltavan.www.view.tree2.CityTreeView;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

/**
 * A simple {@link Fragment} subclass.
 */
public class IndustryFragment extends AppBaseFragment {
    @BindView(R.id.re_enterprise)
    RelativeLayout mReEnterprise;
    private CityTreeView treeView;
    /**
     * Created once in initViews; buildTree only appends children to it.
     */
    private CityNode rootNode;
    private ImmersionBar immersionBar;

    @Override
    protected void initViews() {
        rootNode = CityNode.empty();
        loadIndustries();
    }

    public void loadIndustries() {
        showLoading();
        ApiProvider.getService(context).getIndustries(new RequestCallback<List<Industry>>() {
            @Override
            public void onResult(Result<List<Industry>> result) {
                if (result.getCode() == 200) {
                    // A null list and an empty list both lead to the empty view; only a non-empty
                    // list builds the tree and its view.
                    if (null != result.getData() && result.getData().size() != 0) {
                        buildTree(result.getData());
                        treeView = new CityTreeView(rootNode, context, new CitySelectAdapter());
                        View view = treeView.getView();
                        // The tree view fills the container; each call adds a new child view and
                        // does not remove earlier ones.
                        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        mReEnterprise.addView(view);
                    } else {
                        mReEnterprise.addView(createEmptyView());
                    }
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                }
            }

            @Override
            public void handleError(String requestTag, Exception e) {
                // Hides the loading indicator after the base error handling.
                super.handleError(requestTag, e);
                hideLoading();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context,"数据加载失败");
            }
        }, context);
    }

    private View createEmptyView() {
        View empty = View.inflate(context, R.layout.chart_index_empty_item, null);
        TextView tv_empty = empty.findViewById(R.id.tv_Empty);
        tv_empty.setText("暂无数据");
        return empty;
    }


    @Override
    public void afterViewInit() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.statusBarDarkFont(true).init();
    }

    private void buildTree(List<Industry> industryList) {
        for (int i = 0; i < industryList.size(); i++) {
            // Each industry becomes a level-0 node and each of its titles a level-1 child, e.g.
            // two industries with three titles each give the root two children that hold three
            // children each.
            CityNode industryNode = new CityNode(industryList.get(i).getIndustryName());
            industryNode.setLevel(0);
            for (int j = 0; j < industryList.get(i).getTitle().size(); j++) {
                CityNode titleNode = new CityNode(industryList.get(i).getTitle().get(j).getTitleName());
                titleNode.setData(industryList.get(i).getTitle().get(j).getTitleCode());
                // haveData is compared as a string: exactly "0" hides the title, any other value
                // shows it, and a null haveData throws here.
                if (industryList.get(i).getTitle().get(j).getHaveData().equals("0"))
                    titleNode.setVisible(false);
                else titleNode.setVisible(true);
                titleNode.setLevel(1);
                industryNode.addChild(titleNode);
            }
            rootNode.addChild(industryNode);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_industry;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}

/*
 * Loads a hierarchy of area codes from the API and shows it as an expandable tree inside the
 * container view. The constructor turns the tab position into a query type and stores the area
 * type and title. initViews then picks the by-date request when the area type is "G" and the plain
 * request otherwise. Both callbacks pass a 200 result to showCities, which builds CityNode levels
 * through buildNodeTree and adds a CityTreeView to mContainer. A 308 code opens
 * GesturesPwYanZhengActivity, and any other code shows a retry toast.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.bean.CitiView;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.tree.CitySelectAdapter;
import com.zaltavan.www.view.tree2.CityNode;
import com.zaltavan.www.view.tree2.CityTreeView;

import java.util.List;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

//在Activity添加Fragment时传递参数
@SuppressLint("ValidFragment")
public class CityMouthFragment extends AppBaseFragment {

    /**
     * Copied onto every tree node built in buildNodeTree.
     */
    private String title;
    private String areaType;
    /**
     * One of "Y", "J" or "N", fixed in the constructor and sent with each request and on every
     * node.
     */
    private String queryType;
    @BindView(R.id.container)
    RelativeLayout mContainer;

    /**
     * Both are replaced on each showCities call.
     */
    private CityTreeView treeView;
    private CityNode rootNode;

    @SuppressLint("ValidFragment")
    public CityMouthFragment(int position, String areaType, String title) {
        // Example: position 1 gives "J"; position 0, or any value outside 0 to 2, gives "Y".
        switch (position) {
            case 0:
                queryType = "Y";
                break;
            case 1:
                queryType = "J";
                break;
            case 2:
                queryType = "N";
                break;
            default:
                queryType = "Y";
                break;
        }
        this.areaType = areaType;
        this.title = title;
    }


    /**
     * 初始化视图
     */
    @Override
    protected void initViews() {
        // areaType must be non-null here, or equals throws NullPointerException.
        if (areaType.equals("G")) { //按日期获取城市联动列表
            fetchCitiesByDate();
        } else {
            fetchCities();
        }
    }

    //按日期查询城市列表
    private void fetchCitiesByDate() {
        // The loading indicator shown here is dismissed in the callback's handleError below.
        showLoading();
        ApiProvider.getService(context).getCitiViewsByFilter(new RequestCallback<List<CitiView>>() {
            @Override
            public void onResult(Result<List<CitiView>> result) {
                // Only code 200 builds the tree. The data list must be non-null, because
                // buildNodeTree reads its size.
                if (result.getCode() == 200) {
                    showCities(result.getData());
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    // The result code is passed on to the opened activity as a string extra.
                    intent.putExtra("code", "308");
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请求失败，请重试！");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "请求出错，请重试!");
            }

            @Override
            public void handleError(String message, Exception t) {
                super.handleError(message, t);
                hideLoading();
            }
        }, context, queryType, areaType);

    }

    private void fetchCities() {
        showLoading();
        ApiProvider.getService(context).getCitiViews(new RequestCallback<List<CitiView>>() {

            // Time of the latest onResult call, which handleError uses to log elapsed
            // milliseconds. It stays 0 if no result arrived.
            private long nowTime;

            @Override
            public void onResult(Result<List<CitiView>> result) {
                nowTime = System.currentTimeMillis();
                if (result.getCode() == 200) {
                    showCities(result.getData());
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "请求失败，请重试！");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "请求失败，请重试！");
            }

            @Override
            public void handleError(String message, Exception t) {
                super.handleError(message, t);
                hideLoading();
                Log.e("方法: ", System.currentTimeMillis() - nowTime + "");

            }
        }, context, queryType, areaType);


    }

    //显示列表
    private void showCities(List<CitiView> data) {
        // Each call starts from a fresh empty root, so nodes from an earlier response are not
        // reused.
        rootNode = CityNode.empty();
        buildNodeTree(data);
        treeView = new CityTreeView(rootNode, context, new CitySelectAdapter());
        View view = treeView.getView();
        // MATCH_PARENT in both directions makes the tree fill mContainer.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContainer.addView(view);
    }


    /**
     * 获取布局id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.fr_city_mouth;
    }


    /**
     * Builds up to five levels, 0 to 4. Levels 1 to 3 require a non-null child list or a
     * NullPointerException follows; only level 4 is checked for null. Each node gets the same
     * query type, area type and title.
     */
    private void buildNodeTree(List<CitiView> cityList) {
        // Example: one top entry with two children, each of which has one child whose own list is
        // empty, yields one level-0 node holding two level-1 nodes, each holding one level-2 node
        // with no level-3 nodes.
        for (int i = 0; i < cityList.size(); i++) {
            CitiView cityData = cityList.get(i);
            // Each CityNode gets the code name, code id, area code and this fragment's title.
            // setText then stores the query type and setLabel the area type.
            CityNode node = new CityNode(cityData.getCodeName(), cityData.getCodeId(), cityData.getAreaCode(), title);
            node.setLevel(0);
            node.setText(queryType);
            node.setLabel(areaType);
            // Only trees for area type "G" carry a datetime, stored through setName. For other
            // area types the name stays as the constructor set it.
            if (areaType.equals("G")) {
                node.setName(cityData.getDatetime());
            }

            for (int j = 0; j < cityList.get(i).getChildData().size(); j++) {
                CitiView.ChildData childData = cityList.get(i).getChildData().get(j);
                CityNode nodeChildren = new CityNode(childData.getCodeName(), childData.getCodeId(), childData.getAreaCode(), title);
                nodeChildren.setLevel(1);
                nodeChildren.setText(queryType);
                nodeChildren.setLabel(areaType);
                if (areaType.equals("G")) {
                    nodeChildren.setName(childData.getDatetime());
                }
                for (int k = 0; k < cityList.get(i).getChildData().get(j).getChildData().size(); k++) {
                    CitiView.ChildData childDataVew = cityList.get(i).getChildData().get(j).getChildData().get(k);
                    CityNode nodeChild = new CityNode(childDataVew.getCodeName(), childDataVew.getCodeId(), childDataVew.getAreaCode(), title);
                    nodeChild.setLevel(2);
                    nodeChild.setText(queryType);
                    nodeChild.setLabel(areaType);
                    if (areaType.equals("G")) {
                        nodeChild.setName(childDataVew.getDatetime());
                    }
                    for (int n = 0; n < cityList.get(i).getChildData().get(j).getChildData().get(k).getChildData().size(); n++) {
                        CitiView.ChildData level3Data = cityList.get(i).getChildData().get(j).getChildData().get(k).getChildData().get(n);
                        CityNode level3Node = new CityNode(level3Data.getCodeName(), level3Data.getCodeId(), level3Data.getAreaCode(), title);
                        level3Node.setLevel(3);
                        level3Node.setText(queryType);
                        level3Node.setLabel(areaType);
                        if (areaType.equals("G")) {
                            level3Node.setName(level3Data.getDatetime());
                        }
                        if (cityList.get(i).getChildData().get(j).getChildData().get(k).getChildData().get(n).getChildData() != null) {
                            for (int m = 0; m < cityList.get(i).getChildData().get(j).getChildData().get(k).getChildData().get(n).getChildData().size(); m++) {
                                CitiView.ChildData levelData = cityList.get(i).getChildData().get(j).getChildData().get(k).getChildData().get(n).getChildData().get(m);
                                CityNode levelNode = new CityNode(levelData.getCodeName(), levelData.getCodeId(), levelData.getAreaCode(), title);
                                levelNode.setLevel(4);
                                levelNode.setText(queryType);
                                levelNode.setLabel(areaType);
                                if (areaType.equals("G")) {
                                    levelNode.setName(levelData.getDatetime());
                                }
                                level3Node.addChild(levelNode);
                            }
                        }
                        // Nodes are attached bottom-up: a node joins its parent only after all of
                        // its own children have been added.
                        nodeChild.addChild(level3Node);
                    }
                    nodeChildren.addChild(nodeChild);
                }
                node.addChild(nodeChildren);
            }
            rootNode.addChild(node);
        }
    }

}

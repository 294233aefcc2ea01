/*
 * Search screen that lists server hot words and up to ten distinct past search terms as tags the
 * user can tap, then opens SerachDetailsActivity with the chosen term in the "text" extra.
 * initViews starts the hot-word request and the permission request. History is read from
 * SearchCacheRepository only after the permission callback reports a grant. Tapping any tag, or
 * submitting a non-empty text field, appends a SearchCache record to searchCacheList and passes
 * that whole list to SearchCacheRepository.saveAll before navigating. Only a search from the field
 * reloads the history tags.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.SearchCache;
import com.zaltavan.www.bean.Serach;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.db.dao.SearchCacheRepository;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.permission.PermissionCallback;
import com.zaltavan.www.permission.PermissionHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;
import jsd.lib.util.PreferenceUtil;
import jsd.lib.widget.flowlayout.FlowLayout;

public class SwitchIndexActivity extends AppBaseActivity {

    /**
     * Records last read by loadHistory; tags are built from this list back to front, so its last
     * entry is shown first.
     */
    private List<SearchCache> searchHistory;
    /**
     * Records created by this activity instance only, so it starts empty each time the screen is
     * created; every search appends one and hands the whole list to saveAll again.
     */
    private ArrayList<SearchCache> searchCacheList = new ArrayList<>();
    /**
     * Scratch list rebuilt on every loadHistory call; removeDuplicates rewrites it in place.
     */
    private ArrayList<String> searchNames = new ArrayList<>();
    private SearchCache currentSearch;

    private ImmersionBar immersionBar;

    @BindView(R.id.et_setch)
    EditText mEtSetch;
    @BindView(R.id.flowlayout)
    FlowLayout mFlowlayout;
    @BindView(R.id.flowlayout_hot)
    FlowLayout mFlowlayoutHot;

    @Override
    public int getLayoutId() {
        return R.layout.ac_switch_index;
    }

    @Override
    public void initViews() {
        loadHotWords();
        // History depends on the permission grant; onDenied does nothing, so on denial the history
        // area stays empty.
        requestPermissions();
    }

    /**
     * 初始化权限
     */
    private void requestPermissions() {
        PermissionHelper.requestPermission(context, new PermissionCallback() {
            @Override
            public void onGranted(int permissionCode, @NonNull List<String> perms) {
                loadHistory();
            }

            @Override
            public void onDenied(int permissionCode, @NonNull List<String> perms) {

            }

        });
    }

    /**
     * 加载历史
     */
    private void loadHistory(){
        // Views and names are cleared first so each reload, including the one after a field
        // search, replaces the tags instead of appending to them.
        mFlowlayout.removeAllViews();
        searchNames.clear();
        searchHistory = SearchCacheRepository.loadAll(context);
        if (searchHistory != null) {
            // An empty store leaves the history area blank.
            if(searchHistory.size()==0){
                return;
            }
            // Walks from the end: for stored names a, b, c this adds c, b, a, so the last stored
            // name leads.
            for (int i = 1; i <= searchHistory.size(); i++) {
                searchNames.add(searchHistory.get(searchHistory.size() - i).getSearchName());
            }
            // Keeps the first occurrence of each name, i.e. its latest position; c, b, c, a
            // becomes c, b, a.
            List<String> noRepeat = removeDuplicates(searchNames);
            // Both branches add min(10, count) tags; with 14 distinct names only the first ten are
            // shown.
            if (noRepeat.size() >= 10) {
                for (int i = 0; i < 10; i++) {
                    mFlowlayout.addView(createTagView(noRepeat.get(i)));
                }
            } else {
                for (int i = 0; i < noRepeat.size(); i++) {
                    mFlowlayout.addView(createTagView(noRepeat.get(i)));
                }
            }
        }
    }

    /**
     * Removes repeats while keeping first-seen order, since LinkedHashSet preserves insertion
     * order. The argument itself is cleared, refilled and returned, so the caller's list is
     * changed.
     */
    public static List<String> removeDuplicates(List<String> list) {
        Set set = new LinkedHashSet<String>();
        set.addAll(list);
        list.clear();
        list.addAll(set);
        return list;
    }

    /**
     * Builds one tag from flowlayout_item for either flow layout. Its click records the term and
     * opens the details screen as a field search does, but does not reload the history tags.
     */
    public View createTagView(final String text) {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = View.inflate(this, R.layout.flowlayout_item, null);
        view.setLayoutParams(layoutParams);
        TextView tv = view.findViewById(R.id.textView);
        tv.setText(text);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The record holds the current time in milliseconds, the "openId" value read from
                // the login-info preference, and the tag text.
                currentSearch = new SearchCache(new Date().getTime(), PreferenceUtil.getValue(context, PrefKeys.userLoginInfoKey, "openId"), text);
                searchCacheList.add(currentSearch);
                SearchCacheRepository.saveAll(context, searchCacheList);
                Intent intent = new Intent();
                intent.setClass(context,SerachDetailsActivity.class);
                intent.putExtra("text",text);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // Applies the bar again with dark status bar text.
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // onContentReady may not have run, so the bar can still be null here.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick({R.id.img_serch, R.id.tv_serch})
    public void onViewClicked(View view) {
        // img_serch closes the screen; tv_serch runs a search on the field text.
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.tv_serch:
                // Only an exactly empty string is rejected; text made only of spaces is searched
                // as typed.
                if (!mEtSetch.getText().toString().isEmpty()) {
                    currentSearch = new SearchCache(new Date().getTime(), PreferenceUtil.getValue(context, PrefKeys.userLoginInfoKey, "openId"), mEtSetch.getText().toString());
                    searchCacheList.add(currentSearch);
                    SearchCacheRepository.saveAll(context, searchCacheList);
                    // Reloaded before leaving, so the history tags reflect the record just saved
                    // when the user comes back.
                    loadHistory();
                    Intent intent = new Intent();
                    intent.setClass(context,SerachDetailsActivity.class);
                    intent.putExtra("text",mEtSetch.getText().toString());
                    startActivity(intent);
                }else{
                    ToastUtil.show(context,"请输入搜索内容");
                }
                break;
        }
    }

    /**
     * 加载热词
     */
    private void loadHotWords() {
        showLoading();
        ApiProvider.getService(context).searchResults(new RequestCallback<List<Serach>>() {
            @Override
            public void onResult(Result<List<Serach>> result) {
                // Hot tags are replaced only on code 200 with a non-empty list; any other result
                // leaves the existing hot tags in place.
                if(result.getCode()==200&&result.getData()!=null&&result.getData().size()!=0){
                    mFlowlayoutHot.removeAllViews();
                    for (int i = 0; i < result.getData().size(); i++) {
                        mFlowlayoutHot.addView(createTagView(result.getData().get(i).getHotWord()));
                    }
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
            }

            @Override
            public void handleError(String msg, Exception e) {
                super.handleError(msg, e);
                hideLoading();
            }
        }, context, "");
    }

}

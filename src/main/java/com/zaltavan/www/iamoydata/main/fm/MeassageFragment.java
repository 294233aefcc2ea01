/*
 * Shows the user's messages in a pull-to-refresh RecyclerView and deletes one after a long press
 * is confirmed. The list is fetched through ApiProvider from initViews, from every onResume and
 * from each pull gesture. messageList is the single list shared by the adapter, both item
 * listeners and both request callbacks: a successful load replaces its contents and a successful
 * delete removes one entry, each followed by an adapter notification. A tap opens
 * MessageDetailsActivity with the item's info id, and a 308 code from either request opens
 * GesturesPwYanZhengActivity instead. The status bar colour is set through ImmersionBar, which is
 * released in onDestroy.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.base.DividerItemDecoration;
import com.zaltavan.www.bean.MessageDetail;
import com.zaltavan.www.bean.MessageInfo;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.iamoydata.main.MessageDetailsActivity;
import com.zaltavan.www.iamoydata.main.adapter.MeassageItemAdapter;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.List;

import jsd.lib.ptrrefresh.PtrClassicFrameLayout;
import jsd.lib.ptrrefresh.PtrFrameLayout;
import jsd.lib.ptrrefresh.PtrHandler;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class MeassageFragment extends AppBaseFragment {

    @BindView(R.id.img_add)
    ImageView mImgAdd;
    @BindView(R.id.mag_Recycler)
    RecyclerView mMagRecycler;
    @BindView(R.id.ptrRefresh)
    PtrClassicFrameLayout mPtrRefresh;
    /**
     * Held as a field so that onDestroy can release it.
     */
    private ImmersionBar immersionBar;

    private MeassageItemAdapter adapter;
    private LinearLayoutManager layoutManager;
    /**
     * Created once and only cleared, refilled or shrunk, never reassigned. The positions passed to
     * the click and long-click listeners index straight into it, so it has to stay in the same
     * order as the rows the adapter shows.
     */
    private ArrayList<MessageInfo> messageList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fr_message;
    }

    @Override
    protected void initViews() {
        initPtrRefresh();
        loadMessages();
        initRecycler();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads again on every resume, so coming back from MessageDetailsActivity,
        // GesturesPwYanZhengActivity or any other screen requests a fresh list.
        loadMessages();
    }

    @Override
    public void afterViewInit() {
        //沉浸式状态栏
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();

        // init() applies the bar settings, so it is called again after statusBarColor for the
        // colour to take effect.
        immersionBar.statusBarColor(R.color.color_bg_main_title)
                .init();
    }


    @OnClick(R.id.img_add)
    public void onViewClicked() {
    }

    /**
     * 获取消息列表
     */
    private void loadMessages() {
        showLoading();
        ApiProvider.getService(context).getMessages(new RequestCallback<List<MessageInfo>>() {
            @Override
            public void onResult(Result<List<MessageInfo>> result) {
                // Only code 200 touches the list. A 308 leads to the gesture screen, and any other
                // code is dropped without a toast.
                if (result.getCode() == 200) {
                    // A null or empty result keeps the previous messages on screen and only shows
                    // a toast, so a reload that returns nothing never blanks the list.
                    if (result.getData() != null&&result.getData().size()!=0) {
                        // Cleared and refilled in place rather than reassigned, which keeps the
                        // same object that initRecycler handed to the adapter.
                        messageList.clear();
                        messageList.addAll(result.getData());
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.show(context,"暂无新消息");
                    }
                }else if (result.getCode() == 308){
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    // The extra "code" carries the literal "308" into GesturesPwYanZhengActivity.
                    intent.putExtra("code","308");
                    startActivity(intent);
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "请求失败，请重试");
            }

            @Override
            public void handleError(String message, Exception e) {
                super.handleError(message, e);
                hideLoading();
            }
        }, context);
        mPtrRefresh.refreshComplete();
    }

    /**
     * 初始化列表
     */
    private void initRecycler() {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        adapter = new MeassageItemAdapter(messageList);
        mMagRecycler.addItemDecoration(new DividerItemDecoration(context,
                0, 10, context.getResources().getColor(R.color.FAFAFA)));
        mMagRecycler.setLayoutManager(layoutManager);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The unread count goes down in the detail screen, once the message has loaded.
                Intent intent = new Intent();
                intent.setClass(getActivity(), MessageDetailsActivity.class);
                // Here the extra "code" holds the message's info id, not a result code, so
                // MessageDetailsActivity receives the id under the same key name that the 308 path
                // uses.
                intent.putExtra("code", messageList.get(position).getInfoid());
                startActivity(intent);
            }
        });

        adapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
                // A new dialog is built on every long press, and nothing is deleted until its sure
                // button fires.
                ConfirmDialog cd = new ConfirmDialog(context);
                cd.setTitleText("是否删除此消息？");
                cd.show();
                cd.setSureListener(new ConfirmDialog.OnNormalSureListener() {
                    @Override
                    public void onSure() {
                        // The position is used to drop the row locally, and the info id identifies
                        // the message to the server.
                        deleteMessage(position, messageList.get(position).getInfoid());
                    }
                });
                // Consumed, so releasing the long press does not also open the message.
                return true;
            }
        });




        mMagRecycler.setAdapter(adapter);

    }

    /**
     * 删除消息
     *
     * @param position 位置
     * @param infoId   消息ID
     */
    private void deleteMessage(final int position, String infoId) {
        showLoading();
        // infoId is passed after context as the request's last argument, and the row stays in the
        // list until the server answers 200.
        ApiProvider.getService(context).deleteMessage(new RequestCallback<MessageDetail>() {
            @Override
            public void onResult(Result<MessageDetail> result) {
                if (result.getCode() == 200) {
                    messageList.remove(position);
                    // The item leaves messageList first so that the counts agree, and then
                    // notifyItemRemoved updates only that row instead of rebinding the whole list.
                    adapter.notifyItemRemoved(position);
                } else if (result.getCode() == 308){
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code","308");
                    startActivity(intent);
                } else {
                    // Any code other than 200 or 308 keeps the row and asks the user to retry.
                    ToastUtil.show(context, "删除失败，请重试");
                }
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "删除失败，请重试");
            }

            @Override
            public void handleError(String message, Exception e) {
                super.handleError(message, e);
                hideLoading();
            }
        }, context, infoId);

    }

    /**
     * 刷新监听
     */
    private void initPtrRefresh() {
        mPtrRefresh.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Each pull runs the same load as initViews and onResume.
                loadMessages();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh is allowed when the list is empty, or when the first item is fully
                // visible, that is, when the list is at the top.
                return layoutManager.getItemCount() == 0 || layoutManager.findFirstCompletelyVisibleItemPosition() == 0;
            }
        });

        mPtrRefresh.setResistance(1.7f);
        mPtrRefresh.setRatioOfHeaderHeightToRefresh(1.2f);
        mPtrRefresh.setDurationToClose(200);
        mPtrRefresh.setDurationToCloseHeader(1000);
        mPtrRefresh.setPullToRefresh(false);
        mPtrRefresh.setKeepHeaderWhenRefresh(true);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // immersionBar is only assigned in afterViewInit, so it can still be null if the fragment
        // is destroyed before that ran.
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}

/*
 * Shows one message, fetched by the code passed in the intent, and fills the title, author line,
 * HTML body and source fields. On success it lowers the shared unread counter in AppConfig and
 * pushes the new value to MainActivity's tab badge. A 308 reply sends the user to gesture-password
 * verification instead.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.api.ApiProvider;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.bean.MessageDetail;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.GesturesPwYanZhengActivity;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

import jsd.lib.base.BaseApplication;
import jsd.lib.request.RequestCallback;
import jsd.lib.request.Result;

public class MessageDetailsActivity extends AppBaseActivity {


    @BindView(R.id.tv_deatils_title)
    TextView mTvDeatilsTitle;
    @BindView(R.id.tv_name_time)
    TextView mTvNameTime;
    @BindView(R.id.tv_html)
    HtmlTextView mTvHtml;
    @BindView(R.id.tv_from_time)
    TextView mTvFromTime;
    private String messageCode;
    private ImmersionBar immersionBar;

    @Override
    public int getContentLayout() {
        return R.layout.activity_message_details;
    }

    @Override
    public void initViews() {
        messageCode = getIntent().getStringExtra("code");
        // Without a code no request is made; the user only sees the failure toast.
        if (messageCode == null) {
            ToastUtil.show(context, "获取消息失败，请重试!");
        } else {
            loadDetail();
        }
    }

    private void loadDetail() {
        showLoading();
        ApiProvider.getService(context).getMessageDetail(new RequestCallback<MessageDetail>() {
            @Override
            public void onResult(Result<MessageDetail> result) {
                if (result.getCode() == 200) {
                    MessageDetail messageDetail = result.getData();
                    mTvDeatilsTitle.setText(messageDetail.getCtitle());
                    mTvNameTime.setText("撰稿人：" + messageDetail.getEditor() + "  " + messageDetail.getCreatetime());
                    mTvHtml.setHtml(messageDetail.getInfocontent(), false);
                    mTvFromTime.setText(messageDetail.getDatasource() + "\n" + messageDetail.getUpdatetime());
                    // AppConfig.counter is the app-wide unread count; it drops by one on each
                    // successful load, and refreshMain then shows the new value.
                    AppConfig.counter -= 1;
                    refreshMain();
                } else if (result.getCode() == 308) {
                    Intent intent = new Intent(context, GesturesPwYanZhengActivity.class);
                    intent.putExtra("code", "308");
                    startActivity(intent);
                } else {
                    ToastUtil.show(context, "获取消息失败，请重试!");
                }

            }

            @Override
            public void handleError(String msg, Exception error) {
                super.handleError(msg, error);
                // This override hides the loading indicator shown at the start of loadDetail.
                hideLoading();
            }

            @Override
            public void onError(Exception e) {
                super.onError(e);
                ToastUtil.show(context, "获取消息失败，请重试!");
            }
        }, context, messageCode);
    }

    public void refreshMain() {
        // MainActivity is found through the application's activity stack; if it is not there, the
        // new count stays only in AppConfig.
        MainActivity mainActivity = ((BaseApplication) getApplication()).getActivityStack().getActivity(MainActivity.class);
        if (mainActivity != null) {
            mainActivity.setUnreadCount(AppConfig.counter);
        }

    }

    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        // The second init applies dark status bar icons on top of the first; the bar is released
        // in onDestroy.
        immersionBar.statusBarDarkFont(true).init();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

    @OnClick(R.id.img_serch)
    public void onViewClicked() {
        this.finish();
    }
}

/*
 * Shows the signed-in user's account screen. It fills the account and name text from stored login
 * preferences and keeps a message switch in sync with a stored flag. Taps on its rows open other
 * screens, run an update check or ask to confirm logout. afterViewInit sets up the status bar
 * helper, and onDestroy releases it.
 */
package com.zaltavan.www.iamoydata.main.fm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.appcontext.AppContext;
import com.zaltavan.www.cache.AppConfig;
import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.util.ChangelogUpdateChecker;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.iamoydata.login.ForgetActivity;
import com.zaltavan.www.iamoydata.main.CollectionActivity;
import com.zaltavan.www.iamoydata.main.IntroduceActivity;
import com.zaltavan.www.iamoydata.main.MainActivity;
import com.zaltavan.www.iamoydata.main.SuggestionActivity;
import com.zaltavan.www.view.SwitchView;
import com.zaltavan.www.view.dialog.ConfirmDialog;

import jsd.lib.util.PreferenceUtil;

/**
 * 用户登录后-关于我
 */
public class AboutMeFragment extends AppBaseFragment {


    @BindView(R.id.switch_button)
    SwitchView mSwitchButton;
    @BindView(R.id.tv_my_account)
    TextView mTvMyAccount;
    @BindView(R.id.re_forget)
    RelativeLayout mReForget;
    @BindView(R.id.re_introduce)
    RelativeLayout mReIntroduce;
    @BindView(R.id.re_update)
    RelativeLayout mReUpdate;
    @BindView(R.id.re_feedback)
    RelativeLayout mReFeedback;
    @BindView(R.id.re_collection)
    RelativeLayout mReCollection;
    @BindView(R.id.but_quit)
    Button mButQuit;
    @BindView(R.id.tv_uesr_name)
    TextView mTvUesrName;
    @BindView(R.id.re_meassage)
    RelativeLayout mReMeassage;

    /**
     * Created in afterViewInit and released in onDestroy. The null check there covers a fragment
     * destroyed before afterViewInit ran.
     */
    private ImmersionBar immersionBar;
    /**
     * A single instance serves every navigation tap in onViewClicked, so extras put on it stay for
     * later launches.
     */
    private Intent intent = new Intent();
    /**
     * Static handle to the host activity, overwritten each time initViews runs, so other code
     * reaches the most recent one.
     */
    public static Activity currentActivity = null;
    private ConfirmDialog confirmDialog;
    private int pageSize = 5;

    @Override
    protected int getLayoutId() {
        return R.layout.fr_about_me;
    }


    /**
     * Requires the host to be MainActivity; any other host makes the cast throw
     * ClassCastException.
     */
    public void backToHome() {
        ((MainActivity) getActivity()).backToHome();
    }

    @Override
    protected void initViews() {
        // Visibility is recomputed on every initViews call, so a change to AppConfig.noRightMenus
        // shows up the next time the views are set up.
        if (AppConfig.noRightMenus.contains("X")) {
            mReMeassage.setVisibility(View.GONE);
        } else {
            mReMeassage.setVisibility(View.VISIBLE);
        }
        currentActivity = getActivity();
        // The second argument names the stored login record and the third the entry read from it.
        // The name row below reads "name" from the same record.
        mTvMyAccount.setText(PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "username"));
        confirmDialog = new ConfirmDialog(context);
        // Confirming finishes the host activity and the base class's activity field, then ends the
        // session through AppContext.logout.
        confirmDialog.setSureListener(new ConfirmDialog.OnNormalSureListener() {
            @Override
            public void onSure() {
                getActivity().finish();
                activity.finish();
                AppContext.logout(context);
            }
        });
        // The switch starts from the stored "OpenMsg"/"isCheck" flag. Each toggle writes the new
        // value back before backToHome switches the host to its home view.
        mSwitchButton.setChecked(PreferenceUtil.getBoolean(context, "OpenMsg", "isCheck"));
        mSwitchButton.setOnCheckedChangeListener(new SwitchView.OnCheckedChangeListener() { // 开关监听
            @Override
            public void onCheckedChanged(View toggleableView, boolean isChecked) {
                PreferenceUtil.putBoolean(context, "OpenMsg", "isCheck", isChecked);
                backToHome();
            }
        });
        mTvUesrName.setText(PreferenceUtil.getString(context, PrefKeys.userLoginInfoKey, "name"));

    }


    @Override
    public void afterViewInit() {
        // init is applied once with defaults and again after statusBarDarkFont(true), so the bar
        // ends up with dark icons.
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        immersionBar.statusBarDarkFont(true).init();
    }


    @OnClick({R.id.re_forget, R.id.re_introduce, R.id.re_update, R.id.re_feedback, R.id.re_collection, R.id.but_quit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_forget:
                intent.setClass(context.getApplicationContext(), ForgetActivity.class);
                // This "Title" extra stays on the shared intent, so later IntroduceActivity,
                // SuggestionActivity or CollectionActivity launches carry it as well.
                intent.putExtra("Title", "修改密码");
                startActivity(intent);
                break;
            case R.id.re_introduce:
                intent.setClass(context.getApplicationContext(), IntroduceActivity.class);
                startActivity(intent);
                break;
            case R.id.re_update:
                // This row starts no activity; ChangelogUpdateChecker runs the update check from
                // the fragment's context.
                new ChangelogUpdateChecker(context).checkUpdate();
                break;
            case R.id.re_feedback:
                intent.setClass(context.getApplicationContext(), SuggestionActivity.class);
                startActivity(intent);
                break;
            case R.id.re_collection:
                intent.setClass(context.getApplicationContext(), CollectionActivity.class);
                startActivity(intent);
                break;
            case R.id.but_quit:
                // The dialog exists only once initViews has run. Its title asks the user to
                // confirm logout and warns that personal data saved on the phone will be deleted.
                if (confirmDialog != null) {
                    confirmDialog.setTitleText("确定退出登录吗？退出后手机内部保存的个人信息将删除！");
                    confirmDialog.show();
                }
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }

}

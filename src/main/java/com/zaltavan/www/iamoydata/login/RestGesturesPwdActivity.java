package com.zaltavan.www.iamoydata.login;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.util.ToastUtil;
import com.zaltavan.www.view.gesturelock.GestureLockViewGroup;
import com.zaltavan.www.view.gesturelock.listener.GestureEventListener;
import com.zaltavan.www.view.gesturelock.listener.GesturePasswordSettingListener;

import jsd.lib.util.LogUtil;

/**
 * Resets the gesture password in two stages on one GestureLockViewGroup. The event listener first
 * checks a drawn gesture against the stored one, and on a match it clears the drawing and starts
 * password setting. The setting listener then asks for a first drawing of more than three points
 * and a matching second drawing, finishing the screen on success. mTvState is recoloured and
 * relabelled at each step to guide the user.
 */
public class RestGesturesPwdActivity extends AppBaseActivity {
    @BindView(R.id.tv_state)
    TextView mTvState;
    @BindView(R.id.gesturelock)
    GestureLockViewGroup mGesturelock;

    private void initToolbar() {
        setBackIcon(R.drawable.back_icon);
        setTitleText(R.string.gesture_reset_pwd);
    }

    @Override
    public int getContentLayout() {
        return R.layout.ac_reset_gestures;
    }

    @Override
    public boolean isTitleHidden() {
        return false;
    }

    /**
     * Both listeners must be attached here, before the user draws, because the gesture view
     * reports each step to them.
     */
    @Override
    public void initViews() {
        initToolbar();
        initListeners();
    }

    private void initListeners() {
        initGestureLockListener();
        initGesturePasswordSetting();
    }

    private void initGestureLockListener() {
        mGesturelock.setGestureEventListener(new GestureEventListener() {
            @Override
            public void onGestureEvent(boolean matched) {
                LogUtil.log("onGestureEvent matched: " + matched);
                // A mismatch shows the error text in the accent colour and clears the drawing, so
                // the user can try again against the same stored gesture.
                if (!matched) {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    mTvState.setText(R.string.gesture_pwd_error);
                    mGesturelock.clearGesture();
                } else {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.color_txt_fff));
                    ToastUtil.show(context, R.string.gesture_pwd_success);
                    mGesturelock.clearGesture();
                    // After a match the same view switches from checking mode to setting mode, and
                    // later input is reported to the GesturePasswordSettingListener.
                    mGesturelock.beginSetPassword();

                    mTvState.setText(R.string.gesture_input_new_pwd);
                }
            }
        });
    }

    /**
     * The first callback decides whether the first drawing is accepted; onSuccess and onFail
     * report the result of the confirming drawing.
     */
    private void initGesturePasswordSetting() {
        mGesturelock.setGesturePasswordSettingListener(new GesturePasswordSettingListener() {
            @Override
            public boolean onFirstInputComplete(int length) {
                LogUtil.log("onFirstInputComplete");

                boolean success;
                // Requires at least four points: a length of 4 returns true and asks for the
                // second drawing, while 3 returns false and shows the four-point hint.
                if (length > 3) {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.color_txt_fff));
                    mTvState.setText(R.string.gesture_next_draw_pwd);
                    success = true;
                }else {
                    mTvState.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                    mTvState.setText(R.string.gesture_limit_set_4_point);
                    success = false;
                }

                return success;
            }

            @Override
            public void onSuccess() {
                LogUtil.log("onSuccess");
                ToastUtil.show(context, R.string.gesture_reset_success);
                finish();
            }

            // Only the message changes on a mismatch; the view is not cleared and the screen stays
            // open.
            @Override
            public void onFail() {
                LogUtil.log("onFail");
                mTvState.setTextColor(ContextCompat.getColor(context, R.color.colorAccent));
                mTvState.setText(R.string.gesture_two_draw_pwd_is_diff);
            }
        });
    }

    /**
     * The switch has only a default branch, so clicks on either view leave the screen state
     * unchanged.
     */
    @OnClick({R.id.tv_state, R.id.gesturelock})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}

/*
 * A screen with a back icon and a selection text. Back finishes the activity, and the selection
 * text shows selectDialog only when the dialog exists and is not already showing.
 */
package com.zaltavan.www.iamoydata.main;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.picker.YearMonthSpinnerPicker;

/**
 * 地区
 */
public class CountryActivity extends AppBaseActivity {

    @BindView(R.id.tv_select)
    TextView mTvSelect;
    private YearMonthSpinnerPicker selectDialog;

    private Intent intent = new Intent();

    @Override
    public int getLayoutId() {
        return R.layout.ac_country;
    }

    @Override
    public void initViews() {

    }

    @OnClick({R.id.img_serch, R.id.tv_select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_serch:
                finish();
                break;
            case R.id.tv_select:
                // The null check keeps the click harmless when no picker exists, and the isShowing
                // check avoids showing it twice.
                if (selectDialog != null && !selectDialog.isShowing()) {
                    selectDialog.show();
                }

                break;


        }
    }
}

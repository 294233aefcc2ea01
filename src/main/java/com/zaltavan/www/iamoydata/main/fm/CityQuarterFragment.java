/*
 * Shows the fr_city_quarter layout with an HtmlTextView, which initViews sets to an empty string
 * so no content appears.
 */
package com.zaltavan.www.iamoydata.main.fm;

import butterknife.BindView;

import com.zaltavan.www.base.AppBaseFragment;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class CityQuarterFragment extends AppBaseFragment {


    @BindView(R.id.html_text)
    HtmlTextView mHtmlText;


    @Override

    protected void initViews() {
        mHtmlText.setText("");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fr_city_quarter;
    }
}

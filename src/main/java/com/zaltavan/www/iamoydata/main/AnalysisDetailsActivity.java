/*
 * A screen that inflates the ac_analysis_details layout and binds a single HtmlTextView field; its
 * view setup step adds nothing beyond that binding.
 */
package com.zaltavan.www.iamoydata.main;

import butterknife.BindView;

import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

public class AnalysisDetailsActivity extends AppBaseActivity {

    @BindView(R.id.html_text)
    HtmlTextView mHtmlText;

    @Override
    public int getLayoutId() {
        return R.layout.ac_analysis_details;
    }

    @Override
    public void initViews() {
    }
}

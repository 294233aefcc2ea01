/*
 * Shows a detail page, either as a web page or as rendered HTML text, depending on the Intent's
 * "url" extra. With a non-empty url, the WebView loads it and the text view is hidden. Otherwise
 * the text view renders a fixed HTML sample held in the code, and the WebView is hidden. The
 * status bar color is applied once content is ready and released on destroy. The back icon closes
 * the screen.
 */
package com.zaltavan.www.iamoydata.main;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.zaltavan.www.base.AppBaseActivity;
import com.zaltavan.www.iamoydata.R;
import com.zaltavan.www.view.htmltextview.HtmlTextView;

/*
 * 描述: 详情页
 */
public class StatisticsDetailsActivity extends AppBaseActivity {
    @BindView(R.id.Tv_title_head)
    TextView mTvTitleHead;
    @BindView(R.id.tv_details)
    HtmlTextView mTvDetails;
    @BindView(R.id.webview)
    WebView mWebview;

    private ImmersionBar immersionBar;
   /**
    * Address from the launching Intent, read in initViews.
    */
   private String url;

    @Override
    public int getLayoutId() {
        return R.layout.ac_statistics_details;
    }

    @Override
    public void onContentReady() {
        immersionBar = ImmersionBar.with(this);
        immersionBar.init();
        //设置共同沉浸式样式
        immersionBar.statusBarColor(R.color.color_bg_main_title).init();
    }

    @Override
    public void initViews() {
         url = getIntent().getStringExtra("url");
        // Null and empty url both fall through to the built-in HTML. In either branch exactly one
        // of the two views stays visible.
        if (url != null && !url.equals("")){
            mWebview.setVisibility(View.VISIBLE);
            mWebview.loadUrl(url);
            mTvDetails.setVisibility(View.GONE);
        }else {
            mTvDetails.setVisibility(View.VISIBLE);
            // Fixed sample markup of paragraphs and an image, shown whenever no url is supplied.
            String html = "<div class=\"TRS_Editor\">\n" +
                    " <div class=\"Custom_UnionStyle\"> \n" +
                    "  <p>　　2018年8月30日，为使各项目业主尽快熟悉了解我市审批制度改革新流程的相关内容和要求，保障改革措施落地实施，市政务中心管委会联合市规划委、市国土房产局、市建设局等部门成功举办我市工程建设项目审批制度改革试点工作业务培训会。</p> \n" +
                    "  <p>　　此次培训解读了我市工程建设项目审批制度改革试点实施方案，介绍了规划审批优化、“多测合一”、“多图联审”、“联合验收”等改革措施，其中，详细介绍了新流程实施后项目申报过程中的变化和注意事项。培训近400人参加，得到省市重点建设项目、各新城指挥部及片区内建设项目的建设审批申报人员、设计单位、测绘单位等单位的热烈响应并取得良好效果。</p> \n" +
                    "  <p>　　应参加培训的学员们要求，现将授课的课件资料也予以公布，供学员们下载学习。</p> \n" +
                    "  <p>　　附件：培训课件资料</p> \n" +
                    "  <p>　　（如需培训现场视频材料，请携带内存大于5G的U盘至市行政服务中心C507进行拷贝。）</p> \n" +
                    "  <p align=\"right\">　　厦门市行政服务中心管理委员会</p> \n" +
                    "  <p align=\"right\">　　2018年8月30日</p> \n" +
                    "  <p align=\"right\">&nbsp;</p> \n" +
                    "  <p align=\"center\"><img src=\"http://img.zcool.cn/community/0117e2571b8b246ac72538120dd8a4.jpg@1280w_1l_2o_100sh.jpg\" style=\"border-width: 0px;\" alt=\"\" oldsrc=\"W020180904422515321120.jpg\" data-preview-src=\"\" data-preview-group=\"1\" /></p> \n" +
                    " </div>\n" +
                    "</div>";
            mTvDetails.setHtml(html, true);

            mWebview.setVisibility(View.GONE);
        }

    }



    /**
     * Takes no View because this screen has a single clickable icon.
     */
    @OnClick(R.id.img_serch)
    public void onViewClicked() {
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //必须调用该方法，防止内存泄漏不调用该方法，如果界面bar发生改变，在不关闭app的情况下，退出此界面再进入将记忆最后一次bar改变的状态
        if (immersionBar != null) {
            immersionBar.destroy();
        }
    }
}

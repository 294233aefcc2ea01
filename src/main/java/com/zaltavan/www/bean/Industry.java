/*
 * Holds one industry name and its ranking titles; each TitleBean carries a name, a code and the
 * haveData flag.
 */
package com.zaltavan.www.bean;

import java.util.List;

/**
 * 行业及其下的排行标题
 */
public class Industry {

    private String industryName;
    private List<TitleBean> title;

    public String getIndustryName() {
        return industryName;
    }

    public List<TitleBean> getTitle() {
        return title;
    }

    /**
     * 排行标题，haveData 为 "0" 时不显示
     */
    public static class TitleBean {

        private String titleName;
        private String titleCode;
        /**
         * A string rather than a boolean, so checks on it must compare text.
         */
        private String haveData;

        public String getTitleName() {
            return titleName;
        }

        public String getTitleCode() {
            return titleCode;
        }

        public String getHaveData() {
            return haveData;
        }
    }
}

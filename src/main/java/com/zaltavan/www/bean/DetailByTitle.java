/*
 * Groups a few String descriptors (industry name and code, company name, title and a haveData
 * string) with a list of RankDataListBean points, each of which pairs a datetime string with a
 * rankData string. No value is checked or converted, and the list getter returns the stored
 * reference.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class DetailByTitle implements Serializable {

    private String industryName;
    /**
     * haveData is a String, not a boolean, so any test on it has to compare text, and null means
     * it was never set.
     */
    private String haveData;
    private String companyName;
    private String title;
    private String industryCode;
    private List<RankDataListBean> rankDataList;

    public String getIndustryName() {
        return industryName;
    }

    public void setIndustryName(String industryName) {
        this.industryName = industryName;
    }

    public String getHaveData() {
        return haveData;
    }

    public void setHaveData(String haveData) {
        this.haveData = haveData;
    }

    public String getCompanyName() {
        return companyName;
    }

    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIndustryCode() {
        return industryCode;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public List<RankDataListBean> getRankDataList() {
        return rankDataList;
    }

    public void setRankDataList(List<RankDataListBean> rankDataList) {
        this.rankDataList = rankDataList;
    }

    /**
     * Static nested, so entries can be created without an outer DetailByTitle; both fields default
     * to null.
     */
    public static class RankDataListBean {

        private String datetime;
        private String rankData;

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getRankData() {
            return rankData;
        }

        public void setRankData(String rankData) {
            this.rankData = rankData;
        }
    }
}

/*
 * Holds a company ranking result: the data times that can be chosen and the ranking rows. Each row
 * carries its frequency, time, item, rank, company and ranked value, all as strings.
 */
package com.zaltavan.www.bean;

import java.util.List;

/**
 * 企业排行：可选时间与排行行
 */
public class IndustryData {

    /**
     * Times are plain strings in whatever form they arrive; nothing here parses or sorts them.
     */
    private List<String> allDataTime;
    private List<ListBean> list;

    public List<String> getAllDataTime() {
        return allDataTime;
    }

    public List<ListBean> getList() {
        return list;
    }

    /**
     * 排行行，frequency 为 "M" 时按月
     */
    public static class ListBean {

        private String frequency;
        private String dataTime;
        private String itemName;
        private String ranks;
        private String companyName;
        private String rankData;

        public String getFrequency() {
            return frequency;
        }

        public String getDataTime() {
            return dataTime;
        }

        public String getItemName() {
            return itemName;
        }

        public String getRanks() {
            return ranks;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRankData() {
            return rankData;
        }
    }
}

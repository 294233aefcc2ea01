/*
 * Carries one datetime string, a list of ResultListBean rows and a noshow list of strings, all set
 * and read through plain accessors with no logic. Each row repeats a datetime and adds an area
 * code and name, two rank strings, and cumulative, ratio and unit values, all as text.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class District implements Serializable {

    private String datetime;
    /**
     * Both lists are null until their setters run, and the getters return the stored list itself
     * rather than a copy.
     */
    private List<ResultListBean> resultList;
    private List<String> noshow;

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public List<ResultListBean> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultListBean> resultList) {
        this.resultList = resultList;
    }

    public List<String> getNoshow() {
        return noshow;
    }

    public void setNoshow(List<String> noshow) {
        this.noshow = noshow;
    }

    public static class ResultListBean {

        /**
         * rank1 and rank2 are Strings, so ordering rows by them compares text: "10" sorts before
         * "9" unless the caller parses them first.
         */
        private String rank2;
        private String cumulative;
        private String areaCode;
        private String areaName;
        private String rank1;
        private String ratio;
        /**
         * This row-level datetime is independent of District.datetime; nothing here keeps the two
         * in step.
         */
        private String datetime;
        private String unit;

        public String getCumulative() {
            return cumulative;
        }

        public void setCumulative(String cumulative) {
            this.cumulative = cumulative;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getRank2() {
            return rank2;
        }

        public void setRank2(String rank2) {
            this.rank2 = rank2;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getRank1() {
            return rank1;
        }

        public void setRank1(String rank1) {
            this.rank1 = rank1;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}

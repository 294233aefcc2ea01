/*
 * Holds one area's figures for one code (current, cumulative and arc values, ratio and firstRatio,
 * rank strings and their PT variants, unit, names and datetime) plus a list of AreaDateBean rows
 * and a showTab list of strings. Every scalar is a String and nothing is validated or derived
 * here, so totalRank and totalRankPT, for instance, are stored and returned independently. The
 * nested AreaDateBean reuses a subset of the outer field names for each row in areaDate.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class HomeSeconed implements Serializable {

    private String arcValue;
    private String cumulative;
    private String totalRank;
    private String totalRankPT;
    private String ratioRankPT;
    /**
     * Spelled areacode with a lower-case c here and in AreaDateBean, unlike areaCode in the other
     * beans, so the accessors are getAreacode and setAreacode.
     */
    private String areacode;
    /**
     * currentValue and cumulative are separate Strings; cumulative is not computed from
     * currentValue or from the areaDate rows.
     */
    private String currentValue;
    private String unit;
    private String codeName;
    private String codeId;
    private String areaName;
    /**
     * ratio and firstRatio are both stored as given; neither is derived from the other.
     */
    private String ratio;
    private String firstRatio;
    private String datetime;
    /**
     * ratioRank and ratioRankPT follow the same pattern as totalRank and totalRankPT: each is a
     * plain String that stays null when unset.
     */
    private String ratioRank;
    /**
     * Null until set; the getter returns the stored list, so appending to it changes this object.
     */
    private List<AreaDateBean> areaDate;
    /**
     * This class fixes no set of allowed values for these strings, and it accepts both an empty
     * list and null.
     */
    private List<String> showTab;

    public String getArcValue() {
        return arcValue;
    }

    public void setArcValue(String arcValue) {
        this.arcValue = arcValue;
    }

    public String getCumulative() {
        return cumulative;
    }

    public void setCumulative(String cumulative) {
        this.cumulative = cumulative;
    }

    public String getTotalRank() {
        return totalRank;
    }

    public void setTotalRank(String totalRank) {
        this.totalRank = totalRank;
    }

    public String getTotalRankPT() {
        return totalRankPT;
    }

    public void setTotalRankPT(String totalRankPT) {
        this.totalRankPT = totalRankPT;
    }

    public String getRatioRankPT() {
        return ratioRankPT;
    }

    public void setRatioRankPT(String ratioRankPT) {
        this.ratioRankPT = ratioRankPT;
    }

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getFirstRatio() {
        return firstRatio;
    }

    public void setFirstRatio(String firstRatio) {
        this.firstRatio = firstRatio;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getRatioRank() {
        return ratioRank;
    }

    public void setRatioRank(String ratioRank) {
        this.ratioRank = ratioRank;
    }

    public List<AreaDateBean> getAreaDate() {
        return areaDate;
    }

    public void setAreaDate(List<AreaDateBean> areaDate) {
        this.areaDate = areaDate;
    }

    public List<String> getShowTab() {
        return showTab;
    }

    public void setShowTab(List<String> showTab) {
        this.showTab = showTab;
    }

    /**
     * Static nested, so rows can be built without a HomeSeconed. It has the outer unit,
     * cumulative, codeName, codeId, areaName, ratio, areacode and datetime fields, but none of the
     * rank or arcValue fields.
     */
    public static class AreaDateBean implements Serializable {

        private String unit;
        private String cumulative;
        private String codeName;
        private String codeId;
        private String areaName;
        private String ratio;
        private String areacode;
        private String datetime;

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public String getCumulative() {
            return cumulative;
        }

        public void setCumulative(String cumulative) {
            this.cumulative = cumulative;
        }

        public String getCodeName() {
            return codeName;
        }

        public void setCodeName(String codeName) {
            this.codeName = codeName;
        }

        public String getCodeId() {
            return codeId;
        }

        public void setCodeId(String codeId) {
            this.codeId = codeId;
        }

        public String getAreaName() {
            return areaName;
        }

        public void setAreaName(String areaName) {
            this.areaName = areaName;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getAreacode() {
            return areacode;
        }

        public void setAreacode(String areacode) {
            this.areacode = areacode;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}

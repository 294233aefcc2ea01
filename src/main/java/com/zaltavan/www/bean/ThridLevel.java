/*
 * Plain data holder for a tabbed list. A ThridLevel carries one showTab string and a list of
 * ListData rows, and each row carries thirteen String values. Nothing here computes anything:
 * every getter returns the stored reference and every setter replaces it without checks, so each
 * field stays null until it is set. The list is neither copied nor wrapped, so edits made through
 * the returned list change the holder's own contents.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class ThridLevel {

    private String showTab;
    /**
     * May be null or empty. Nothing here initialises it, so code that reads it should handle both
     * cases.
     */
    private List<ListData> listData;

    public String getShowTab() {
        return showTab;
    }

    public void setShowTab(String showTab) {
        this.showTab = showTab;
    }

    public List<ListData> getListData() {
        return listData;
    }

    public void setListData(List<ListData> listData) {
        this.listData = listData;
    }

    /**
     * Static nested, so rows can be created without an outer instance. Only this row type
     * implements Serializable; the outer holder does not.
     */
    public static class ListData implements Serializable {

        /**
         * All values are kept as Strings exactly as given, including year, month, ratio,
         * cumulative and currentValue, so any sorting or arithmetic on them must parse them first.
         */
        private String codeName;
        private String currentValue;
        private String month;
        private String codeId;
        private String year;
        private String unit;
        private String cumulative;
        private String collectId;
        private String ratio;
        private String explanation;
        private String areCode;
        private String areaType;
        /**
         * Stored as a String rather than a boolean, and no value is checked or normalised here.
         */
        private String isCollected;

        public String getCumulative() {
            return cumulative;
        }

        public void setCumulative(String cumulative) {
            this.cumulative = cumulative;
        }

        public String getAreCode() {
            return areCode;
        }

        public void setAreCode(String areCode) {
            this.areCode = areCode;
        }

        public String getExplanation() {
            return explanation;
        }

        public void setExplanation(String explanation) {
            this.explanation = explanation;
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

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public String getCollectId() {
            return collectId;
        }

        public void setCollectId(String collectId) {
            this.collectId = collectId;
        }

        public String getYear() {
            return year;
        }

        public void setYear(String year) {
            this.year = year;
        }

        public String getIsCollected() {
            return isCollected;
        }

        public void setIsCollected(String isCollected) {
            this.isCollected = isCollected;
        }
    }
}

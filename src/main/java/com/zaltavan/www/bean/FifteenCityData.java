/*
 * Holds city comparison data for three groups (current, cumulative, growth): a list of groups,
 * each a list of per-area rows, together with showTab and three flags. The outer class and
 * ListBean both implement Serializable, so an instance can go through Java serialization whole as
 * long as the lists it holds are serializable too. Getters only; nothing here sets a value.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 城市对比：三组（当期、累计、增长）数据
 */
public class FifteenCityData implements Serializable {

    /**
     * The outer index picks a group and the inner index picks a row within that group.
     */
    private List<List<ListBean>> list;
    private String showTab;
    private boolean f1;
    private boolean f2;
    private boolean f3;

    public List<List<ListBean>> getList() {
        return list;
    }

    public String getShowTab() {
        return showTab;
    }

    public boolean isF1() {
        return f1;
    }

    public boolean isF2() {
        return f2;
    }

    public boolean isF3() {
        return f3;
    }

    /**
     * 一个地区的一行
     */
    public static class ListBean implements Serializable {

        private String areaName;
        private String color;
        /**
         * Numbers such as cumulative, currentValue, ratio and rank are kept as strings, so any
         * arithmetic on them must parse them first.
         */
        private String cumulative;
        private String currentValue;
        private String ratio;
        private String unit;
        private String miniTitle;
        private String rank;
        private String datetime;

        public String getAreaName() {
            return areaName;
        }

        public String getColor() {
            return color;
        }

        public String getCumulative() {
            return cumulative;
        }

        public String getCurrentValue() {
            return currentValue;
        }

        public String getRatio() {
            return ratio;
        }

        public String getUnit() {
            return unit;
        }

        public String getMiniTitle() {
            return miniTitle;
        }

        public String getRank() {
            return rank;
        }

        public String getDatetime() {
            return datetime;
        }
    }
}

/*
 * Holds an area's index figures (area and index codes, index name, totals, ratios, rank and unit
 * strings) together with a list of datatime/ratio pairs and a list of child entries, each child
 * having nearly the same fields and its own pair list. The outer and child classes are separate
 * types with parallel fields, as are MonhtRatioBean and MonhtRatioBeanX, so moving data between
 * levels means copying field by field. Every scalar is a String except the isSelect flag on the
 * outer class.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class HomePageData implements Serializable {

    private String areaCode;
    private String ratio;
    private String indexName;
    private String datetime;
    private String totalValue;
    private String indexCode;
    private String maxRatio;
    private String areaType;
    /**
     * Starts false; the accessors are isSelect and setSelect, so JavaBeans-style introspection
     * reports a property named select rather than isSelect. ChildDataBean has no such flag.
     */
    private boolean isSelect=false;
    /**
     * The name is spelled monhtRatio in the field and in both accessors, so lookups must use that
     * exact spelling.
     */
    private List<MonhtRatioBean> monhtRatio;
    /**
     * Null until set; each ChildDataBean carries its own monhtRatio list of a different element
     * type, MonhtRatioBeanX.
     */
    private List<ChildDataBean> childData;
    private String ranks;//排名
    /**
     * Nothing here joins totalValueUnit to totalValue, so showing a total together with its unit
     * is up to the caller.
     */
    private String totalValueUnit;

    public String getTotalValueUnit() {
        return totalValueUnit;
    }

    public void setTotalValueUnit(String totalValueUnit) {
        this.totalValueUnit = totalValueUnit;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getRanks() {
        return ranks;
    }

    public void setRanks(String ranks) {
        this.ranks = ranks;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }

    public String getIndexName() {
        return indexName;
    }

    public void setIndexName(String indexName) {
        this.indexName = indexName;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public String getTotalValue() {
        return totalValue;
    }

    public void setTotalValue(String totalValue) {
        this.totalValue = totalValue;
    }

    public String getIndexCode() {
        return indexCode;
    }

    public void setIndexCode(String indexCode) {
        this.indexCode = indexCode;
    }

    public String getMaxRatio() {
        return maxRatio;
    }

    public void setMaxRatio(String maxRatio) {
        this.maxRatio = maxRatio;
    }


    public List<MonhtRatioBean> getMonhtRatio() {
        return monhtRatio;
    }

    public void setMonhtRatio(List<MonhtRatioBean> monhtRatio) {
        this.monhtRatio = monhtRatio;
    }

    public List<ChildDataBean> getChildData() {
        return childData;
    }

    public void setChildData(List<ChildDataBean> childData) {
        this.childData = childData;
    }

    public static class MonhtRatioBean implements Serializable {

        /**
         * The field is spelled datatime, unlike datetime in the enclosing class, and its accessors
         * follow that spelling.
         */
        private String datatime;
        private String ratio;

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getDatatime() {
            return datatime;
        }

        public void setDatatime(String datatime) {
            this.datatime = datatime;
        }
    }

    /**
     * Mirrors most outer fields (areaCode, ratio, indexName, datetime, totalValue, indexCode,
     * maxRatio, areaType, totalValueUnit, ranks) but has no childData and no isSelect, so the
     * structure stops at two levels.
     */
    public static class ChildDataBean implements Serializable {

        private String areaCode;
        private String ratio;
        private String indexName;
        private String datetime;
        private String totalValue;
        private String indexCode;
        private String maxRatio;
        private String areaType;//地区类型
        private String totalValueUnit;
        private List<MonhtRatioBeanX> monhtRatio;

        public String getAreaType() {
            return areaType;
        }

        public void setAreaType(String areaType) {
            this.areaType = areaType;
        }

        public String getTotalValueUnit() {
            return totalValueUnit;
        }

        public void setTotalValueUnit(String totalValueUnit) {
            this.totalValueUnit = totalValueUnit;
        }

        /**
         * ranks is declared among the accessors rather than with the other fields; the placement
         * has no effect, and it defaults to null like the rest.
         */
        private String ranks;

        public String getRanks() {
            return ranks;
        }

        public void setRanks(String ranks) {
            this.ranks = ranks;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public void setAreaCode(String areaCode) {
            this.areaCode = areaCode;
        }

        public String getRatio() {
            return ratio;
        }

        public void setRatio(String ratio) {
            this.ratio = ratio;
        }

        public String getIndexName() {
            return indexName;
        }

        public void setIndexName(String indexName) {
            this.indexName = indexName;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }

        public String getTotalValue() {
            return totalValue;
        }

        public void setTotalValue(String totalValue) {
            this.totalValue = totalValue;
        }

        public String getIndexCode() {
            return indexCode;
        }

        public void setIndexCode(String indexCode) {
            this.indexCode = indexCode;
        }

        public String getMaxRatio() {
            return maxRatio;
        }

        public void setMaxRatio(String maxRatio) {
            this.maxRatio = maxRatio;
        }



        public List<MonhtRatioBeanX> getMonhtRatio() {
            return monhtRatio;
        }

        public void setMonhtRatio(List<MonhtRatioBeanX> monhtRatio) {
            this.monhtRatio = monhtRatio;
        }

        /**
         * Has the same two String fields as MonhtRatioBean but is a distinct type, so a
         * List<MonhtRatioBean> cannot be passed to setMonhtRatio here without converting each
         * entry.
         */
        public static class MonhtRatioBeanX implements Serializable {

            private String datatime;
            private String ratio;

            public String getRatio() {
                return ratio;
            }

            public void setRatio(String ratio) {
                this.ratio = ratio;
            }

            public String getDatatime() {
                return datatime;
            }

            public void setDatatime(String datatime) {
                this.datatime = datatime;
            }
        }
    }
}

/*
 * Holds one node of a city indicator tree: an indicator's name, id, area code and time, plus its
 * child nodes. The children use the nested ChildData type, which has the same five fields, so the
 * tree can nest to any depth. Only getters are declared, so nothing in these classes assigns the
 * fields.
 */
package com.zaltavan.www.bean;

import java.util.List;

/**
 * 城市指标树的第一层
 */
public class CitiView {

    private String codeName;
    private String codeId;
    private String areaCode;
    private String datetime;
    /**
     * Top-level children; each ChildData can hold its own list in the same way.
     */
    private List<ChildData> childData;

    public String getCodeName() {
        return codeName;
    }

    public String getCodeId() {
        return codeId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getDatetime() {
        return datetime;
    }

    public List<ChildData> getChildData() {
        return childData;
    }

    /**
     * 下层节点
     */
    public static class ChildData {

        private String codeName;
        private String codeId;
        private String areaCode;
        private String datetime;
        private List<ChildData> childData;

        public String getCodeName() {
            return codeName;
        }

        public String getCodeId() {
            return codeId;
        }

        public String getAreaCode() {
            return areaCode;
        }

        public String getDatetime() {
            return datetime;
        }

        public List<ChildData> getChildData() {
            return childData;
        }
    }
}

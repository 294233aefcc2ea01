/*
 * Holds one indicator search result or hot word: the indicator's id, name and type, the area's
 * code, name and type, a time and the hot word. All values are strings, read through getters only.
 */
package com.zaltavan.www.bean;

/**
 * 指标搜索结果与热词
 */
public class Serach {

    private String codeId;
    private String areaCode;
    private String codeType;
    private String areaType;
    private String areaName;
    private String codeName;
    private String datetime;
    private String hotWord;

    public String getCodeId() {
        return codeId;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getCodeType() {
        return codeType;
    }

    public String getAreaType() {
        return areaType;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getCodeName() {
        return codeName;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getHotWord() {
        return hotWord;
    }
}

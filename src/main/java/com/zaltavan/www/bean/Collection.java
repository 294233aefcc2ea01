/*
 * Flat holder of fourteen String values (area, code, user and time identifiers plus value, unit
 * and ratio fields) with plain getters and setters and no checks, so every field stays null until
 * set and any string, empty or not, is accepted. The class name matches java.util.Collection; this
 * file imports nothing from java.util, but code that needs both types must qualify one of the two
 * names.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;

public class Collection implements Serializable {

    private String areaType;
    /**
     * collectionTime and datetime are separate fields; neither is filled from the other, so
     * setting one leaves the other unchanged.
     */
    private String collectionTime;
    private String codeType;
    private String sysId;
    private String userId;
    private String codeId;
    private String datetime;
    private String unit;
    private String areaName;
    private String codeName;
    private String areaCode;
    /**
     * currentValue, cumulativeValue and ratio are held as text, so arithmetic or sorting needs
     * parsing by the caller, and a blank or non-numeric string passes through unchanged.
     */
    private String currentValue;
    private String cumulativeValue;
    private String ratio;

    public String getAreaType() {
        return areaType;
    }

    public void setAreaType(String areaType) {
        this.areaType = areaType;
    }

    public String getCollectionTime() {
        return collectionTime;
    }

    public void setCollectionTime(String collectionTime) {
        this.collectionTime = collectionTime;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getSysId() {
        return sysId;
    }

    public void setSysId(String sysId) {
        this.sysId = sysId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCodeId() {
        return codeId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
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

    public String getCodeName() {
        return codeName;
    }

    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getCumulativeValue() {
        return cumulativeValue;
    }

    public void setCumulativeValue(String cumulativeValue) {
        this.cumulativeValue = cumulativeValue;
    }

    public String getRatio() {
        return ratio;
    }

    public void setRatio(String ratio) {
        this.ratio = ratio;
    }
}

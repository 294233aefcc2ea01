/*
 * Plain holder of five String values with pass-through getters and setters. Nothing is validated,
 * and each field stays null until its setter is called.
 */
package com.zaltavan.www.bean;

public class Welecome {

    private String openId;
    private String localToken;
    private String userName;
    private String shoushi;
    /**
     * Kept as a String like the other fields, so a caller that needs a number must parse it and
     * handle null.
     */
    private String noRead;

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getLocalToken() {
        return localToken;
    }

    public void setLocalToken(String localToken) {
        this.localToken = localToken;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShoushi() {
        return shoushi;
    }

    public void setShoushi(String shoushi) {
        this.shoushi = shoushi;
    }

    public String getNoRead() {
        return noRead;
    }

    public void setNoRead(String noRead) {
        this.noRead = noRead;
    }
}

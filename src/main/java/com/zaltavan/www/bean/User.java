/*
 * Holds openId, localToken and userName as strings with getters only; nothing in the class sets
 * them.
 */
package com.zaltavan.www.bean;

/**
 * 登录、注册返回的用户
 */
public class User {

    private String openId;
    private String localToken;
    private String userName;

    public String getOpenId() {
        return openId;
    }

    public String getLocalToken() {
        return localToken;
    }

    public String getUserName() {
        return userName;
    }
}

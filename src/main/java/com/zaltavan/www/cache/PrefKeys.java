package com.zaltavan.www.cache;

/**
 * 偏好文件名
 */
public class PrefKeys {
    /** 登录信息：openId、token、username、password、name */
    public static final String userLoginInfoKey = "userLoginInfo";
}

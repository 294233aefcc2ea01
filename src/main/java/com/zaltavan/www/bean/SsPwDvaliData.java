package com.zaltavan.www.bean;

/**
 * 手势密码校验的返回（无字段读取）
 */
public class SsPwDvaliData {
}

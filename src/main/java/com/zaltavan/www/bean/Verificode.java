package com.zaltavan.www.bean;

/**
 * 验证码、改密、反馈的返回（无字段读取）
 */
public class Verificode {
}

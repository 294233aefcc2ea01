package com.zaltavan.www.bean;

/**
 * 报告文件信息（无字段读取）
 */
public class ReportInfo {
}

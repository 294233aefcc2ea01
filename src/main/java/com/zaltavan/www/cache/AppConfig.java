/*
 * Static fields shared across the whole process. Any class can read or overwrite them, and they
 * return to the defaults below each time the process starts.
 */
package com.zaltavan.www.cache;

import android.os.Environment;

/**
 * 运行时的全局状态
 */
public class AppConfig {
    /** 未读消息数 */
    public static int counter;
    /** 无权限的菜单（noRightMenus.toString()） */
    public static String noRightMenus = "";
    /** 当前指标的 showTab */
    public static String showTab = "";
    /** 列表首行的增长、累计、当期值，用作进度条比例 */
    public static double topRatio;
    public static double topCumulative;
    public static double topCurrentValue;
    /** 数据库目录 */
    public static String databaseDir = Environment.getExternalStorageDirectory().getPath() + "/iamoy/db";
}

package com.zaltavan.www.cache;

import android.os.Environment;

/**
 * 运行时的全局状态
 */
public class AppConfig {
    /** 未读消息数 */
    public static int counter;
    /** 无权限的菜单（noRightMenus.toString()） */
    public static String token = "";
    /** 当前指标的 showTab */
    public static String userName = "";
    /** 列表首行的增长、累计、当期值，用作进度条比例 */
    public static double altitude;
    public static double longitude;
    public static double latitude;
    /** 数据库目录 */
    public static String databaseDir = Environment.getExternalStorageDirectory().getPath() + "/iamoy/db";
}

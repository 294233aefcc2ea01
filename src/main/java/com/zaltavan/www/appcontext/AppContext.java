/*
 * The application object stores itself in a static field during onCreate and hands it out as a
 * global Context. Static initialisation fills two maps from indicator names to drawables. Logout
 * clears the saved login preferences, starts the login screen by class name in a new task, and
 * then finishes every activity in the base class's activity stack.
 */
package com.zaltavan.www.appcontext;

import android.content.Context;
import android.content.Intent;

import com.zaltavan.www.cache.PrefKeys;
import com.zaltavan.www.iamoydata.R;

import java.util.HashMap;
import java.util.Map;

import jsd.lib.base.BaseApplication;

/**
 * 应用：全局 Context、退出登录、指标图标
 */
public class AppContext extends BaseApplication {

    /**
     * This field is null until onCreate runs; getContext and logout depend on it being set.
     */
    private static AppContext instance;

    /** 首页指标名称对应的图标 */
    public static final Map<String, Integer> homeIconMap = new HashMap<>();
    /** 首页子指标对应的图标 */
    public static final Map<String, Integer> linearIconMap = new HashMap<>();

    static {
        // Keys must match the indicator names exactly, since any name without an entry yields null
        // from get.
        homeIconMap.put("地区生产总值", R.drawable.ic_index_gdp);
        homeIconMap.put("规模以上工业增加值", R.drawable.ic_index_industry);
        homeIconMap.put("固定资产投资", R.drawable.ic_index_investment);
        homeIconMap.put("居民消费价格总指数", R.drawable.ic_index_cpi);
        homeIconMap.put("工业产销率", R.drawable.ic_index_sales_rate);
        homeIconMap.put("实际利用外资", R.drawable.ic_index_foreign);
        homeIconMap.put("出口总额", R.drawable.ic_index_export);
        homeIconMap.put("社会消费品零售总额", R.drawable.ic_index_retail);
        homeIconMap.put("一般公共预算收入", R.drawable.ic_index_revenue);
        homeIconMap.put("金融机构人民币存款余额", R.drawable.ic_index_deposit);
        homeIconMap.put("金融机构人民币贷款余额", R.drawable.ic_index_loan);
        linearIconMap.put("第一产业", R.drawable.ic_linear_primary);
        linearIconMap.put("第二产业", R.drawable.ic_linear_secondary);
        linearIconMap.put("第三产业", R.drawable.ic_linear_tertiary);
        // The export indicator appears in both maps with the same drawable, so either lookup finds
        // it.
        linearIconMap.put("出口总额", R.drawable.ic_index_export);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static Context getContext() {
        return instance;
    }

    /** 清除登录信息，关闭所有界面，打开登录界面 */
    public static void logout(Context context) {
        context.getSharedPreferences(PrefKeys.userLoginInfoKey, Context.MODE_PRIVATE).edit().clear().apply();
        Intent intent = new Intent();
        // The class is named by a string, so renaming the login activity is not caught at compile
        // time.
        intent.setClassName(context, "com.zaltavan.www.iamoydata.login.LoginActivity");
        // NEW_TASK lets this start from any Context, including the application itself.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // Finishing the stacked activities happens after the login screen has been requested.
        instance.getActivityStack().finishAll();
    }
}

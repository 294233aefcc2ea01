package com.zaltavan.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavan.www.appcontext.AppContext;
import com.zaltavan.www.db.dao.DaoMaster;
import com.zaltavan.www.db.dao.DaoSession;

import jsd.lib.util.LogUtil;

/**
 * Holds static greenDAO objects shared by the whole process for the database file iamoy.db.
 */
public class DatabaseManager {
    private static DaoMaster.OpenHelper helper;
    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private DatabaseManager() {
        LogUtil.debug("========> 数据库初始化了");
        // The holder class builds this instance once, on the first getInstance call, and the
        // constructor opens the database right away. An upgrade migrates the tables and keeps
        // their rows.
        helper = new MigrationOpenHelper(new SdCardContextWrapper(AppContext.getContext()), "iamoy.db", null);
        daoMaster = new DaoMaster(getWritableDatabase());
        daoSession = daoMaster.newSession();
    }
    public static DatabaseManager getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * 获取写的数据库
     */
    public SQLiteDatabase getWritableDatabase() {
        if (helper == null) {
            // getInstance is called here only to run the constructor, which assigns helper.
            getInstance();
        }
        return helper.getWritableDatabase();
    }

    private static class InstanceHolder{
        private static DatabaseManager instance = new DatabaseManager();
    }

    /**
     * 获取DaoMaster
     */
    public DaoMaster getDaoMaster(Context context) {
        // Checked twice: once outside the lock for speed and once inside so only one thread builds
        // the helper. The context argument is used only when daoMaster is still null.
        if (null == daoMaster) {
            synchronized (DatabaseManager.class) {
                if (null == daoMaster) {
                    MigrationOpenHelper openHelper = new MigrationOpenHelper(new SdCardContextWrapper(context), "iamoy.db", null);
                    daoMaster = new DaoMaster(openHelper.getWritableDatabase());
                }
            }
        }
        return daoMaster;
    }

    /**
     * 获取DaoSessions
     */
    public DaoSession getDaoSession(Context context) {
        if (null == daoSession) {
            synchronized (DatabaseManager.class) {
                if (null == daoSession) {
                    // If the constructor has already run, the session it built is returned and
                    // this branch is skipped.
                    daoSession = getDaoMaster(context).newSession();
                }
            }
        }
        return daoSession;
    }
}

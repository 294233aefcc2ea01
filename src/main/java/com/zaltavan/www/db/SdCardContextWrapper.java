/*
 * Redirects database files to the directory in AppConfig.databaseDir on external storage, so any
 * database opened by name through this context lives there. getDatabasePath builds the path and
 * creates the folder and an empty file if needed; both openOrCreateDatabase overrides open
 * whatever that path gives.
 */
package com.zaltavan.www.db;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import com.zaltavan.www.cache.AppConfig;

import java.io.File;
import java.io.IOException;

import jsd.lib.util.LogUtil;

/**
 * SD卡管理类
 */

public class SdCardContextWrapper extends ContextWrapper {

    public SdCardContextWrapper(Context base) {
        super(base);
    }

    /**
     * 获得数据库路径，如果不存在，则创建对象
     */
    @Override
    public File getDatabasePath(String name) {
        LogUtil.debug("========>名字:"+name);
        File file = null;
        String state = Environment.getExternalStorageState();
        // Without mounted external storage no path is produced and null is returned.
        if (!Environment.MEDIA_MOUNTED.equals(state)) {
            LogUtil.debug("SD卡管理：SD卡不存在，请加载SD卡");
            return null;
        }
        boolean isFileCreateSuccess = false;
        String dbDir = AppConfig.databaseDir;//数据库所在目录
        // For example, the name "iamoy.db" becomes databaseDir followed by "/iamoy.db".
        String dbPath = dbDir + "/" + name;//数据库路径
        LogUtil.debug("========>名字1:"+dbPath);
        //判断目录是否存在，不存在则创建该目录
        File dirFile = new File(dbDir);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        //数据库文件是否创建成功
        File dbFile = new File(dbPath);
        // If mkdirs above failed, createNewFile throws IOException, which is caught, so the flag
        // stays false and null is returned.
        if (!dbFile.exists()) {
            try {
                isFileCreateSuccess = dbFile.createNewFile();//创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // An existing file counts as success, so its data is reopened, not replaced.
            isFileCreateSuccess = true;
        }
        LogUtil.debug("========>是否成功:"+isFileCreateSuccess);
        if (isFileCreateSuccess) {
            file = dbFile;
        } else {
            file = null;
        }
        return file;
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory) {
        // The mode and cursor factory arguments are ignored; null is passed as the factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode, SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // The error handler argument is also ignored.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

}

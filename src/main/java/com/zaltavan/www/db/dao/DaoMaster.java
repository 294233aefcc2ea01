/*
 * Creates and drops the schema and hands out sessions. The constructors register SearchCacheDao,
 * newSession builds a DaoSession from the registered configs, and OpenHelper runs createAllTables
 * on a new database. DevOpenHelper handles any version change by dropping all tables and creating
 * them again, so stored search history is lost on upgrade.
 */
package com.zaltavan.www.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的 DaoMaster：建表、删表与会话（schema 版本 1）
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /**
     * With ifNotExists true the statement adds IF NOT EXISTS, so running it against an existing
     * table does not fail.
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        SearchCacheDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        SearchCacheDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The schema version is passed to the base class; raising it makes an open helper call
        // onUpgrade on existing databases.
        super(db, SCHEMA_VERSION);
        registerDaoClass(SearchCacheDao.class);
    }

    public DaoSession newSession() {
        // Session scope: within one session, loading the same key twice gives the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 创建时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }
    }

    /**
     * 开发用：升级时删表重建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            // Dropping with IF EXISTS lets this run even when the table is missing.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}

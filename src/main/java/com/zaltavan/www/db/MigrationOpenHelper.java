/*
 * Supplies the helper that DaoMaster opens the database with, overriding only the upgrade step:
 * when the schema version rises it calls MigrationHelper.migrate with SearchCacheDao.class as the
 * only DAO to migrate.
 */
package com.zaltavan.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.zaltavan.www.db.dao.DaoMaster;
import com.zaltavan.www.db.dao.SearchCacheDao;

import org.greenrobot.greendao.database.Database;

/**
 * @Description 升级数据库时使用的帮助类
 */
public class MigrationOpenHelper extends DaoMaster.OpenHelper {
	public MigrationOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
		super(context, name, factory);
	}

	@Override
	public void onUpgrade(Database db, int oldVersion, int newVersion) {
		// The listener lets migrate drop and recreate every table DaoMaster defines; the flags
		// choose IF EXISTS and IF NOT EXISTS forms.
		MigrationHelper.migrate(db, new MigrationHelper.TableListener() {
			@Override
			public void createTables(Database database, boolean ifNotExists) {
				DaoMaster.createAllTables(database, ifNotExists);
			}

			@Override
			public void dropTables(Database database, boolean ifExists) {
				DaoMaster.dropAllTables(database, ifExists);
			}
		}, SearchCacheDao.class);
	}
}

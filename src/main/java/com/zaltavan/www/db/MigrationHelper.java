/*
 * Upgrades tables while keeping their rows. migrate copies each existing table into a _TEMP table,
 * lets the listener drop and recreate all tables, copies back the columns that the old and new
 * tables share, and then drops the copies. columns reads a table's column names for both steps and
 * returns an empty list when the table is absent. The copies must be made before dropTables, or
 * the rows are lost.
 */
package com.zaltavan.www.db;

import android.database.Cursor;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 升级数据库：表先存入临时表，删表重建后把共有的列的数据拷回
 */
public class MigrationHelper {

    public interface TableListener {
        void createTables(Database db, boolean ifNotExists);

        void dropTables(Database db, boolean ifExists);
    }

    @SafeVarargs
    public static void migrate(Database db, TableListener listener, Class<? extends AbstractDao<?, ?>>... daoClasses) {
        List<String> saved = new ArrayList<>();
        for (Class<? extends AbstractDao<?, ?>> daoClass : daoClasses) {
            String table = new DaoConfig(db, daoClass).tablename;
            // An empty column list means the table does not exist yet, so there is nothing to
            // save.
            if (!columns(db, table).isEmpty()) {
                db.execSQL("DROP TABLE IF EXISTS \"" + table + "_TEMP\"");
                db.execSQL("CREATE TABLE \"" + table + "_TEMP\" AS SELECT * FROM \"" + table + "\"");
                saved.add(table);
            }
        }
        listener.dropTables(db, true);
        listener.createTables(db, false);
        for (String table : saved) {
            List<String> kept = columns(db, table);
            // Only columns present in both schemas are copied: for old (A,B) and new (B,C), only B
            // is copied, and C takes its default value.
            kept.retainAll(columns(db, table + "_TEMP"));
            if (!kept.isEmpty()) {
                String cols = "\"" + android.text.TextUtils.join("\",\"", kept) + "\"";
                db.execSQL("INSERT INTO \"" + table + "\" (" + cols + ") SELECT " + cols + " FROM \"" + table + "_TEMP\"");
            }
            db.execSQL("DROP TABLE \"" + table + "_TEMP\"");
        }
    }

    private static List<String> columns(Database db, String table) {
        List<String> names = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type = 'table' AND name = ?", new String[]{table});
        boolean exists = cursor.moveToFirst();
        cursor.close();
        if (exists) {
            // LIMIT 0 returns no rows but still gives the column names.
            cursor = db.rawQuery("SELECT * FROM \"" + table + "\" LIMIT 0", null);
            names.addAll(Arrays.asList(cursor.getColumnNames()));
            cursor.close();
        }
        return names;
    }
}

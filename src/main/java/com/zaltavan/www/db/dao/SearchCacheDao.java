/*
 * Maps SearchCache objects to rows of SEARCH_CACHE for greenDAO. createTable and dropTable build
 * and remove the table, and both bindValues overloads write an entity's fields into statement
 * slots 1 to 3. The readKey and readEntity methods read those fields back from a cursor, starting
 * at a given column offset. The column order _id, OPEN_ID, SEARCH_NAME must match across
 * Properties, the CREATE statement, the bind slots and the cursor offsets; changing one of them
 * alone shifts values into the wrong columns.
 */
package com.zaltavan.www.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.zaltavan.www.bean.SearchCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * greenDAO 的 Dao：表 SEARCH_CACHE（_id 为搜索时间）
 */
public class SearchCacheDao extends AbstractDao<SearchCache, Long> {

    public static final String TABLENAME = "SEARCH_CACHE";

    public static class Properties {
        /**
         * Ordinal 0 and the primary key; the Java property id maps to column _id.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property OpenId = new Property(1, String.class, "openId", false, "OPEN_ID");
        public final static Property SearchName = new Property(2, String.class, "searchName", false, "SEARCH_NAME");
    }

    public SearchCacheDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // _id is INTEGER PRIMARY KEY, so SQLite uses it as the row id and assigns one when the id
        // is inserted as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"SEARCH_CACHE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," +
                "\"OPEN_ID\" TEXT," +
                "\"SEARCH_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SEARCH_CACHE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SearchCache entity) {
        // Bindings are cleared first so that a null field is written as NULL, not as a value left
        // over in a reused statement.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getOpenId() != null) {
            stmt.bindString(2, entity.getOpenId());
        }
        if (entity.getSearchName() != null) {
            stmt.bindString(3, entity.getSearchName());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, SearchCache entity) {
        // Same mapping for a plain SQLiteStatement; the two overloads must stay in step.
        stmt.clearBindings();
        if (entity.getId() != null) {
            stmt.bindLong(1, entity.getId());
        }
        if (entity.getOpenId() != null) {
            stmt.bindString(2, entity.getOpenId());
        }
        if (entity.getSearchName() != null) {
            stmt.bindString(3, entity.getSearchName());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset itself, which is 0 for a cursor over this table alone.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public SearchCache readEntity(Cursor cursor, int offset) {
        // offset lets the row start at any column: with offset 3, id, openId and searchName come
        // from columns 3, 4 and 5.
        return new SearchCache(
                cursor.isNull(offset) ? null : cursor.getLong(offset),
                cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1),
                cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public void readEntity(Cursor cursor, SearchCache entity, int offset) {
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setOpenId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSearchName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    protected final Long updateKeyAfterInsert(SearchCache entity, long rowId) {
        // After an insert the row id becomes the id, so an entity inserted with a null id receives
        // the id SQLite chose.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchCache entity) {
        // A null entity gives a null key instead of a lookup.
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(SearchCache entity) {
        // A null id counts as having no key, so such an entity is treated as new.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets existing rows be updated through this Dao.
        return true;
    }
}

/*
 * Reads and writes search history through the SearchCacheDao of the session that DatabaseManager
 * gives for the context.
 */
package com.zaltavan.www.db.dao;

import android.content.Context;

import com.zaltavan.www.bean.SearchCache;
import com.zaltavan.www.db.DatabaseManager;

import java.util.List;

/**
 * 搜索历史的读写
 */
public class SearchCacheRepository {

    private static SearchCacheDao dao(Context context) {
        return DatabaseManager.getInstance().getDaoSession(context).getSearchCacheDao();
    }

    /** 按搜索时间先后 */
    public static List<SearchCache> loadAll(Context context) {
        // Sorted by ascending id, so the entry with the smallest id comes first.
        return dao(context).queryBuilder().orderAsc(SearchCacheDao.Properties.Id).list();
    }

    /** 同一时间的记录覆盖，不重复保存 */
    public static void saveAll(Context context, List<SearchCache> list) {
        // Runs in one transaction, so either the whole list is stored or none of it is.
        dao(context).insertOrReplaceInTx(list);
    }
}

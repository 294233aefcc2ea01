/*
 * Holds the Dao for each table, built from the configs that DaoMaster registered.
 */
package com.zaltavan.www.db.dao;

import com.zaltavan.www.bean.SearchCache;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * greenDAO 的会话：持有各表的 Dao
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig searchCacheDaoConfig;
    private final SearchCacheDao searchCacheDao;

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The config is cloned so that this session's identity scope stays separate from the
        // shared map entry. The scope is set up before the Dao is created with it.
        searchCacheDaoConfig = daoConfigMap.get(SearchCacheDao.class).clone();
        searchCacheDaoConfig.initIdentityScope(type);
        searchCacheDao = new SearchCacheDao(searchCacheDaoConfig, this);
        // Registering by entity class lets generic session calls find this Dao for SearchCache
        // objects.
        registerDao(SearchCache.class, searchCacheDao);
    }

    public SearchCacheDao getSearchCacheDao() {
        return searchCacheDao;
    }
}

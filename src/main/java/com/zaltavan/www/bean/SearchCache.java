/*
 * Stores one search history entry as a greenDAO entity: the id, the user's openId and the searched
 * text, mapped to table SEARCH_CACHE by SearchCacheDao.
 */
package com.zaltavan.www.bean;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史：id 为搜索时间
 */
@Entity
public class SearchCache {

    /**
     * Primary key; two entries saved with the same id share a row, and the later save replaces the
     * earlier.
     */
    @Id
    private Long id;
    private String openId;
    private String searchName;

    public SearchCache(Long id, String openId, String searchName) {
        this.id = id;
        this.openId = openId;
        this.searchName = searchName;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getOpenId() {
        return openId;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }

    public String getSearchName() {
        return searchName;
    }

    public void setSearchName(String searchName) {
        this.searchName = searchName;
    }
}

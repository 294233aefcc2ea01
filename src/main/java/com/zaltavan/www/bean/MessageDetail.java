/*
 * Holds one message's title, editor, content, data source and creation and update times, all as
 * strings with getters only, so this class neither formats nor checks any of them.
 */
package com.zaltavan.www.bean;

/**
 * 消息详情
 */
public class MessageDetail {

    private String ctitle;
    private String editor;
    private String createtime;
    private String infocontent;
    private String datasource;
    private String updatetime;

    public String getCtitle() {
        return ctitle;
    }

    public String getEditor() {
        return editor;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getInfocontent() {
        return infocontent;
    }

    public String getDatasource() {
        return datasource;
    }

    public String getUpdatetime() {
        return updatetime;
    }
}

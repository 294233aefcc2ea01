/*
 * Plain holder for six String fields of a message (id, title, data source, user id, push time and
 * state), each null until set. It does not implement Serializable, so it cannot be written with
 * Java object serialization.
 */
package com.zaltavan.www.bean;

public class MessageInfo {
    private String infoid;

    private String ctitle;

    private String datasource;

    private String userid;

    private String pushtime;

    /**
     * infostate is text, so any state check compares strings and must handle null when the field
     * was never set.
     */
    private String infostate;

    public String getInfostate() {
        return infostate;
    }

    public void setInfostate(String infostate) {
        this.infostate = infostate;
    }

    public String getInfoid() {
        return infoid;
    }

    public void setInfoid(String infoid) {
        this.infoid = infoid;
    }

    public String getCtitle() {
        return ctitle;
    }

    public void setCtitle(String ctitle) {
        this.ctitle = ctitle;
    }

    public String getDatasource() {
        return datasource;
    }

    public void setDatasource(String datasource) {
        this.datasource = datasource;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getPushtime() {
        return pushtime;
    }

    public void setPushtime(String pushtime) {
        this.pushtime = pushtime;
    }
}

/*
 * Holds an int noReadCount, which reads 0 when never set, and a noRightMenus list of strings,
 * which stays null until setNoRightMenus is called.
 */
package com.zaltavan.www.bean;

import java.io.Serializable;
import java.util.List;

public class Manageauth implements Serializable {

    private int noReadCount;
    private List<String> noRightMenus;

    public int getNoReadCount() {
        return noReadCount;
    }

    public void setNoReadCount(int noReadCount) {
        this.noReadCount = noReadCount;
    }

    public List<String> getNoRightMenus() {
        return noRightMenus;
    }

    public void setNoRightMenus(List<String> noRightMenus) {
        this.noRightMenus = noRightMenus;
    }
}

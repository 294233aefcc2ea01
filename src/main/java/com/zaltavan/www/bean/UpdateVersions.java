/*
 * Holds the string and url values of an update-check reply; ChangelogUpdateChecker shows string as
 * dialog text and both checkers download from url.
 */
package com.zaltavan.www.bean;

public class UpdateVersions {

    private String string;
    private String url;

    public String getString() {
        return string;
    }

    public void setString(String string) {
        this.string = string;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

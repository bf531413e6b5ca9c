/*
 * Holds a text appVersion, an integer innerVersion and a url. Only innerVersion is numeric and so
 * can be compared directly; appVersion stays plain text. An unset innerVersion reads as 0 and an
 * unset text reads as null.
 */
package com.example.administrator.x1picturetransliteration.Bean;

public class CheckBean {
    private String appVersion;
    private int innerVersion;
    private String url;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public int getInnerVersion() {
        return innerVersion;
    }

    public void setInnerVersion(int innerVersion) {
        this.innerVersion = innerVersion;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}

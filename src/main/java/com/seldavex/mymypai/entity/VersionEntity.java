/*
 * Version check answer: newest version, its notes, whether the update is required ("y") and the download address.
 */
package com.seldavex.mymypai.entity;

public class VersionEntity {

    private String version;
    private String app_desc;
    private String is_must;
    private String download_href;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getApp_desc() {
        return app_desc;
    }

    public void setApp_desc(String app_desc) {
        this.app_desc = app_desc;
    }

    public String getIs_must() {
        return is_must;
    }

    public void setIs_must(String is_must) {
        this.is_must = is_must;
    }

    public String getDownload_href() {
        return download_href;
    }

    public void setDownload_href(String download_href) {
        this.download_href = download_href;
    }
}

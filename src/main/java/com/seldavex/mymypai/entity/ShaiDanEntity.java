/*
 * Shared-order post (晒单): poster, time, goods and text; bask_imgs is a "||"-joined list of image URLs. Serializable: passed to ShaiDanDetailActivity as an extra.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class ShaiDanEntity implements Serializable {

    private String header;
    private String nick_name;
    private String bask_time;
    private String good_name;
    private String good_header;
    private String bask_content;
    private String bask_imgs;

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getBask_time() {
        return bask_time;
    }

    public void setBask_time(String bask_time) {
        this.bask_time = bask_time;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getGood_header() {
        return good_header;
    }

    public void setGood_header(String good_header) {
        this.good_header = good_header;
    }

    public String getBask_content() {
        return bask_content;
    }

    public void setBask_content(String bask_content) {
        this.bask_content = bask_content;
    }

    public String getBask_imgs() {
        return bask_imgs;
    }

    public void setBask_imgs(String bask_imgs) {
        this.bask_imgs = bask_imgs;
    }
}

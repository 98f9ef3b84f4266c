/*
 * Serves two sources: server-side type records, with a sort order, name, header, watermark and
 * timestamp, and locally built menu entries carrying a menu name and an int drawable. Neither set
 * of fields is derived from the other, so a server-built instance has a null menuName and a
 * drawable of 0.
 */
package com.seldavex.mymypai.entity;

import java.io.Serializable;

public class ServiceEntity implements Serializable {

    /**
     * Stored as a long, so the numeric timestamp is kept as received with no date parsing.
     */
    private long create_time;
    private int sort_num;
    private String remark;
    /**
     * Typed as Object so that whatever value the source holds, whether an object, a string or
     * null, is kept without conversion.
     */
    private Object good_info_type_watermark;
    private String good_info_type_header;
    private String good_info_type_name;
    private int id;


    private String menuName;
    private int drawable;

    public ServiceEntity() {
    }

    /**
     * Fills only the two menu fields, leaving id, sort_num and every server field at their
     * defaults.
     */
    public ServiceEntity(String menuName, int drawable) {
        this.menuName = menuName;
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMenuName() {
        return menuName;
    }

    public void setMenuName(String menuName) {
        this.menuName = menuName;
    }

    public int getDrawable() {
        return drawable;
    }

    public void setDrawable(int drawable) {
        this.drawable = drawable;
    }

    public int getSort_num() {
        return sort_num;
    }

    public void setSort_num(int sort_num) {
        this.sort_num = sort_num;
    }

    public String getGood_info_type_name() {
        return good_info_type_name;
    }

    public void setGood_info_type_name(String good_info_type_name) {
        this.good_info_type_name = good_info_type_name;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public Object getGood_info_type_watermark() {
        return good_info_type_watermark;
    }

    public void setGood_info_type_watermark(Object good_info_type_watermark) {
        this.good_info_type_watermark = good_info_type_watermark;
    }

    public String getGood_info_type_header() {
        return good_info_type_header;
    }

    public void setGood_info_type_header(String good_info_type_header) {
        this.good_info_type_header = good_info_type_header;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


}

/*
 * Mall category (goodList categoryList): id and label.
 */
package com.seldavex.mymypai.entity;

public class CategoryEntity {

    private String id;
    private String label;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}

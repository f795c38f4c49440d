/*
 * A record keyed by its date string, the primary key, with no other fields.
 */
package com.pelviren.elcrbm.core.bean;

import io.realm.annotations.PrimaryKey;

/**
 * 某一天(yyyy-MM-dd)的活动信息
 */
public class ActiveBean {

    @PrimaryKey
    private String date;

    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}

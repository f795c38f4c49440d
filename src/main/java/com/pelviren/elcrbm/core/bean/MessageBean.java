/*
 * A message keyed by sid, its primary key, with a read state and a date string; it has only plain
 * getters and setters, with no checks.
 */
package com.pelviren.elcrbm.core.bean;

import io.realm.annotations.PrimaryKey;

/**
 * 消息，state 0 未读、1 已读
 */
public class MessageBean {

    @PrimaryKey
    private String sid;
    private int state;
    private String date;

    public String getSid() { return sid; }
    public void setSid(String sid) { this.sid = sid; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public String getDate() { return date; }
    public void setDate(String date) { this.date = date; }
}

/*
 * Plain holder for the pid, utoken, phone and zwechat strings. LoginActivity fills it with
 * fastjson by these property names, so renaming a getter or setter changes which JSON keys are
 * read and written.
 */
package com.pelviren.elcrbm.core.bean.user;

public class UserBean {

    private String pid;
    private String utoken;
    private String phone;
    private String zwechat;

    public String getPid() { return pid; }
    public void setPid(String pid) { this.pid = pid; }
    public String getUtoken() { return utoken; }
    public void setUtoken(String utoken) { this.utoken = utoken; }
    public String getPhone() { return phone; }
    public void setPhone(String phone) { this.phone = phone; }
    public String getZwechat() { return zwechat; }
    public void setZwechat(String zwechat) { this.zwechat = zwechat; }
}

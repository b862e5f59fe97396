/*
 * A list row read by Gson from the keys iid, title and regtime; missing keys leave null or 0.
 */
package com.velvobex.ssl.huahui.bean;

public class ZhaoShangBean {

    private int iid;
    private String title;
    private String regtime;

    public int getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }
}

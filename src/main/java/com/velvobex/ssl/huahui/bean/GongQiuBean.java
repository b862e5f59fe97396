/*
 * A list row read by Gson from the keys id, title and regtime; missing keys leave null or 0.
 */
package com.velvobex.ssl.huahui.bean;

public class GongQiuBean {

    private int id;
    private String title;
    private String regtime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }
}

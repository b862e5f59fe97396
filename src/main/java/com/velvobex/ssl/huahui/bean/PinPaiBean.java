/*
 * A list row read by Gson from the keys iid, title and logo; missing keys leave null or 0.
 */
package com.velvobex.ssl.huahui.bean;

public class PinPaiBean {

    private int iid;
    private String title;
    private String logo;

    public int getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}

/*
 * A list item read by Gson from the JSON keys chid, title and logo; it has only getters, so the
 * values come only from parsing.
 */
package com.velvobex.ssl.huahui.bean;

public class ChanPingBean {

    private int chid;
    private String title;
    private String logo;

    public int getChid() {
        return chid;
    }

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }
}

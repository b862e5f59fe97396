/*
 * A detail record read by Gson from the keys title, logo and content; a key missing from the JSON
 * leaves its field null.
 */
package com.velvobex.ssl.huahui.bean;

public class ChanPingDesBean {

    private String title;
    private String logo;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }
}

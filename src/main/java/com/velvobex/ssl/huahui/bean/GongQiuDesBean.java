/*
 * A detail record read by Gson from the keys title, regtime and content; any key missing from the
 * JSON leaves its field null.
 */
package com.velvobex.ssl.huahui.bean;

public class GongQiuDesBean {

    private String title;
    private String regtime;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getRegtime() {
        return regtime;
    }

    public String getContent() {
        return content;
    }
}

/*
 * Holds the record that QiYeDesActivity shows. Gson fills each field from the key of the same
 * name, and logo is a bare file name that the screen appends to its upload folder.
 */
package com.velvobex.ssl.huahui.bean;

public class QiYeBean {

    private int id;
    private String title;
    private String tel;
    private String address;
    private String logo;
    private String content;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getLogo() {
        return logo;
    }

    public String getContent() {
        return content;
    }
}

/*
 * A list row read by Gson. In ContentActivitiesTest, a row with iid 7 opens its detail with the
 * string extra "7".
 */
package com.velvobex.ssl.huahui.bean;

public class ChanPingListBean {

    private int iid;
    private String title;
    private String des;
    private String logo;

    public int getIid() {
        return iid;
    }

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getLogo() {
        return logo;
    }
}

/*
 * Maps a JSON object whose "item" key holds an array; Gson turns each array entry into one
 * ItemBean.
 */
package com.velvobex.ssl.huahui.bean;

import java.util.List;

public class HotBean {

    /**
     * Stays null when the key is missing, and is empty for an empty array.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One entry; url_path keeps the JSON key's underscore, because Gson matches the field name
     * exactly.
     */
    public static class ItemBean {

        private String title;
        private String daodu;
        private String picname;
        private String url_path;

        public String getTitle() {
            return title;
        }

        public String getDaodu() {
            return daodu;
        }

        public String getPicname() {
            return picname;
        }

        public String getUrl_path() {
            return url_path;
        }
    }
}

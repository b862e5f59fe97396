/*
 * Maps a JSON object whose "item" key holds an array of entries, each read into an ItemBean.
 */
package com.velvobex.ssl.huahui.bean;

import java.util.List;

public class ZhiWuBean {

    /**
     * Null when the key is absent and empty for an empty array, so callers need to check for both.
     */
    private List<ItemBean> item;

    public List<ItemBean> getItem() {
        return item;
    }

    /**
     * One entry read from the keys title, picUrl, note, createTime and content. Any key that is
     * missing stays null.
     */
    public static class ItemBean {

        private String title;
        private String picUrl;
        private String note;
        private String createTime;
        private String content;

        public String getTitle() {
            return title;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public String getNote() {
            return note;
        }

        public String getCreateTime() {
            return createTime;
        }

        public String getContent() {
            return content;
        }
    }
}

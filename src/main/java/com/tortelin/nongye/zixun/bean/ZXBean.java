/*
 * Holds a list of news entries, each of which keeps every value, including its dates and image
 * sizes, as a plain string. ZXBean only wraps the list, and ListBean carries one entry's values
 * with a getter and setter for each.
 */
package com.tortelin.nongye.zixun.bean;

import java.util.List;

public class ZXBean {

    /**
     * The field is named List, the same as its type. Java keeps type names and field names apart,
     * so List<ListBean> still resolves to java.util.List here.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * Being static, ListBean can be created without an enclosing ZXBean instance.
     */
    public static class ListBean {
        private String NewsId;
        private String ClassId;
        private String Title;
        private String Content;
        private String TitleImage;
        private String Replyable;
        private String PublishDate;

        /**
         * Width and height are strings, like every other value here, so any caller that needs
         * numbers must parse them itself.
         */
        private String ImgWidth;
        private String ImgHeight;
        private String Url;

        public String getNewsId() {
            return NewsId;
        }

        public void setNewsId(String NewsId) {
            this.NewsId = NewsId;
        }

        public String getClassId() {
            return ClassId;
        }

        public void setClassId(String ClassId) {
            this.ClassId = ClassId;
        }

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String Content) {
            this.Content = Content;
        }

        public String getTitleImage() {
            return TitleImage;
        }

        public void setTitleImage(String TitleImage) {
            this.TitleImage = TitleImage;
        }

        public String getReplyable() {
            return Replyable;
        }

        public void setReplyable(String Replyable) {
            this.Replyable = Replyable;
        }

        public String getPublishDate() {
            return PublishDate;
        }

        public void setPublishDate(String PublishDate) {
            this.PublishDate = PublishDate;
        }

        public String getImgWidth() {
            return ImgWidth;
        }

        public void setImgWidth(String ImgWidth) {
            this.ImgWidth = ImgWidth;
        }

        public String getImgHeight() {
            return ImgHeight;
        }

        public void setImgHeight(String ImgHeight) {
            this.ImgHeight = ImgHeight;
        }

        public String getUrl() {
            return Url;
        }

        public void setUrl(String Url) {
            this.Url = Url;
        }
    }
}

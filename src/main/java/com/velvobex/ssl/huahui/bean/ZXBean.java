/*
 * Holds a list of article-like entries, each made only of string fields: class, title, content,
 * title image, reply flag, publish date, image width and height, URL and news id. Numbers and
 * dates are kept as text, so a caller must parse them if it needs them as values.
 */
package com.velvobex.ssl.huahui.bean;

import java.util.List;

public class ZXBean {


    /**
     * The field shares the name List with its type. Java keeps type names and variable names
     * apart, so inside the getter and setter the plain List refers to this field.
     */
    private List<ListBean> List;

    public List<ListBean> getList() {
        return List;
    }

    public void setList(List<ListBean> List) {
        this.List = List;
    }

    /**
     * The class is static, so an entry can be created without an outer ZXBean instance.
     */
    public static class ListBean {

        private String ClassId;
        private String Title;
        private String Content;
        private String TitleImage;
        private String Replyable;
        private String PublishDate;
        private String ImgWidth;
        private String ImgHeight;
        private String Url;
        private String NewsId;

        public String getNewsId() {
            return NewsId;
        }

        /**
         * The parameter name here differs in case from the field, so the assignment needs no this.
         * qualifier.
         */
        public void setNewsId(String newsId) {
            NewsId = newsId;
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

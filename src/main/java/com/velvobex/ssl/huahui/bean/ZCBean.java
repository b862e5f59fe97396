/*
 * Maps the JSON path data, then pageDatas, then an array of entries with title and policyUrl. Any
 * missing level stays null, so a getData().getPageDatas() chain needs both levels present.
 */
package com.velvobex.ssl.huahui.bean;

import java.util.List;

public class ZCBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<PageDatasBean> pageDatas;

        public List<PageDatasBean> getPageDatas() {
            return pageDatas;
        }

        public static class PageDatasBean {

            private String title;
            private String policyUrl;

            public String getTitle() {
                return title;
            }

            public String getPolicyUrl() {
                return policyUrl;
            }
        }
    }
}

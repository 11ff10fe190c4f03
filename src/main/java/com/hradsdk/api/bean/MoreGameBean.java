/*
 * Gson shape of the /moreGame reply: a code text and a list of games. Each game has ids, texts,
 * image URLs, a download URL and an installed flag.
 */
package com.hradsdk.api.bean;

import java.util.List;

public class MoreGameBean {
    public String code;
    public List<DataBean> data;

    public static class DataBean {
        public String _id;
        public String productId;
        public String name;
        public String packageName;
        public String introduction;
        public String icon;
        public String bigIcon;
        public String url;
        public boolean installed;
    }
}

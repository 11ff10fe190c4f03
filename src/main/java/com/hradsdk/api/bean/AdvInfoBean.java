/*
 * Ad fields in the server's JSON shape, filled by Gson by field name. A field missing from the
 * reply keeps its default: null for text, 0 for numbers.
 */
package com.hradsdk.api.bean;

public class AdvInfoBean {
    /**
     * _id is the ad's id, which AdvInfo.getAdvId returns.
     */
    public String _id, bigIcon, icon, introduction, name, url, productId, md5, packageName, videosUrl;
    public int advType, sort, closeTime, frequency;

    public String get_id() { return _id; }
    public String getBigIcon() { return bigIcon; }
    public String getIcon() { return icon; }
    public String getIntroduction() { return introduction; }
    public String getName() { return name; }
    public String getUrl() { return url; }
    public String getProductId() { return productId; }
    public int getAdvType() { return advType; }
    public int getSort() { return sort; }
    public String getMd5() { return md5; }
    public String getPackageName() { return packageName; }
    public String getVideosUrl() { return videosUrl; }
    public int getCloseTime() { return closeTime; }
    public int getFrequency() { return frequency; }
}

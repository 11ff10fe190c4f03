/*
 * AdvInfoBean plus a planId, with a builder that sets the inherited fields one at a time.
 * getApkName appends ".apk" to the package name, so com.example.gameone gives
 * com.example.gameone.apk, the file name the tests expect to see installed.
 */
package com.hradsdk.api.bean;

// 服务器的广告加上计划 id
public class AdvInfo extends AdvInfoBean {
    public String planId;

    public String getApkName() { return packageName + ".apk"; }
    /**
     * The ad id is the server's _id field.
     */
    public String getAdvId() { return _id; }
    public String getPlanId() { return planId; }

    public static class Builder {
        /**
         * build returns this same instance without copying it, so later setter calls on the
         * builder still change the built object.
         */
        private final AdvInfo info = new AdvInfo();

        public Builder advId(String v) { info._id = v; return this; }
        public Builder planId(String v) { info.planId = v; return this; }
        public Builder bigIcon(String v) { info.bigIcon = v; return this; }
        public Builder icon(String v) { info.icon = v; return this; }
        public Builder introduction(String v) { info.introduction = v; return this; }
        public Builder name(String v) { info.name = v; return this; }
        public Builder url(String v) { info.url = v; return this; }
        public Builder productId(String v) { info.productId = v; return this; }
        public Builder advType(int v) { info.advType = v; return this; }
        public Builder sort(int v) { info.sort = v; return this; }
        public Builder md5(String v) { info.md5 = v; return this; }
        public Builder packageName(String v) { info.packageName = v; return this; }
        public Builder videosUrl(String v) { info.videosUrl = v; return this; }
        public Builder closeTime(int v) { info.closeTime = v; return this; }
        public Builder frequency(int v) { info.frequency = v; return this; }
        public AdvInfo build() { return info; }
    }
}

/*
 * Gson shape of the /adv reply: a code text and one ad.
 */
package com.hradsdk.api.bean;

public class AdvByIdBean {
    public String code;
    public AdvInfoBean data;

    public String getCode() { return code; }
    public AdvInfoBean getData() { return data; }
}

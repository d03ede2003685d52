package com.obraren.sceneadsdk.privacyAgreement.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * 隐私协议文案bean
 * <p>
 *
 */
public class PrivacyConfigBean {
    /**
     * 内部类目key ，用来映射上报日志类目
     */
    @JSONField(name = "category_in")
    public String categoryIn;

    /**
     * 上报日志类目
     */
    @JSONField(name = "category_out")
    public String categoryOut;

    /**
     * 隐私协议补充文案
     */
    @JSONField(name = "content")
    public String content;
}

package com.quavonex.hongbao.data;

/**
 * What a WeChat share card shows: the QR code's URL and the query text (the invite code).
 */
public class ShareInfoBean {

    private String qrcodeUrl;
    private String query;

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    public void setQrcodeUrl(String qrcodeUrl) {
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
    }

    @Override
    public String toString() {
        return "ShareInfoBean{qrcodeUrl=" + qrcodeUrl + ", query=" + query + "}";
    }
}

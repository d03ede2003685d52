package com.quavonex.hongbao.data;

/**
 * One indicator of a risk query answer: its code and value.
 */
public class SafeQureyResultBean {

    private String indicatorCode;
    private String indicatorValue;

    public String getIndicatorCode() {
        return indicatorCode;
    }

    public String getIndicatorValue() {
        return indicatorValue;
    }
}

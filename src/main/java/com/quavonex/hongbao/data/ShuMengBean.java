package com.quavonex.hongbao.data;

import java.util.List;

/**
 * Answer of the ShuMeng device-risk query: a success flag, a code and the indicators.
 */
public class ShuMengBean {

    private boolean success;
    private int code;
    private List<DataDTO> data;

    public boolean isSuccess() {
        return success;
    }

    public int getCode() {
        return code;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public static class DataDTO {
        private String indicatorCode;
        private String indicatorValue;

        public String getIndicatorCode() {
            return indicatorCode;
        }

        public String getIndicatorValue() {
            return indicatorValue;
        }
    }
}

package com.quavonex.hongbao.data;

/**
 * Answer of the experiment-mark request: which group of an experiment this device is in.
 */
public class ABTestGroupBean {

    private int code;
    private boolean success;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String experimentId;
        private boolean status;
        private int markNum;

        public String getExperimentId() {
            return experimentId;
        }

        public boolean getStatus() {
            return status;
        }

        public int getMarkNum() {
            return markNum;
        }
    }
}

package com.quavonex.hongbao.data;

/**
 * One experiment of the AB-test config list: its id and the value of its test group B.
 */
public class ABTestConfigBean {

    private String experimentId;
    private String test_B;

    public String getExperimentId() {
        return experimentId;
    }

    public String getTest_B() {
        return test_B;
    }

    public void setTest_B(String test_B) {
        this.test_B = test_B;
    }
}

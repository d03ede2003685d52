/*
 * Stand-in for the Kuaishou ad SDK's ad info model (com.kwad.sdk.core.response.model.AdInfo),
 * which is not available here. Only the fields the project reads.
 */
package com.kwad.sdk.core.response.model;

public class AdInfo {

    public AdBaseInfo adBaseInfo;

    public static class AdBaseInfo {
        public String appName;
        public String corporationName;
        public String appPackageName;
        public String productName;
        public String adDescription;
    }
}

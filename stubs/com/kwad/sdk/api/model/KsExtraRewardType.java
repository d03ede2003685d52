/*
 * Stand-in for the Kuaishou ad SDK's extra-reward type annotation
 * (com.kwad.sdk.api.model.KsExtraRewardType), which is not available here.
 */
package com.kwad.sdk.api.model;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface KsExtraRewardType {
}

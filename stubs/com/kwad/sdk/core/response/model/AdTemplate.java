/*
 * Stand-in for the Kuaishou ad SDK's ad template model
 * (com.kwad.sdk.core.response.model.AdTemplate), which is not available here. Only the field the
 * project reads.
 */
package com.kwad.sdk.core.response.model;

import java.util.ArrayList;
import java.util.List;

public class AdTemplate {

    public List<AdInfo> adInfoList = new ArrayList<>();
}

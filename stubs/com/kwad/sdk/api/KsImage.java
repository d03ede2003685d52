/*
 * Stand-in for the Kuaishou ad SDK's ad image (com.kwad.sdk.api.KsImage), which is not available
 * here. Only the member the project calls.
 */
package com.kwad.sdk.api;

public class KsImage {

    private final String imageUrl;

    KsImage(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}

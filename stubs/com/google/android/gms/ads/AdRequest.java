// Stand-in for Google Play services' AdRequest: a is the emulator's test-device id, and the Builder
// takes test devices through b(String). Ads are not rebuilt, so nothing reads the request.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final String a = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder b(String testDevice) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

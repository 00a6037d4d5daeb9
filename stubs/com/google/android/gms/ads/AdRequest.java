// Stand-in for Google Play services' AdRequest: DEVICE_ID_EMULATOR is the emulator's test-device
// id, and the Builder takes test devices through addTestDevice. Ads are not rebuilt, so nothing
// reads the request.
package com.google.android.gms.ads;

public final class AdRequest {

    public static final String DEVICE_ID_EMULATOR = "emulator";

    private AdRequest() {
    }

    public static final class Builder {

        public Builder addTestDevice(String testDevice) {
            // The device id is dropped here, whereas the library's builder keeps it for the
            // request.
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}

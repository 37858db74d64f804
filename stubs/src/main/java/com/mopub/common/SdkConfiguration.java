package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's configuration, which can't be had here: it only carries the ad
 * unit id.
 */
public class SdkConfiguration {

    final String adUnitId;

    private SdkConfiguration(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static class Builder {

        private final String adUnitId;

        public Builder(String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public SdkConfiguration build() {
            return new SdkConfiguration(adUnitId);
        }
    }
}

package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Audience Network SDK, which can't be had here. Only the member the app calls;
 * no ads exist, so initializing does nothing.
 */
public class AudienceNetworkAds {

    public static void initialize(Context context) {
    }
}

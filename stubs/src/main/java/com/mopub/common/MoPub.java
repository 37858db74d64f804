package com.mopub.common;

import android.content.Context;

/**
 * Stand-in for the MoPub SDK, which can't be had here. There is nothing to set up, so it reports
 * at once that initialization has finished.
 */
public class MoPub {

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     SdkInitializationListener listener) {
        if (listener != null) {
            listener.onInitializationFinished();
        }
    }
}

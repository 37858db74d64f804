package com.mopub.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the MoPub SDK, which can't be had here. There is nothing to set up. The first call
 * reports that initialization has finished on the next pass of the main thread, as the SDK reports
 * back later rather than inside this call; once initialized, a call reports at once, inside it, as
 * the SDK does.
 */
public class MoPub {

    private static boolean initialized;

    public static void initializeSdk(Context context, SdkConfiguration configuration,
                                     final SdkInitializationListener listener) {
        if (initialized) {
            listener.onInitializationFinished();
            return;
        }
        initialized = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationFinished();
            }
        });
    }
}

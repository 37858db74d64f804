package com.mopub.common;

/**
 * Stand-in for the MoPub SDK's initialization callback, which can't be had here.
 */
public interface SdkInitializationListener {

    void onInitializationFinished();
}

package com.mopub.mobileads;

/**
 * Stand-in for the MoPub SDK's error codes, which can't be had here: the one reason a banner
 * fails when no ads exist.
 */
public enum MoPubErrorCode {
    NO_FILL
}

/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubErrorCode (an ad service): the errors the
 * stand-in reports.
 */
package com.mopub.mobileads;

public enum MoPubErrorCode {
    NO_FILL, VIDEO_NOT_AVAILABLE
}

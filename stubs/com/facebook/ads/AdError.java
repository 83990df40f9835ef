/*
 * Stand-in for Facebook Audience Network's com.facebook.ads.AdError (an ad service): the error a
 * failed load reports.
 */
package com.facebook.ads;

public class AdError {
    public static final AdError NO_FILL = new AdError();

    private AdError() {
    }
}

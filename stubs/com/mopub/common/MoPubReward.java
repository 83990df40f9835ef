/*
 * Stand-in for the MoPub SDK's com.mopub.common.MoPubReward (an ad service): the reward a completed
 * rewarded video reports.
 */
package com.mopub.common;

public class MoPubReward {
    private final String label;
    private final int amount;

    private MoPubReward(String label, int amount) {
        this.label = label;
        this.amount = amount;
    }

    public static MoPubReward success(String label, int amount) {
        return new MoPubReward(label, amount);
    }
}

/*
 * Stand-in for the MoPub SDK's com.mopub.mobileads.MoPubRewardedVideos (an ad service; nothing is
 * fetched or played). Static for the process, as in the SDK: one listener, the set of loaded unit
 * ids. loadRewardedVideo with a non-empty id reports onRewardedVideoLoadSuccess on the main looper,
 * an empty or null one onRewardedVideoLoadFailure(NO_FILL). showRewardedVideo of a loaded id
 * unloads it and reports, on the main looper, started, completed (reward 20 "Coins") and closed; of
 * an id not loaded, onRewardedVideoPlaybackError(VIDEO_NOT_AVAILABLE).
 */
package com.mopub.mobileads;

import android.os.Handler;
import android.os.Looper;

import com.mopub.common.MoPubReward;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class MoPubRewardedVideos {
    private static final Set<String> loaded = new HashSet<>();
    private static MoPubRewardedVideoListener listener;

    public static void setRewardedVideoListener(MoPubRewardedVideoListener videoListener) {
        listener = videoListener;
    }

    public static boolean hasRewardedVideo(String adUnitId) {
        return loaded.contains(adUnitId);
    }

    public static void loadRewardedVideo(final String adUnitId) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adUnitId != null && !adUnitId.isEmpty()) {
                    loaded.add(adUnitId);
                    if (listener != null) listener.onRewardedVideoLoadSuccess(adUnitId);
                } else {
                    if (listener != null) listener.onRewardedVideoLoadFailure(adUnitId, MoPubErrorCode.NO_FILL);
                }
            }
        });
    }

    public static void showRewardedVideo(final String adUnitId) {
        final boolean wasLoaded = loaded.remove(adUnitId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (!wasLoaded) {
                    listener.onRewardedVideoPlaybackError(adUnitId, MoPubErrorCode.VIDEO_NOT_AVAILABLE);
                    return;
                }
                listener.onRewardedVideoStarted(adUnitId);
                listener.onRewardedVideoCompleted(Collections.singleton(adUnitId), MoPubReward.success("Coins", 20));
                listener.onRewardedVideoClosed(adUnitId);
            }
        });
    }
}

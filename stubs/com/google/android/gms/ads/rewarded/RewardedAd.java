// Stand-in for the Mobile Ads RewardedAd. Nothing is shown: a load succeeds at once, showing
// reports the ad dismissed at once through its content callback, and no reward is given.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd {
    private FullScreenContentCallback contentCallback;

    private RewardedAd() {
    }

    /**
     * Loads an ad and hands it to the callback before returning.
     */
    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        contentCallback = callback;
    }

    /**
     * Shows the ad, which is dismissed at once; the reward listener is never called.
     */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        if (contentCallback != null) {
            contentCallback.onAdDismissedFullScreenContent();
        }
    }
}

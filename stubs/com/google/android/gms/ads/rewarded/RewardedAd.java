// Stand-in for the Mobile Ads RewardedAd: the full name of z2.b_2, which does the work.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public class RewardedAd extends z2.b_2 {

    private RewardedAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest request,
                            RewardedAdLoadCallback callback) {
        callback.b(new RewardedAd());
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        b(callback);
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        c(activity, item -> listener.onUserEarnedReward((RewardItem) item));
    }
}

// Stand-in for the Mobile Ads RewardedAdLoadCallback: the full name of z2.c_2, whose calls it
// passes on to the full-named methods.
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.LoadAdError;

import j2.j_2;

public abstract class RewardedAdLoadCallback extends z2.c_2 {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(RewardedAd rewardedAd) {
    }

    @Override
    public void a(j_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    /**
     * The ad is a RewardedAd, since only RewardedAd.load hands ads to this callback.
     */
    @Override
    public void b(z2.b_2 ad) {
        onAdLoaded((RewardedAd) ad);
    }
}

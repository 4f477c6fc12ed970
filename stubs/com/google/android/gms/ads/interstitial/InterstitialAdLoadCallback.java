// Stand-in for the Mobile Ads InterstitialAdLoadCallback: the full name of s2.b_2, whose calls it
// passes on to the full-named methods.
package com.google.android.gms.ads.interstitial;

import com.google.android.gms.ads.LoadAdError;

import j2.j_2;

public abstract class InterstitialAdLoadCallback extends s2.b_2 {

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }

    public void onAdLoaded(InterstitialAd interstitialAd) {
    }

    @Override
    public void a(j_2 error) {
        onAdFailedToLoad((LoadAdError) error);
    }

    /**
     * The ad is an InterstitialAd, since only InterstitialAd.load hands ads to this callback.
     */
    @Override
    public void b(s2.a_2 ad) {
        onAdLoaded((InterstitialAd) ad);
    }
}

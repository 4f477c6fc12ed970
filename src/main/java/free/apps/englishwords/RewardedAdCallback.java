/*
 * Receives the result of loading an interstitial ad for a SettingsFragment and stores it in that
 * fragment's rewardedAd field, clearing the field on failure. On success it attaches a
 * ReloadRewardedCallback built from this object.
 */
package free.apps.englishwords;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class RewardedAdCallback extends InterstitialAdLoadCallback {
    final SettingsActivity.SettingsFragment fragment;
    /**
     * Kept with adRequest so ReloadRewardedCallback can repeat the same load after dismissal.
     */
    final String adUnitId;
    final AdRequest adRequest;

    RewardedAdCallback(SettingsActivity.SettingsFragment fragment, String adUnitId, AdRequest adRequest) {
        this.fragment = fragment;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        fragment.rewardedAd = null;
    }

    @Override
    public void onAdLoaded(InterstitialAd rewardedAd) {
        super.onAdLoaded(rewardedAd);
        fragment.rewardedAd = rewardedAd;
        fragment.rewardedAd.setFullScreenContentCallback(new ReloadRewardedCallback(this));
    }
}

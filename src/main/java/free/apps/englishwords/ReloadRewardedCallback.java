package free.apps.englishwords;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Registered on each loaded rewarded ad, and reloads through the fragment with the original unit
 * id and request.
 */
class ReloadRewardedCallback extends FullScreenContentCallback {
    final RewardedAdCallback callback;

    ReloadRewardedCallback(RewardedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // A shown ad cannot be shown again, so it is dropped before the next one is loaded.
        callback.fragment.rewardedAd = null;
        // Load the next ad once this one is dismissed
        callback.fragment.loadRewardedAd(callback.adUnitId, callback.adRequest);
    }
}

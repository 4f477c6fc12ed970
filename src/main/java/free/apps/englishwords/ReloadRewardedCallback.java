package free.apps.englishwords;

import j2.i_2;

/**
 * Registered on each loaded rewarded ad, and reloads through the fragment with the original unit
 * id and request.
 */
class ReloadRewardedCallback extends i_2 {
    final RewardedAdCallback callback;

    ReloadRewardedCallback(RewardedAdCallback callback) {
        this.callback = callback;
    }

    @Override
    public void b() {
        super.b();
        // A shown ad cannot be shown again, so it is dropped before the next one is loaded.
        callback.fragment.rewardedAd = null;
        // Load the next ad once this one is dismissed
        callback.fragment.loadRewardedAd(callback.adUnitId, callback.adRequest);
    }
}

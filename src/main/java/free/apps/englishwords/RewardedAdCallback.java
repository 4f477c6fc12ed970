package free.apps.englishwords;

import j2.e_2;
import j2.j_2;

import s2.a_2;
import s2.b_2;

/**
 * Keeps the fragment, unit id and request so every later load reuses the same unit and request.
 */
class RewardedAdCallback extends b_2 {
    final SettingsActivity.SettingsFragment fragment;
    final String adUnitId;
    final e_2 adRequest;

    RewardedAdCallback(SettingsActivity.SettingsFragment fragment, String adUnitId, e_2 adRequest) {
        this.fragment = fragment;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public void a(j_2 loadAdError) {
        super.a(loadAdError);
        // Cleared so onOtherAppsClicked skips the rewarded ad.
        fragment.rewardedAd = null;
    }

    @Override
    public void b(a_2 rewardedAd) {
        super.b(rewardedAd);
        fragment.rewardedAd = rewardedAd;
        fragment.rewardedAd.b(new ReloadRewardedCallback(this));
    }
}

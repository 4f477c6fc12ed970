/*
 * Receives interstitial load results for a Home activity: a loaded ad is stored in
 * Home.interstitialAd, and a failed load clears that field. The unit id and request are kept so
 * the dismiss callback can reload with the same values.
 */
package free.apps.englishwords;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

class AdLoadCallback extends InterstitialAdLoadCallback{

    final Home home;
    final String adUnitId;
    final AdRequest adRequest;

    AdLoadCallback(Home home, String adUnitId, AdRequest adRequest){
        this.home = home;
        this.adUnitId = adUnitId;
        this.adRequest = adRequest;
    }

    @Override
    public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        home.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(@NonNull InterstitialAd interstitialAd) {
        super.onAdLoaded(interstitialAd);
        home.interstitialAd = interstitialAd;
        // The dismiss callback holds this object to reach the Home activity and its ad settings.
        home.interstitialAd.setFullScreenContentCallback(new AdDismissCallback(this));
    }

}

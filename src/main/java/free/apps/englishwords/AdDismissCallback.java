package free.apps.englishwords;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Holds the load callback to reach Home, its exiting flag, and the unit id and request for
 * reloading.
 */
class AdDismissCallback extends FullScreenContentCallback{

    final AdLoadCallback adLoadCallback;

    AdDismissCallback(AdLoadCallback adLoadCallback){
        this.adLoadCallback = adLoadCallback;
    }

    // Reloads the interstitial, or closes the home screen when the ad was shown on exit
    @Override
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        // exiting is true when the ad was shown from the back-press exit path.
        if(!adLoadCallback.home.exiting)
            adLoadCallback.home.loadInterstitial(adLoadCallback.adUnitId, adLoadCallback.adRequest);
        else
            adLoadCallback.home.finish();
    }
}

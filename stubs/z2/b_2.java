// Stand-in for the Mobile Ads RewardedAd (z2.b_2). Nothing is shown: a load succeeds at once,
// showing reports the ad dismissed at once through its content callback, and no reward is given.
package z2;

import android.app.Activity;
import android.content.Context;

import j2.e_2;
import j2.i_2;
import j2.n_2;

public class b_2 {
    private i_2 contentCallback;

    protected b_2() {
    }

    /**
     * Loads an ad and hands it to callback.b() before returning.
     */
    public static void a(Context context, String adUnitId, e_2 request, c_2 callback) {
        callback.b(new b_2());
    }

    /**
     * Sets the content callback.
     */
    public void b(i_2 callback) {
        contentCallback = callback;
    }

    /**
     * Shows the ad, which is dismissed at once; rewardListener is never called.
     */
    public void c(Activity activity, n_2 rewardListener) {
        if (contentCallback != null) {
            contentCallback.b();
        }
    }
}

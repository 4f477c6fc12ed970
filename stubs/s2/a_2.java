// Stand-in for the Mobile Ads InterstitialAd (s2.a_2). Nothing is shown: a load succeeds at once,
// and showing reports the ad dismissed at once through its content callback.
package s2;

import android.app.Activity;
import android.content.Context;

import j2.e_2;
import j2.i_2;

public class a_2 {
    private i_2 contentCallback;

    protected a_2() {
    }

    /**
     * Loads an ad and hands it to callback.b() before returning.
     */
    public static void a(Context context, String adUnitId, e_2 request, b_2 callback) {
        callback.b(new a_2());
    }

    /**
     * Sets the content callback.
     */
    public void b(i_2 callback) {
        contentCallback = callback;
    }

    /**
     * Shows the ad, which is dismissed at once.
     */
    public void d(Activity activity) {
        if (contentCallback != null) {
            contentCallback.b();
        }
    }
}

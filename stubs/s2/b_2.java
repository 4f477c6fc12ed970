// Stand-in for the Mobile Ads InterstitialAdLoadCallback (s2.b_2): a() on failure, b() on load.
package s2;

import j2.j_2;

public abstract class b_2 {

    public void a(j_2 error) {
    }

    public void b(a_2 ad) {
    }
}

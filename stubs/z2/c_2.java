// Stand-in for the Mobile Ads RewardedAdLoadCallback (z2.c_2): a() on failure, b() on load.
package z2;

import j2.j_2;

public abstract class c_2 {

    public void a(j_2 error) {
    }

    public void b(b_2 ad) {
    }
}

// Stand-in for the Mobile Ads OnUserEarnedRewardListener (j2.n_2); never called here.
package j2;

public interface n_2 {
    void a(z2.a_2 item);
}

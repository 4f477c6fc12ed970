// Stand-in for the Mobile Ads FullScreenContentCallback (j2.i_2): b() is called when a shown ad
// is dismissed.
package j2;

public abstract class i_2 {

    public void b() {
    }
}

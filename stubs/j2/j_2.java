// Stand-in for the Mobile Ads LoadAdError (j2.j_2): only a type, since loads here never fail.
package j2;

public class j_2 {
}

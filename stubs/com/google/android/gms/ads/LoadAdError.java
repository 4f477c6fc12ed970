// Stand-in for the Mobile Ads LoadAdError: the full name of j2.j_2.
package com.google.android.gms.ads;

public class LoadAdError extends j2.j_2 {
}

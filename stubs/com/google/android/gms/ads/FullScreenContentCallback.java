// Stand-in for the Mobile Ads FullScreenContentCallback: the full name of j2.i_2.
package com.google.android.gms.ads;

public abstract class FullScreenContentCallback extends j2.i_2 {
}

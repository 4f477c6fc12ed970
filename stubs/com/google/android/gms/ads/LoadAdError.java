// Stand-in for the Mobile Ads LoadAdError: only a type, since loads here never fail.
package com.google.android.gms.ads;

public class LoadAdError {
}

// Stand-in for the Mobile Ads InitializationStatus: only a type.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

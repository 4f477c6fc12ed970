// Stand-in for the Mobile Ads RewardItem: only a type, since no reward is ever given.
package com.google.android.gms.ads.rewarded;

public class RewardItem {
}

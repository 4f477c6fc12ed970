// Stand-in for the Mobile Ads RewardItem: the full name of z2.a_2.
package com.google.android.gms.ads.rewarded;

public class RewardItem extends z2.a_2 {
}

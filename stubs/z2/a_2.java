// Stand-in for the Mobile Ads RewardItem (z2.a_2): only a type, since no reward is ever given.
package z2;

public class a_2 {
}

// Stand-in for the mobile ads client library, which can't be had here: a reward.
package com.google.android.gms.ads.reward;

public interface RewardItem
{
}

// Stand-in for the mobile ads client library, which needs Play services and a network that
// can't be had here: initialising does nothing.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.reward.RewardedVideoAd;

public class MobileAds
{
    /**
     * Does nothing here; the real call starts the ads SDK.
     */
    public static void initialize(final Context context, final String applicationId) {
    }

    public static RewardedVideoAd getRewardedVideoAdInstance(final Context context) {
        return new RewardedVideoAd();
    }
}

// Stand-in for the mobile ads client library, which can't be had here: the rewarded video's
// callbacks.
package com.google.android.gms.ads.reward;

public interface RewardedVideoAdListener
{
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdClosed();

    void onRewardedVideoAdFailedToLoad(int errorCode);

    void onRewardedVideoAdLeftApplication();

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdOpened();

    void onRewardedVideoCompleted();

    void onRewardedVideoStarted();
}

// Stand-in for the mobile ads client library, which can't be had here: no ad network answers,
// so every load reports through the listener that no ad is available.
package com.google.android.gms.ads.reward;

import com.google.android.gms.ads.AdRequest;

public class RewardedVideoAd
{
    private RewardedVideoAdListener listener;

    public void setRewardedVideoAdListener(final RewardedVideoAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always reports no fill at once; the real library requests an ad and answers later.
     */
    public void loadAd(final String adUnitId, final AdRequest request) {
        if (this.listener != null) {
            this.listener.onRewardedVideoAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public void show() {
    }
}

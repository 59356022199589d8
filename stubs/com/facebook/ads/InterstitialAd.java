// Stand-in for the ad network's client library, which can't be reached here: no ad network
// answers, so every load reports through the listener that no ad is available.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad
{
    private InterstitialAdListener listener;

    public InterstitialAd(final Context context, final String placementId) {
    }

    public void setAdListener(final InterstitialAdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails at once through onError; the real library loads an ad and calls back later.
     */
    public void loadAd() {
        if (this.listener != null) {
            this.listener.onError(this, new AdError("No ad available"));
        }
    }

    public boolean show() {
        return false;
    }
}

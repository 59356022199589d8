// Stand-in for the ad network's client library, which can't be reached here: the interstitial's
// callbacks.
package com.facebook.ads;

public interface InterstitialAdListener
{
    void onAdClicked(Ad ad);

    void onAdLoaded(Ad ad);

    void onError(Ad ad, AdError adError);

    void onInterstitialDismissed(Ad ad);

    void onInterstitialDisplayed(Ad ad);

    void onLoggingImpression(Ad ad);
}

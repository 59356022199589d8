// Stand-in for the ad network's client library, which can't be reached here: an ad.
package com.facebook.ads;

public interface Ad
{
}

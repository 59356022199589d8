// Stand-in for the ad network's client library, which can't be reached here: why no ad came.
package com.facebook.ads;

public class AdError
{
    private final String errorMessage;

    public AdError(final String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return this.errorMessage;
    }
}

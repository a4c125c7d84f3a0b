// Stand-in for Google Mobile Ads' InterstitialAd (play-services-ads is not served here): it never loads
// an ad, so isLoaded() is false and show() does nothing; callers then open their screen at once.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener listener;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // The failure is reported at once, inside loadAd, so a listener set after loadAd misses
        // it; Google's InterstitialAd reports results asynchronously.
        if (listener != null) {
            listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
        }
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}

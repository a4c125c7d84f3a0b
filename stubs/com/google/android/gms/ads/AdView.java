// Stand-in for Google Mobile Ads' banner AdView (play-services-ads is not served here): a plain empty view
// that layouts declare; it never serves an ad, so loadAd answers onAdFailedToLoad, posted, so that a
// listener set just after loadAd still hears it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private AdListener listener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        // This always fails with no fill, posted to the view's queue, while Google's AdView
        // fetches an ad and may call onAdLoaded.
        post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}

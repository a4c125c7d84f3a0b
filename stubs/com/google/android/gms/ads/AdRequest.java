// Stand-in for Google Mobile Ads' AdRequest (play-services-ads is not served here): an empty request.
package com.google.android.gms.ads;

public final class AdRequest {
    /** No ad is ever served by this stand-in; this is the code its listeners hear. */
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

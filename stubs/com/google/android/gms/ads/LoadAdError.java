// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is ever loaded.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(String message) {
        super(message);
    }
}

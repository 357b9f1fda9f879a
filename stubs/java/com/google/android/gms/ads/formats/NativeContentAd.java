/*
 * Stand-in for Google Mobile Ads' NativeContentAd: the test content ad.
 */
package com.google.android.gms.ads.formats;

import java.util.Collections;
import java.util.List;

public class NativeContentAd extends NativeAd {

    public NativeContentAd() {
        super("Test content ad");
    }

    public List<Image> getImages() {
        return Collections.singletonList(testImage());
    }

    public interface OnContentAdLoadedListener {
        void onContentAdLoaded(NativeContentAd ad);
    }
}

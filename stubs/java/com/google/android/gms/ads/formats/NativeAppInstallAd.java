/*
 * Stand-in for Google Mobile Ads' NativeAppInstallAd: the test install ad.
 */
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoController;

public class NativeAppInstallAd extends NativeAd {

    private final VideoController videoController = new VideoController();

    public NativeAppInstallAd() {
        super("Test install ad");
    }

    public VideoController getVideoController() {
        return videoController;
    }

    /**
     * Gives a fresh gray image, not a served icon.
     */
    public Image getIcon() {
        return testImage();
    }

    public interface OnAppInstallAdLoadedListener {
        void onAppInstallAdLoaded(NativeAppInstallAd ad);
    }
}

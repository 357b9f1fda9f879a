/*
 * Stand-in for Google Mobile Ads' InterstitialAd. A load answers through the listener (see
 * AdRequest); show() opens the loaded ad's screen, closeShownAd() is the user closing it.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    private static InterstitialAd shownAd;
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        AdRequest.answer(adListener, new Runnable() {
            @Override
            public void run() {
                loaded = true;
                adListener.onAdLoaded();
            }
        });
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            shownAd = this;
            adListener.onAdOpened();
        }
    }

    /** The user closes the screen of the ad that is showing. */
    public static void closeShownAd() {
        InterstitialAd ad = shownAd;
        shownAd = null;
        ad.adListener.onAdClosed();
    }
}

/*
 * Stand-in for Facebook Audience Network's NativeAd. A load answers "no fill" through the
 * listener, as the real service does for the placeholder placement id, unless a test's own call
 * sets testAdIconUrl; then it fills with a test ad whose icon is at that address.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.List;

public class NativeAd implements Ad {

    /** Set only by a test's own call: loads fill with a test ad whose icon is at this address. */
    public static String testAdIconUrl = null;

    private AdListener adListener;
    private Image adIcon;

    public NativeAd(Context context, String placementId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        final String iconUrl = testAdIconUrl;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener == null) {
                    return;
                }
                if (iconUrl == null) {
                    adListener.onError(NativeAd.this, AdError.NO_FILL);
                } else {
                    adIcon = new Image(iconUrl);
                    adListener.onAdLoaded(NativeAd.this);
                }
            }
        });
    }

    public void destroy() {
        adListener = null;
    }

    public String getAdTitle() {
        return "Test Facebook ad";
    }

    public String getAdSocialContext() {
        return "Test ad";
    }

    public String getAdCallToAction() {
        return "Install";
    }

    public Image getAdIcon() {
        return adIcon;
    }

    public void registerViewForInteraction(View view, List<View> clickableViews) {
    }

    public void unregisterView() {
    }

    public static class Image {
        private final String url;

        Image(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }
}

/*
 * Stand-in for Google Mobile Ads' NativeAd: the base of the test install and content ads.
 */
package com.google.android.gms.ads.formats;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public abstract class NativeAd {

    private final String headline;

    NativeAd(String headline) {
        this.headline = headline;
    }

    public CharSequence getHeadline() {
        return headline;
    }

    /**
     * Returns fixed text here; the real ad returns the served body and call-to-action.
     */
    public CharSequence getBody() {
        return "Test ad";
    }

    public CharSequence getCallToAction() {
        return "Open";
    }

    public void destroy() {
    }

    public abstract static class Image {
        public abstract Drawable getDrawable();
    }

    static Image testImage() {
        return new Image() {
            @Override
            public Drawable getDrawable() {
                return new ColorDrawable(Color.GRAY);
            }
        };
    }
}

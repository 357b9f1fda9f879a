/*
 * Stand-in for Google Mobile Ads' AdRequest. Every load through this stand-in answers "no fill"
 * (ERROR_CODE_NO_FILL), as the real service does for the placeholder ad unit ids, unless a test's
 * own call sets fillWithTestAds; then it fills with a test ad.
 */
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class AdRequest {

    public static final int ERROR_CODE_NO_FILL = 3;

    /** Set only by a test's own call: loads fill with a test ad. */
    public static boolean fillWithTestAds = false;

    /** Answers a load as the service would, later on the main thread. */
    static void answer(final AdListener listener, final Runnable onFill) {
        final boolean fill = fillWithTestAds;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    onFill.run();
                } else if (listener != null) {
                    listener.onAdFailedToLoad(ERROR_CODE_NO_FILL);
                }
            }
        });
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}

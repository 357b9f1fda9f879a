/*
 * Stand-in for Google Mobile Ads' VideoOptions.
 */
package com.google.android.gms.ads;

public final class VideoOptions {

    public static final class Builder {
        /**
         * Drops startMuted, unlike the real builder.
         */
        public Builder setStartMuted(boolean startMuted) {
            return this;
        }

        public VideoOptions build() {
            return new VideoOptions();
        }
    }
}

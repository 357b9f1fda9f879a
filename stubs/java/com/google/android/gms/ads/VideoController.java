/*
 * Stand-in for Google Mobile Ads' VideoController: the test ads carry no video.
 */
package com.google.android.gms.ads;

public final class VideoController {

    /**
     * Callbacks are dropped, unlike the real controller; onVideoEnd never fires.
     */
    public void setVideoLifecycleCallbacks(VideoLifecycleCallbacks callbacks) {
    }

    public boolean hasVideoContent() {
        return false;
    }

    public abstract static class VideoLifecycleCallbacks {
        public void onVideoEnd() {
        }
    }
}

/*
 * Wraps one Google interstitial ad. It requests an ad when constructed and again after each close,
 * shows it on demand, and follows the open and close callbacks so that back presses can be
 * consumed while the ad is open. The lifecycle methods are empty hooks.
 */
package helper;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class InterstitialHelper {

    private final String LOG_TAG = "interstitial_helper_log";
    private boolean logEnabled = false;
    private InterstitialAd interstitialAd;
    private boolean interstitialOpen = false;

    public InterstitialHelper(Activity activityInstance, boolean logEnabled) {
        this.logEnabled = logEnabled;
        interstitialAd = new InterstitialAd(activityInstance);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                LogToConsole("interstitial loaded");
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                LogToConsole("interstitial failed to load: " + errorCode);
            }

            @Override
            public void onAdOpened() {
                // Paired with the reset in onAdClosed; onBackPressed reads this flag.
                interstitialOpen = true;
            }

            @Override
            public void onAdClosed() {
                interstitialOpen = false;
                // A new request right after closing means the next CallInterstitial usually finds
                // an ad already loaded.
                loadInterstitial();
            }
        });
        loadInterstitial();
    }

    private void loadInterstitial() {
        interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    // prikazuje ucitan interstitial, inace trazi novi
    public void CallInterstitial(Activity activityInstance, String location) {
        LogToConsole("interstitial called on " + location);
        // When no ad is ready, because one is still loading or the last load failed, nothing is
        // shown on this call; the request only prepares a later one.
        if (interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    // dok je interstitial otvoren back ne radi nista
    public boolean onBackPressed() {
        // True tells the caller to treat the back press as handled.
        return interstitialOpen;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onStart() {
    }

    public void onDestroy() {
    }

    private void LogToConsole(String stringForLog) {
        // Logging is off unless the constructor flag enables it, and messages go out at warning
        // level.
        if (logEnabled) {
            Log.w(LOG_TAG, stringForLog);
        }
    }
}

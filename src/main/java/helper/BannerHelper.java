/*
 * Builds an AdMob smart banner for the given activity and container, with the first request made
 * by the constructor. Each load creates a fresh AdView. The container is cleared and that view
 * added only once the listener reports a loaded ad, which also sets the loaded flag. A Handler
 * runnable, posted ten seconds after each request, calls loadBanner again while the flag is still
 * false, so failed or slow loads are retried until one succeeds. onDestroy cancels the pending
 * retry and destroys the current view, so it should be called when the activity goes away.
 */
package helper;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerHelper {

    private Activity activityInstance = null;
    private AdView adMobbannerView;
    private boolean bannerLoaded;
    /**
     * Delay in milliseconds between a request and the check of whether it loaded, so 10000 means a
     * retry after 10 seconds.
     */
    public static final long REFRESH_RATE_FOR_AD = 10000;

    private Handler refreshHandler;
    private Runnable refreshRunnable;

    private final String LOG_TAG = "banner_helper_log";
    private boolean logEnabled = false;
    ViewGroup parrentViewForBanner = null;

    public boolean isBannerLoaded() {
        return bannerLoaded;
    }

    public void setBannerLoaded(boolean bannerLoaded) {
        this.bannerLoaded = bannerLoaded;
    }

    // Constructor that takes the activity instance and the parent view for the banner
    public BannerHelper(Activity activityInstance, ViewGroup parrentViewForBanner, boolean logEnabled) {
        refreshHandler = new Handler();
        // Runs on the looper of the thread that built the Handler, and reloads only while no
        // banner is marked loaded, so a banner already shown is not replaced.
        refreshRunnable = new Runnable() {
            @Override
            public void run() {
                if(!isBannerLoaded()) {
                    loadBanner();
                }
            }
        };
        LogToConsole("----> Banner helper initialized");
        this.activityInstance = activityInstance;
        this.parrentViewForBanner = parrentViewForBanner;
        this.logEnabled = logEnabled;
        // Activity, container and logging flag must be assigned first, because loadBanner
        // null-checks the first two and LogToConsole reads the third.
        loadBanner();
    }

    // Method that loads the banner from AdMob and retries after REFRESH_RATE_FOR_AD if it didn't load
    private void loadBanner()
    {
        LogToConsole("load banner called");
        // Cleared so that the runnable posted below retries unless this new request reports
        // success.
        setBannerLoaded(false);
        adMobbannerView = new AdView(activityInstance);
        adMobbannerView.setAdSize(AdSize.SMART_BANNER);
        adMobbannerView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        if( activityInstance != null && parrentViewForBanner != null)
        {
            // Check if parrent view is instance of viewGroup
            if(parrentViewForBanner instanceof ViewGroup)
            {
                final AdRequest adMobBannerRequest = new AdRequest.Builder().build();

                adMobbannerView.setAdListener( new AdListener() {

                    @Override
                    public void onAdClosed() {
                    }
                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        LogToConsole("AdmobBannerFailedToLoad");
                    }
                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdOpened() {
                    }

                    @SuppressWarnings("deprecation")
                    @Override
                    public void onAdLoaded() {
                        LogToConsole("AdmobBannerLoaded");
                        try {
                            // On the first load the view has no parent, so removeView throws a
                            // NullPointerException that the catch swallows.
                            ViewGroup parent = (ViewGroup) adMobbannerView.getParent();				// Uklanjamo adMobBannerView Iz trenutnog rooditelja
                            parent.removeView(adMobbannerView);
                            parrentViewForBanner.removeAllViews();
                        } catch (Exception ex) {
                        }
                        try {
                            parrentViewForBanner.removeAllViews();
                        } catch (Exception ex) {
                        }

                        // After removeAllViews this is normally true, leaving the new banner as
                        // the container's only child.
                        if(parrentViewForBanner.getChildCount() == 0) {
                            LogToConsole("adMobbannerView aded");
                            parrentViewForBanner.addView(adMobbannerView);
                        }
                        setBannerLoaded(true);
                    }
                });
                adMobbannerView.loadAd(adMobBannerRequest);
                // Removing before posting keeps at most one retry pending, even when the runnable
                // itself calls loadBanner.
                refreshHandler.removeCallbacks(refreshRunnable);
                refreshHandler.postDelayed(refreshRunnable,REFRESH_RATE_FOR_AD);
            }
            else
            {
                LogToConsole("parrentViewForBanner must be instance of view group");
            }
        }
        else
        {
            LogToConsole("Activity or view for banner are null");
        }
    }

    public void onDestroy()
    {
        // Cancelling the retry first stops a new AdView from being created after teardown.
        refreshHandler.removeCallbacks(refreshRunnable);
        if(adMobbannerView != null) {
            adMobbannerView.destroy();
        }
    }

    /**
     * Writes at warning level, and only when logging was enabled in the constructor.
     */
    private void LogToConsole(String stringForLog){
        if(logEnabled) {
            Log.w(LOG_TAG, stringForLog);
        }
    }

}

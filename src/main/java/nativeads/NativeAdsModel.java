/*
 * Drives the ad shown in one list slot. Each load first tears down any previous ad, then requests
 * a Facebook native ad; only if that request reports an error does it fall back to an AdMob
 * install or content ad, chosen by AppClass.appSetup. A slot counts as loaded once
 * loadedNativeAdType is non-null, which is set from the custom view's loaded callback, and every
 * change is reported to NativeAdsModelInterface as loaded or destroyed. Two Handlers keep the slot
 * fresh: one retries every 15 seconds while nothing is loaded, and the other reloads a Facebook ad
 * an hour after it loads.
 */
package nativeads;

import android.app.Activity;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

import custom.AdMobContentAdView;
import custom.AdMobNativeInstallAdView;
import custom.FacebookNativeCustomAdView;

import lanbenix.wallpapersnewtemplate.AppClass;

public class NativeAdsModel {

    /**
     * Posted only after a Facebook ad loads, so that ad is replaced once it has been shown for
     * FACE_NATIVE_AD_VALIDITY_TIME.
     */
    Runnable faceNativeValidityRunnable = new Runnable() {
        @Override
        public void run() {
            LoadNativeAd();
        }
    };

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs this model, so
     * construction needs a thread with a Looper, and both runnables run on it.
     */
    Handler faceNativeValidityHandler = new Handler();

    private static final String LOG_TAG = "NA_MODEL_LOG_TAG";

    private int positionInList;

    /**
     * Null means no ad is ready; isNativeAdLoaded and returnViewForInflatingInAdapter both depend
     * on this value.
     */
    private NativeAdType loadedNativeAdType = null;

    private FacebookNativeCustomAdView facebookNativeAdView;
    private AdMobNativeInstallAdView adMobNativeInstallAdView;
    private AdMobContentAdView adMobContentAdView;

    private NativeAdsModelInterface nativeAdsModelInterface;

    private Activity activity;
    private boolean logEnabled = false;

    private Handler refreshHandler = new Handler();
    /**
     * Posted by every LoadNativeAd call. If nothing has loaded 15 s later, it calls LoadNativeAd,
     * which posts it again, so retries repeat every 15 s until a load succeeds. After a success it
     * fires once and does nothing.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            if (!isNativeAdLoaded()){
                LoadNativeAd();
            }
        }
    };

    public enum NativeAdType {

        INSTALL_AD, CONTENT_AD, FACEBOOK_NATIVE_AD
    }

    public NativeAdType getLoadedNativeAdType() {
        return loadedNativeAdType;
    }

    /**
     * Every call notifies the listener, even when the value is unchanged, so destroyNativeAd
     * reports a destroy on each reload whether or not an ad was showing.
     */
    public void setLoadedNativeAdType(NativeAdType loadedNativeAdType) {
        this.loadedNativeAdType = loadedNativeAdType;

        if (nativeAdsModelInterface != null){
            if (this.loadedNativeAdType != null){
                nativeAdsModelInterface.NativeAdsLoaded(getPositionInList());
            }else {
                nativeAdsModelInterface.NativeAdDestroyed(getPositionInList());
            }
        }
    }

    public NativeAdsModel(Activity activity, int positionInList, boolean logEnabled) {

        this.activity = activity;
        this.positionInList = positionInList;
        this.logEnabled = logEnabled;
    }

    public void setNativeAdsModelInterface(NativeAdsModelInterface nativeAdsModelInterface) {
        this.nativeAdsModelInterface = nativeAdsModelInterface;
    }

    /**
     * Returns the view that matches the loaded type, or null while nothing is loaded, even if a
     * view object already exists for a request still in progress.
     */
    public View returnViewForInflatingInAdapter(){
        View view = null;

        if (getLoadedNativeAdType() == NativeAdType.INSTALL_AD){
            view = getAdMobNativeInstallAdView();
        }else if (getLoadedNativeAdType() == NativeAdType.CONTENT_AD){
            view = getAdMobContentAdView();
        }else if (getLoadedNativeAdType() == NativeAdType.FACEBOOK_NATIVE_AD){
            view = getFacebookNativeAdView();
        }

        return view;
    }

    public AdMobNativeInstallAdView getAdMobNativeInstallAdView() {
        return adMobNativeInstallAdView;
    }

    public void setAdMobNativeInstallAdView(AdMobNativeInstallAdView adMobNativeInstallAdView) {
        this.adMobNativeInstallAdView = adMobNativeInstallAdView;
    }

    public AdMobContentAdView getAdMobContentAdView() {
        return adMobContentAdView;
    }

    public void setAdMobContentAdView(AdMobContentAdView adMobContentAdView) {
        this.adMobContentAdView = adMobContentAdView;
    }

    public FacebookNativeCustomAdView getFacebookNativeAdView() {
        return facebookNativeAdView;
    }

    public void setFacebookNativeAdView(FacebookNativeCustomAdView facebookNativeAdView) {
        this.facebookNativeAdView = facebookNativeAdView;
    }

    public boolean isNativeAdLoaded(){
        return getLoadedNativeAdType() != null;
    }

    public int getPositionInList() {
        return positionInList;
    }


    /**
     * Creates a new view and ad object on each call; the slot counts as loaded only once the
     * view's own callback sets FACEBOOK_NATIVE_AD.
     */
    private void LoadFacebookNative(){
        facebookNativeAdView = new FacebookNativeCustomAdView(activity);
        facebookNativeAdView.setFacebookNativeAdInterface(new FacebookNativeCustomAdView.FacebookNativeAdInterface() {
            @Override
            public void FaceBookNativeLoaded() {
                setLoadedNativeAdType(NativeAdType.FACEBOOK_NATIVE_AD);
            }
        });
        facebookNativeAdView.setNativeAdObject(new NativeAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID"));
        facebookNativeAdView.getNativeAdObject().setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

                // Any Facebook error starts the AdMob fallback; the Facebook view stays in place
                // until the next destroyNativeAd.
                LogToConsole("greska pri ucitavanju  facebook native oglasa: " + adError.toString());
                LoadAdMobNative();
            }

            @Override
            public void onAdLoaded(Ad ad) {

                // The null check drops a callback that arrives after teardown, and the identity
                // check drops one from an ad object that a reload has since replaced.
                if (facebookNativeAdView != null){
                    if (ad == facebookNativeAdView.getNativeAdObject()){
                        LogToConsole("Ucitao face native oglas");

                        facebookNativeAdView.populateNativeAdView();
                        // Starts the one-hour validity timer, after which
                        // faceNativeValidityRunnable reloads the slot.
                        faceNativeValidityHandler.postDelayed(faceNativeValidityRunnable, NativeAdsManager.FACE_NATIVE_AD_VALIDITY_TIME);

                    }
                }


            }

            @Override
            public void onAdClicked(Ad ad) {
                LogToConsole("face Native oglas kliknut");
                // A click immediately replaces the ad with a new request.
                LoadNativeAd();
            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });

        facebookNativeAdView.getNativeAdObject().loadAd();
    }

    private void LoadAdMobNative() {

        AdLoader.Builder builder = null;

        // Setup A requests app-install ads into an install view; every other setup requests
        // content ads into a content view.
        if (AppClass.appSetup == AppClass.AppSetup.AppSetUp_A) {

            adMobNativeInstallAdView = new AdMobNativeInstallAdView(activity);

            adMobNativeInstallAdView.setAdMobNativeInstallInterface(new AdMobNativeInstallAdView.AdMobNativeInstallInterface() {
                @Override
                public void NativeAdLoaded() {
                    setLoadedNativeAdType(NativeAdType.INSTALL_AD);

                }
            });


            builder = new AdLoader.Builder(activity, "ca-app-pub-0000000000000000/0000000000");

            builder.forAppInstallAd(new NativeAppInstallAd.OnAppInstallAdLoadedListener() {
                @Override
                public void onAppInstallAdLoaded(NativeAppInstallAd nativeAppInstallAd) {

                    // Skips a result that arrives after destroyNativeAd has cleared the view.
                    if (adMobNativeInstallAdView != null) {


                        adMobNativeInstallAdView.setNativeAdObject(nativeAppInstallAd);
                        adMobNativeInstallAdView.populateIntallAdAdView();
                    }


                }
            });

        } else {

            adMobContentAdView = new AdMobContentAdView(activity);

            adMobContentAdView.setAdMobContentInterface(new AdMobContentAdView.AdMobContentInterface() {
                @Override
                public void NativeAdLoaded() {
                    setLoadedNativeAdType(NativeAdType.CONTENT_AD);
                }
            });


            builder = new AdLoader.Builder(activity, "");

            builder.forContentAd(new NativeContentAd.OnContentAdLoadedListener() {
                @Override
                public void onContentAdLoaded(NativeContentAd nativeContentAd) {

                    if (adMobContentAdView != null) {
                        adMobContentAdView.setNativeAdObject(nativeContentAd);
                        adMobContentAdView.populateContentAddView();
                    }

                }
            });

        }

        // Native ad video starts muted; the same options apply to both ad kinds.
        VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();

        NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();

        builder.withNativeAdOptions(adOptions);

        AdLoader loader = builder.withAdListener(new com.google.android.gms.ads.AdListener()
        {
            @Override
            public void onAdFailedToLoad(int errorCode)
            {
                LogToConsole("AdLoader onAdFailedToLoad");

                // A failed AdMob load leaves the slot empty and reports a destroy; the refresh
                // runnable posted by the last LoadNativeAd then retries once its 15 s have passed.
                setLoadedNativeAdType(null);

            }

            @Override
            public void onAdClosed()
            {


                LogToConsole("AdLoader onAdClosed");
                super.onAdClosed();

            }

            @Override
            public void onAdLeftApplication()
            {


                LogToConsole("AdLoader onAdLeftApplication");
                super.onAdLeftApplication();

                // Leaving the app through the ad starts a reload, so a new ad is requested for
                // this slot.
                LoadNativeAd();
            }

            @Override
            public void onAdOpened()
            {


                LogToConsole("AdLoader onAdOpened");
                super.onAdOpened();


            }

            @Override
            public void onAdLoaded()
            {


                LogToConsole("AdLoader onAdLoaded");
                super.onAdLoaded();

            }
        }).build();

        AdRequest request = new AdRequest.Builder().build();

        loader.loadAd(request);
    }

    /**
     * Order matters: destroyNativeAd cancels the previous refresh and validity timers before the
     * new refresh is posted, so at most one of each is pending for a slot.
     */
    public void LoadNativeAd(){
        destroyNativeAd();

        LoadFacebookNative();

        LogToConsole("LoadNative ad called for position---> " + getPositionInList()  );

        refreshHandler.postDelayed(refreshRunnable, NativeAdsManager.REFRESH_RATE_FOR_AD);

    }

    private void destroyNativeAd(){

        // Clearing the type first makes the slot report not loaded, and notifies the listener,
        // before any view is destroyed.
        setLoadedNativeAdType(null);

        refreshHandler.removeCallbacks(refreshRunnable);

        faceNativeValidityHandler.removeCallbacks(faceNativeValidityRunnable);

        if (getAdMobNativeInstallAdView() != null) {
            getAdMobNativeInstallAdView().destroy();
        }

        setAdMobNativeInstallAdView(null);

        if (getAdMobContentAdView() != null) {
            getAdMobContentAdView().destroy();
        }

        setAdMobContentAdView(null);

        if (getFacebookNativeAdView() != null) {
            getFacebookNativeAdView().destroy();
        }

        setFacebookNativeAdView(null);

    }
    /**
     * Also cancels both pending timers, so no timer-driven reload runs after teardown.
     */
    public void onDestroy(){

        destroyNativeAd();

    }

    private void LogToConsole(String text){
        if (logEnabled){
            Log.i(LOG_TAG, text);
        }
    }

    public interface NativeAdsModelInterface{
        void NativeAdsLoaded(int positionInList);
        void NativeAdDestroyed(int positionInList);
    }

}

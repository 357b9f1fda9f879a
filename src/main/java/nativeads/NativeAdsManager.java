/*
 * Owns one NativeAdsModel per slot listed in EntryData_2.nativeAdsPositionsInList. It relays each
 * model's loaded and destroyed events, tagged with that slot's list position, to a single
 * listener. The constructor only builds and wires the models: LoadNativeAds starts loading and
 * onDestroy tears every model down. Lookups by position search the list in construction order, so
 * if positions repeat, the first model wins. Events that arrive while no listener is set are
 * dropped.
 */
package nativeads;

import EntryData.EntryData_2;

import android.app.Activity;
import android.util.Log;

import java.util.ArrayList;

public class NativeAdsManager {

    private static final String LOG_TAG = "NA_MANAGER_LOG_TAG";

    /**
     * Read by NativeAdsModel: a loaded Facebook ad is reloaded after 60*60*1000 = 3,600,000 ms,
     * which is one hour.
     */
    public static final long FACE_NATIVE_AD_VALIDITY_TIME= 60 * 60 * 1000;

    /**
     * Read by NativeAdsModel: 15*1000 = 15,000 ms after each load request, a slot that still has
     * nothing loaded starts another request.
     */
    public static final long REFRESH_RATE_FOR_AD = 15 * 1000;

    private NativeAdsManagerInterface nativeAdsManagerInterface;

    boolean logEnabled = false;

    Activity activity;

    private ArrayList<NativeAdsModel> listOfNativeAds ;


    public NativeAdsManager(final Activity activity, boolean logEnabled) {

        listOfNativeAds = new ArrayList<>();
        nativeAdsManagerInterface = null;
        this.activity = activity;
        this.logEnabled = logEnabled;


        for (int i = 0; i < EntryData_2.nativeAdsPositionsInList.length; i++) {
            // Each model gets its own logging flag, passed here as true regardless of this
            // manager's logEnabled.
            NativeAdsModel nativeAdsModel = new NativeAdsModel(activity, EntryData_2.nativeAdsPositionsInList[i], true);

            nativeAdsModel.setNativeAdsModelInterface(new NativeAdsModel.NativeAdsModelInterface() {
                @Override
                public void NativeAdsLoaded(int positionInList) {
                    LogToConsole("NativeAd loaded for position--> " + positionInList);
                    // The listener is read when each event arrives, so a listener set after
                    // construction still receives later events.
                    if (NativeAdsManager.this.nativeAdsManagerInterface != null){
                        NativeAdsManager.this.nativeAdsManagerInterface.nativeAdLoaded(positionInList);
                    }
                }

                @Override
                public void NativeAdDestroyed(int positionInList) {
                    LogToConsole("NativeAd closed for position--> " + positionInList);
                    if (NativeAdsManager.this.nativeAdsManagerInterface != null){
                        NativeAdsManager.this.nativeAdsManagerInterface.nativeAdDestroyed(positionInList);
                    }
                }
            });

            listOfNativeAds.add(nativeAdsModel);
        }
    }

    public void setNativeAdsManagerInterface(NativeAdsManagerInterface nativeAdsManagerInterface) {
        this.nativeAdsManagerInterface = nativeAdsManagerInterface;
    }

    /**
     * Returns null when no model has that position.
     */
    public NativeAdsModel returnNativeAdModelForPositionInList(int positionInList){
        NativeAdsModel nativeAdsModel = null;

        for(NativeAdsModel model : listOfNativeAds){
            if (positionInList == model.getPositionInList()){
                return model;
            }

        }

        return nativeAdsModel;
    }


    /**
     * Each model's teardown clears its loaded type, which also sends nativeAdDestroyed to the
     * listener if one is set.
     */
    public void onDestroy() {

        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.onDestroy();
        }
    }

    public void onPause() {

    }

    public void onResume() {

    }

    /**
     * Nothing loads until this is called; each model then keeps itself refreshed through its own
     * timers.
     */
    public void LoadNativeAds() {

        for (NativeAdsModel nativeAdsModel : listOfNativeAds) {
            nativeAdsModel.LoadNativeAd();
        }
    }

    private void LogToConsole(String text){
        if (logEnabled){
            Log.i(LOG_TAG, text);
        }
    }

    public interface NativeAdsManagerInterface{
        void nativeAdLoaded(int positionInList);
        void nativeAdDestroyed(int positionInList);
    }

    /**
     * Returns false both when the slot's model has nothing loaded and when no model has that
     * position.
     */
    public boolean isNativeAdForPositionLoaded(int positionInList){

        boolean isLoaded = false;

        for (NativeAdsModel model : listOfNativeAds){
            if (positionInList == model.getPositionInList()){
                isLoaded = model.isNativeAdLoaded();
                break;
            }
        }

        return isLoaded;
    }

}

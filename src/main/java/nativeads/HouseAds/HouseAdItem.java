/*
 * Holds one cross-promotion entry (package, title, icon resource id and button text) together with
 * the custom view that shows it, and records clicks in the default SharedPreferences keyed by
 * package. The constructor creates the view and wires its click callback back into this item. A
 * click stores the key, notifies the optional listener, then opens the app through Utils. A
 * list-position mark, -1 when unassigned, and a populated flag let a caller reuse the same item
 * and fill its view only once.
 */
package nativeads.HouseAds;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import custom.HoseAdCustomView;

import helper.Utils;

public class HouseAdItem {

    /**
     * Prefix of the preferences key; the full key is this prefix plus appPackage, so items with
     * the same package share one clicked state.
     */
    private final String HOUSE_AD_CLICKED_PREFS_PREFX = "HOUSE_AD_CLICKED_PREFS_PREFX";
    private HouseAdItemInterface houseAdItemInterface;
    private boolean viewPopulated = false;
    /**
     * Package-private; -1 means no list position is assigned. HouseAdsManager sets and clears it.
     */
    int markedPositionInList = -1;
    private String appTitle, callToAction, appPackage;
    private int appIconRID;
    private boolean houseAdLoaded;
    private Context context;
    private SharedPreferences sharedPreferences;
    private HoseAdCustomView houseAdCustomView;

    public HouseAdItem(final Context context) {
        this.context = context;
        this.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this.context);
        houseAdCustomView = new HoseAdCustomView(this.context);
        // The view is made once per item and calls back into this item on click; ReturnHouseAdItem
        // gives the view its owning item.
        houseAdCustomView.setHouseAdCustomViewInterface(new HoseAdCustomView.HouseAdCustomViewInterface() {
            @Override
            public void HouseAdCustomViewClicked() {
                HouseAdClicked();
            }

            @Override
            public HouseAdItem ReturnHouseAdItem() {
                return HouseAdItem.this;
            }
        });
    }

    public void setHouseAdItemInterface(HouseAdItemInterface houseAdItemInterface) {
        this.houseAdItemInterface = houseAdItemInterface;
    }

    public int getMarkedPositionInList() {
        return this.markedPositionInList;
    }

    public void setMarkedPositionInList(int markedPositionInList) {
        this.markedPositionInList = markedPositionInList;
    }

    public boolean isViewPopulated() {
        return this.viewPopulated;
    }

    public void setViewPopulated(boolean viewPopulated) {
        this.viewPopulated = viewPopulated;
    }


    public String getAppTitle() {
        return this.appTitle;
    }

    public void setAppTitle(String appTitle) {
        this.appTitle = appTitle;
    }

    public String getCallToAction() {
        return this.callToAction;
    }

    public void setCallToAction(String callToAction) {
        this.callToAction = callToAction;
    }

    public String getAppPackage() {
        return this.appPackage;
    }

    public void setAppPackage(String appPackage) {
        this.appPackage = appPackage;
    }

    public int getAppIconRID() {
        return this.appIconRID;
    }

    public void setAppIconRID(int appIconRID) {
        this.appIconRID = appIconRID;
    }

    public boolean isHouseAdLoaded() {
        return houseAdLoaded;
    }

    public void setHouseAdLoaded(boolean houseAdLoaded) {
        this.houseAdLoaded = houseAdLoaded;
    }

    /**
     * Only the presence of the key counts, not its stored value. SharedPreferences persist across
     * launches, so a clicked ad stays clicked.
     */
    public boolean isHouseAdClicked() {
        return sharedPreferences.contains(HOUSE_AD_CLICKED_PREFS_PREFX + this.appPackage);
    }

    public void setHouseAdClicked(boolean houseAdClicked) {
        sharedPreferences.edit().putBoolean(HOUSE_AD_CLICKED_PREFS_PREFX + this.appPackage, true).apply();
    }

    public HoseAdCustomView getHouseAdCustomView() {
        return houseAdCustomView;
    }

    /**
     * The key is written before the listener runs, so a manager that refreshes its list in the
     * callback already sees this ad as clicked and drops it.
     */
    private void HouseAdClicked() {

        setHouseAdClicked(true);
        if (this.houseAdItemInterface != null) {
            this.houseAdItemInterface.HouseAdClicked();
        }

        Utils.OpenHouseAdApp(this.context, getAppPackage());
    }

    /**
     * Avoids refilling the view each time it is bound; calling setViewPopulated(false) makes the
     * next call fill it again.
     */
    public void IfNotPopulatedPopulateCustomView() {
        if (!isViewPopulated()) {

            getHouseAdCustomView().PopulateHouseAd();
            setViewPopulated(true);

        }
    }


    public interface HouseAdItemInterface {
        public void HouseAdClicked();
    }
}

/*
 * Builds the pool of house ads from three parallel resource arrays and hands them out to list
 * positions. Each item's click listener triggers a refresh. The refresh drops every item whose
 * package is stored as clicked, then tells the optional manager listener that the set changed.
 * Positions are assigned by marking items: a position keeps its item until it is unmarked, and a
 * new position takes the first unmarked item. Nothing is handed out while the device is offline.
 */
package nativeads.HouseAds;

import android.content.Context;
import android.content.res.TypedArray;

import helper.Utils;

import java.util.ArrayList;

import lanbenix.wallpapersnewtemplate.R;

public class HouseAdsManager {

    private ArrayList<HouseAdItem> listOfHouseAds = new ArrayList<>();
    private Context context;
    public HouseAdsManagerInterface houseAdsManagerInterface;

    public HouseAdsManager(Context context) {
        this.context = context;
        // Entry i of the package, name and icon arrays describes one ad. The name array must be at
        // least as long as the package array, or indexing throws.
        String[] appPackagesForHouseAds = this.context.getResources().getStringArray(R.array.cross_app_ids);
        String[] appNamesForHouseAds = this.context.getResources().getStringArray(R.array.cross_app_names);
        TypedArray appIconResources = this.context.getResources().obtainTypedArray(R.array.cross_icons);

        for (int i = 0; i < appPackagesForHouseAds.length; i++) {

            HouseAdItem houseAdItem = new HouseAdItem(this.context);
            houseAdItem.setAppPackage(appPackagesForHouseAds[i]);
            houseAdItem.setAppTitle(appNamesForHouseAds[i]);
            // getResourceId returns -1 when entry i is not a resource reference.
            houseAdItem.setAppIconRID(appIconResources.getResourceId(i, -1));
            houseAdItem.setCallToAction(this.context.getString(R.string.common_google_play_services_install_button));
            houseAdItem.setHouseAdItemInterface(new HouseAdItem.HouseAdItemInterface() {
                @Override
                public void HouseAdClicked() {
                    RefreshListOfHouseAds();
                }
            });
            listOfHouseAds.add(houseAdItem);
        }
        // Recycled after the loop, since the TypedArray is not read again.
        appIconResources.recycle();
        // Filters out ads clicked in earlier sessions. No manager listener can be set yet, so no
        // notification goes out from here.
        RefreshListOfHouseAds();

    }

    private void RefreshListOfHouseAds() {

        LogToConsole("Zove refresh liste");

        ArrayList<HouseAdItem> tempList = new ArrayList<>();

        for (HouseAdItem houseAdObject : listOfHouseAds) {
            if (!houseAdObject.isHouseAdClicked()) {
                tempList.add(houseAdObject);
            }
        }
        // A new list replaces the field instead of removing items in place. Dropped items keep any
        // position mark, but the lookup methods no longer find them.
        listOfHouseAds = new ArrayList<>();
        for (HouseAdItem houseAdObject : tempList) {
            listOfHouseAds.add(houseAdObject);
        }
        LogToConsole("Duzina liste je " + this.listOfHouseAds.size());
        if (this.houseAdsManagerInterface != null) {
            this.houseAdsManagerInterface.loadedStateChanged();
        }
    }


    /**
     * Frees every item marked with this position so that another position can take it.
     */
    public void UnMarkAdForPosition(int requestedPosition) {
        for (HouseAdItem houseAdTemp : this.listOfHouseAds) {
            if (houseAdTemp.getMarkedPositionInList() == requestedPosition) {
                houseAdTemp.setMarkedPositionInList(-1);
            }
        }
    }


    public HouseAdItem findMarkedAdForPostion(int requestedPosition) {
        for (HouseAdItem houseAdTemp : this.listOfHouseAds) {
            if (houseAdTemp.getMarkedPositionInList() == requestedPosition) {
                return houseAdTemp;
            }
        }

        return null;
    }


    /**
     * Example with items A and B unmarked: position 3 takes A, position 7 takes B, position 9 gets
     * null, and asking for position 3 again returns A.
     */
    public HouseAdItem ReturnHouseAdItemForPosition(final int requestedPosition) {

        if (!Utils.isOnline(this.context)) {

            LogToConsole("Nije online vraca null za zahtevanu poziciju za oglas " + requestedPosition);
            return null;
        }


        HouseAdItem markedHouseAd = findMarkedAdForPostion(requestedPosition);

        if (markedHouseAd != null) {
            LogToConsole("Vraca marked house ad za konkretnu poziciju " + requestedPosition);
            return markedHouseAd;
        } else {
            for (HouseAdItem houseAdTemp : this.listOfHouseAds) {
                if (houseAdTemp.getMarkedPositionInList() == -1) {
                    LogToConsole("Vraca non marked house ad za konkretnu poziciju " + requestedPosition);
                    houseAdTemp.setMarkedPositionInList(requestedPosition);
                    return houseAdTemp;
                }
            }
        }

        LogToConsole("nema dostupnoh house ad-a vraca null");
        return null;
    }


    public void setHouseAdsManagerInterface(HouseAdsManagerInterface houseAdsManagerInterface) {
        this.houseAdsManagerInterface = houseAdsManagerInterface;
    }

    private void LogToConsole(String messageForLog) {
    }


    public interface HouseAdsManagerInterface {
        public void loadedStateChanged();
    }

}

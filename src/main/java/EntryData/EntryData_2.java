package EntryData;

/**
 * Tests overwrite both links before starting the app, so the fields stay non-final.
 */
public class EntryData_2 {

    // pozicije native oglasa u listi wallpapera
    public static int[] nativeAdsPositionsInList = {2, 7, 12};

    // adresa JSON-a sa wallpaperima
    public static String linkNaJsonWallpapera = "https://wallpapers.example/wallpapers.json";

    // adresa termina izdavaca za more apps
    public static String linkNaMoreAppsTermin = "https://wallpapers.example/more_apps.txt";
}

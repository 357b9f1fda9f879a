/*
 * Checks how MainActivity gets its wallpaper catalogue and what it stores: the first download,
 * preview and full-size links sized to the screen, the weekly recheck and its version rule,
 * offline and unreadable catalogues, and the database setters. Tests move the app's last-check
 * time back in shared preferences rather than its clock, and they take the network away through
 * the connectivity shadow. Error cases end in an alert dialog whose OK button has to finish the
 * activity.
 */
package lanbenix.wallpapersnewtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import database.DatabaseWallPaperObjekata;
import database.WallpaperObjekatClass;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

public class CatalogueTest extends AppTest {

    @Test
    public void firstStartDownloadsTheCatalogueAndTheListShowsIt() throws Exception {
        startApp();
        List<String> rows = rows();
        // 12 wallpapers and ad slots at rows 2, 7 and 12 make 15 rows. The last row is wallpaper
        // 12, by Author 0, since 12 % 3 is 0.
        assertEquals(15, rows.size());
        assertEquals("Wallpaper 1|by Author 1|CC0", rows.get(0));
        assertEquals("Wallpaper 12|by Author 0|CC0", rows.get(14));
        for (int adSlot : new int[]{2, 7, 12}) {
            assertTrue(rows.get(adSlot), !rows.get(adSlot).startsWith("Wallpaper"));
        }
        WallpaperObjekatClass first = activity.bazaWallpapera.vratiSveWallpaper_e().get(0);
        // the default screen is 320 px wide: preview at half of it, full size at 1.5 times
        assertEquals(base + "/img.png?w=160", first.link_na_sliku_priview);
        assertEquals(base + "/img.png?w=480", first.link_na_sliku);
        assertEquals("w1", first.jedinstvenIdWallpapera);
        assertEquals(base + "/licence", first.link_na_licencu);
    }

    @Test
    @Config(qualifiers = "w1440dp-h2560dp-mdpi")
    public void wideScreensGetPreviewsOfAThirdOfTheirWidth() throws Exception {
        startApp();
        WallpaperObjekatClass first = activity.bazaWallpapera.vratiSveWallpaper_e().get(0);
        // At 1440 dp and mdpi the screen is 1440 px wide, so a third of it is 480 and 1.5 times is
        // 2160.
        assertEquals(base + "/img.png?w=480", first.link_na_sliku_priview);
        assertEquals(base + "/img.png?w=2160", first.link_na_sliku);
    }

    @Test
    public void aLaterStartWithinAWeekUsesTheDatabaseEvenOffline() throws Exception {
        startApp();
        // The restart is offline yet still lists wallpapers, and the server saw only the first
        // start's request.
        goOffline();
        restartApp();
        assertEquals(1, catalogueRequests);
        assertEquals("Wallpaper 1|by Author 1|CC0", rows().get(0));
    }

    @Test
    public void afterAWeekAHigherVersionReplacesTheWallpapersAndTheSameVersionKeepsThem() throws Exception {
        startApp();
        DatabaseWallPaperObjekata baza = activity.bazaWallpapera;
        // Marks wallpaper 1 as downloaded, to see whether the mark outlives a replaced catalogue.
        baza.setDownloadovan(baza.vratiSveWallpaper_e().get(0).idUbazi, true);

        // After 8 days the catalogue is fetched again, but at the same version 1 the renamed
        // titles are not taken.
        lastCheckDaysAgo(activity, 8);
        catalogue = catalogue(1, " renamed");
        restartApp();
        assertEquals(2, catalogueRequests);
        assertEquals("Wallpaper 1|by Author 1|CC0", rows().get(0));

        // 3 days is within the week, so no new request is made.
        lastCheckDaysAgo(activity, 3);
        restartApp();
        assertEquals(2, catalogueRequests);

        // Version 2 replaces the titles, and the download mark stays with the wallpaper whose
        // unique id is w1.
        lastCheckDaysAgo(activity, 8);
        catalogue = catalogue(2, " new");
        restartApp();
        assertEquals(3, catalogueRequests);
        assertEquals("Wallpaper 1 new|by Author 1|CC0", rows().get(0));
        List<WallpaperObjekatClass> downloaded = activity.bazaWallpapera.vratiSveDownloadovane();
        assertEquals(1, downloaded.size());
        assertEquals("w1", downloaded.get(0).jedinstvenIdWallpapera);
    }

    @Test
    public void firstStartOfflineAsksForInternetAndItsOkClosesTheApp() throws Exception {
        goOffline();
        startApp();
        assertDialogClosesApp(R.string.check_internet);
        // Offline, the first start never reaches the server.
        assertEquals(0, catalogueRequests);
    }

    @Test
    public void aCatalogueThatCannotBeReadShowsAProblemAndItsOkClosesTheApp() throws Exception {
        // A JSON cut off mid-array first, then a well-formed catalogue sent with status 500; both
        // end in the same dialog.
        catalogue = "{\"verzija\": 1, \"wallpaperi\": [";
        startApp();
        assertDialogClosesApp(R.string.problem_getting_data);

        // Clears the first dialog, so the wait in startApp and the check find the new one.
        ShadowDialog.reset();
        catalogue = catalogue(1, "");
        catalogueStatus = 500;
        startApp();
        assertDialogClosesApp(R.string.problem_getting_data);
    }

    @Test
    public void theDatabaseKeepsFavouritesDownloadMarksAuthorsAndLinks() throws Exception {
        startApp();
        DatabaseWallPaperObjekata baza = activity.bazaWallpapera;
        // Index 3 is Wallpaper 4.
        int id = baza.vratiSveWallpaper_e().get(3).idUbazi;
        assertTrue(baza.setFavorite(id, true));
        assertTrue(baza.setDownloadovan(id, true));
        assertTrue(baza.setLinkNaSliku(id, "full"));
        assertTrue(baza.setLinkNaPriviewSliku(id, "preview"));

        assertEquals("Wallpaper 4", baza.vratiSveFavorite().get(0).imeSlike);
        assertEquals(1, baza.vratiSveFavorite().size());
        assertEquals(1, baza.vratiSveDownloadovane().size());
        WallpaperObjekatClass wallpaper = baza.vratiWallpaperSaId_jem(id);
        assertEquals("full", wallpaper.link_na_sliku);
        assertEquals("preview", wallpaper.link_na_sliku_priview);
        assertTrue(wallpaper.skinuta);
        // Authors 0, 1 and 2.
        assertEquals(3, baza.vratiRazliciteAutore().size());

        assertTrue(baza.setFavorite(id, false));
        assertEquals(0, baza.vratiSveFavorite().size());
    }

    /** The app's clock is the real one: moves its last catalogue check back by some days. */
    static void lastCheckDaysAgo(Context context, int days) {
        // Commit writes synchronously, so the next start reads the moved time.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("KLJUC_VREME_USPESNE_PROVERE_JSON",
                System.currentTimeMillis() - days * 24L * 60 * 60 * 1000).commit();
    }

    static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Leaves no active network, which the app treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    void assertDialogClosesApp(int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(message), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the click's handler run before the finish is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }
}

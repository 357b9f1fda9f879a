/*
 * Drives the wallpaper commands and the drawer of a running MainActivity, then checks the intents,
 * files, toasts and interstitials they produce. Each test starts the app through the AppTest
 * helpers and clicks a view in a bound row, in the full-screen view or in the drawer. It then
 * advances the looper with run or runUntil before it reads the shadows of the activity and the
 * application. The helpers here build on one another: clickBottomCommand opens the first wallpaper
 * and waits out the progress dialog, and returnFrom answers a started activity and expects the
 * interstitial that comes after it. Tests that check interstitials set AdRequest.fillWithTestAds
 * first and close the interstitial shown on entry.
 */
package lanbenix.wallpapersnewtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

public class ActionsTest extends AppTest {

    /**
     * Registers a cropping activity with the package manager shadow, with a filter for the
     * crop-and-set action, the default category and content URIs, so that a matching intent
     * resolves to it. When no cropper is registered, the set-as-wallpaper command shows the error
     * toast checked in the second test.
     */
    void registerCropper() throws Exception {
        ComponentName cropper = new ComponentName("com.android.wallpapercropper", "com.android.wallpapercropper.Crop");
        ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        packageManager.addActivityIfNotPresent(cropper);
        IntentFilter filter = new IntentFilter(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("content");
        packageManager.addIntentFilterForActivity(cropper, filter);
    }

    /** Starts the app with test ads and closes the interstitial shown on entry. */
    void startAppWithInterstitials() throws Exception {
        // Set before startApp, because the entry interstitial is requested while the activity
        // starts.
        AdRequest.fillWithTestAds = true;
        startApp();
        // Waits up to 30 s of app clock for the entry interstitial, closes it, and gives the
        // looper 100 ms so that later interstitialOpen checks start with no ad on screen.
        runUntil(this::interstitialOpen);
        InterstitialAd.closeShownAd();
        run(100);
    }

    /**
     * Uses the helper's back handling as the open check: the entry-ad test shows that it holds
     * back while an interstitial is shown, so true means one is on screen.
     */
    boolean interstitialOpen() {
        return activity.interstitialHelper.onBackPressed();
    }

    void runUntilProgressGone() throws Exception {
        // Gives the click's work 200 ms to begin before the wait starts, then waits up to 300
        // steps of 100 ms for the progress dialog to close.
        run(200);
        runUntil(() -> !activity.progress_dialog.isShowing());
    }

    /** Opens the full-screen view of the first wallpaper and clicks one of its bottom commands. */
    void clickBottomCommand(int id) throws Exception {
        row(0).findViewById(R.id.main_image).performClick();
        // The 1000 ms lets the full-screen view slide in before its bottom command is clicked.
        run(1000);
        activity.findViewById(id).performClick();
        runUntilProgressGone();
    }

    /** Answers the activity started for a result; an interstitial follows. */
    void returnFrom(ShadowActivity.IntentForResult started) throws Exception {
        // No interstitial may be open while the started activity is still out; it has to appear
        // only after the result comes back.
        assertFalse(interstitialOpen());
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_OK, null);
        run(500);
        assertTrue(interstitialOpen());
    }

    @Test
    public void setAsWallpaperDownloadsTheImageAndAsksTheCropperThenAnInterstitialFollows() throws Exception {
        // Registered before the click, so the crop intent resolves instead of ending in the error
        // toast.
        registerCropper();
        startAppWithInterstitials();
        // The row's call-to-action runs set-as-wallpaper straight from the list, without opening
        // the full-screen view.
        row(0).findViewById(R.id.call_to_action).performClick();
        assertTrue(activity.progress_dialog.isShowing());
        runUntilProgressGone();

        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(WallpaperManager.ACTION_CROP_AND_SET_WALLPAPER, started.intent.getAction());
        // The cropper gets a content URI, while the downloaded bytes sit in temp_image.jpg in the
        // external cache directory; a non-empty file shows that the download finished before the
        // cropper was asked.
        assertEquals("content", started.intent.getData().getScheme());
        assertTrue(new File(activity.getExternalCacheDir(), "temp_image.jpg").length() > 0);
        returnFrom(started);
    }

    @Test
    public void setAsWallpaperWithoutACropperOrImageShowsTheMatchingError() throws Exception {
        // No cropper is registered in this first half, so the command ends in the setting error
        // and no activity is started.
        startApp();
        clickBottomCommand(R.id.set_as_wallpaper_btn);
        assertEquals(activity.getString(R.string.problem_setting_wallpaper), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        registerCropper();
        // Second half: a cropper exists, but every image link now points at missing.png, which the
        // test server answers with 404. Version 2 and a last check 8 days back make the restart
        // fetch and store this catalogue.
        catalogue = catalogue(2, "").replace("img.png", "missing.png");
        CatalogueTest.lastCheckDaysAgo(activity, 8);
        restartApp();
        row(0).findViewById(R.id.call_to_action).performClick();
        runUntilProgressGone();
        // The failed download ends in the data error, again with no activity started.
        assertEquals(activity.getString(R.string.problem_getting_data), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivityForResult());
    }

    @Test
    public void saveWritesAJpegToTheGalleryRegistersItThenAnInterstitialFollows() throws Exception {
        startAppWithInterstitials();
        clickBottomCommand(R.id.save_btn);
        // The image lands in one folder under the public DCIM directory as exactly one non-empty
        // .jpg.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM),
                "Cool Wallpapers HD").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertTrue(saved[0].length() > 0);
        assertEquals(activity.getString(R.string.image_saved_to_gallery), ShadowToast.getTextOfLatestToast());
        // The first broadcast asks the media scanner to scan the URI of the saved file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(saved[0]), scan.getData());
        // Here the interstitial follows by time, not by a returned result: there is none just
        // after saving and one within another 1000 ms.
        assertFalse(interstitialOpen());
        run(1000);
        assertTrue(interstitialOpen());
    }

    @Test
    public void shareSendsTheImageFileThenAnInterstitialFollows() throws Exception {
        startAppWithInterstitials();
        clickBottomCommand(R.id.share_btn);
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_SEND, started.intent.getAction());
        // Share sends the same cache file that set-as-wallpaper writes.
        Uri image = started.intent.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.fromFile(new File(activity.getExternalCacheDir(), "temp_image.jpg")), image);
        returnFrom(started);
    }

    @Test
    public void authorAndLicenceOpenTheirLinksFromTheRowAndTheFullScreenView() throws Exception {
        startApp();
        View row = row(0);
        row.findViewById(R.id.left_bottom_text).performClick();
        // Row 0 is wallpaper 1, so its author link ends in /author1; the catalogue gives every
        // wallpaper the same licence link.
        assertEquals(base + "/author1", shadowOf(activity).getNextStartedActivity().getDataString());
        row.findViewById(R.id.licence).performClick();
        assertEquals(base + "/licence", shadowOf(activity).getNextStartedActivity().getDataString());

        // Row 1 is wallpaper 2, because the first ad slot is row 2; its full-screen view must send
        // the same links as a row does.
        row(1).findViewById(R.id.main_image).performClick();
        run(1000);
        View single = activity.findViewById(R.id.singleWallpaperView);
        single.findViewById(R.id.left_bottom_text).performClick();
        assertEquals(base + "/author2", shadowOf(activity).getNextStartedActivity().getDataString());
        single.findViewById(R.id.licence).performClick();
        assertEquals(base + "/licence", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theHeaderOpensTheDrawerAndBackClosesItThenLeavesTheApp() throws Exception {
        startApp();
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        View header = activity.findViewById(R.id.left_header_click_zone);
        // The header toggles the drawer, and each 1000 ms lets the slide finish.
        header.performClick();
        run(1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        header.performClick();
        run(1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));

        header.performClick();
        run(1000);
        // The first back only closes the open drawer; a second back, with the drawer closed,
        // finishes the activity.
        activity.onBackPressed();
        run(1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void theDrawerRatesSharesAndOpensThePrivacyPolicy() throws Exception {
        startApp();
        activity.findViewById(R.id.rate_wrapper).performClick();
        assertEquals("market://details?id=com.coolwallpapershd.phonebackgrounds",
                shadowOf(activity).getNextStartedActivity().getDataString());
        activity.findViewById(R.id.share_wrapper).performClick();
        // Share goes through a chooser that wraps a send intent, and the store link travels as its
        // text extra.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://play.google.com/store/apps/details?id=com.coolwallpapershd.phonebackgrounds",
                share.getStringExtra(Intent.EXTRA_TEXT));
        activity.findViewById(R.id.privacy_policy_wrapper).performClick();
        assertEquals("https://policy.example/notes/privacy-policy", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void moreAppsSearchesThePublisherTermFetchedOnceElseTheDefault() throws Exception {
        // With no term set, the more_apps.txt path falls through to the server's 404, so the link
        // uses the default term string.
        moreAppsTerm = null;
        startApp();
        activity.findViewById(R.id.more_apps_wrapper).performClick();
        assertEquals("market://search?q=pub:" + activity.getString(R.string.more_apps_default_term),
                shadowOf(activity).getNextStartedActivity().getDataString());

        // The term fetched on this restart is kept. After the server switches to Other Publisher
        // and the app restarts again, the link still searches Test Publisher.
        moreAppsTerm = "Test Publisher";
        restartApp();
        moreAppsTerm = "Other Publisher";
        restartApp();
        activity.findViewById(R.id.more_apps_wrapper).performClick();
        assertEquals("market://search?q=pub:Test Publisher", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void anInterstitialShowsOnEntryOnlyWhenLoadedBlocksBackAndTheNextLoadsAfterItCloses() throws Exception {
        startApp();
        // Without test ads no interstitial loads, so none shows even after 7 s of app clock.
        run(7000);
        assertFalse(interstitialOpen());

        AdRequest.fillWithTestAds = true;
        restartApp();
        runUntil(this::interstitialOpen);
        assertTrue(interstitialOpen());
        // Back with the interstitial open does not finish the activity.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        InterstitialAd.closeShownAd();
        assertFalse(interstitialOpen());
        // After the close, 100 ms is enough for the next interstitial to load, and ZoviReklamu
        // with this location shows it at once.
        run(100);
        activity.ZoviReklamu("INTERSTITIAL_ON_OTHER_LOCATIONS");
        assertTrue(interstitialOpen());
    }
}

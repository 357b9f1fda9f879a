/*
 * Checks the list screen of MainActivity: the loader that blocks it while loading, the wallpaper
 * rows, the three ad slots and what fills each, the banner retry, and the full-screen view. Ad
 * slots sit at rows 2, 7 and 12. Tests set the static test-ad switches before starting and then
 * read slot contents through rows. House ads fill slots when no native ad is loaded. A Facebook
 * native ad takes a slot first, and otherwise an AdMob install or content ad is used, chosen by
 * AppClass.appSetup.
 */
package lanbenix.wallpapersnewtemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;

public class ListTest extends AppTest {

    @Test
    public void theLoaderCoversTheScreenAndIgnoresBackUntilTheCatalogueIsReady() throws Exception {
        // Built without startApp, so the loader is checked before any waiting.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        View loader = activity.findViewById(R.id.loader_view);
        assertEquals(View.VISIBLE, loader.getVisibility());
        assertTrue(loader.isClickable());
        // Back is ignored while the loader covers the screen.
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        runWhileLoading();
        assertEquals(View.GONE, loader.getVisibility());
    }

    @Test
    public void wallpaperRowsShowTheirPreviewAndEachHouseAdStandsInOneSlot() throws Exception {
        startApp();
        View row = row(0);
        ImageView preview = (ImageView) row.findViewById(R.id.main_image);
        // The preview arrives later than the row's texts, so the test waits for its drawable.
        runUntil(() -> preview.getDrawable() != null);
        assertEquals("Wallpaper 1", text(row, R.id.left_top_text));
        assertEquals("by Author 1", text(row, R.id.left_bottom_text));
        assertNotNull(preview.getDrawable());

        List<String> rows = rows();
        // Without native ads, each slot gets a different house ad, in this order.
        assertEquals(Arrays.asList("HoseAdCustomView:Cool Ringtones", "HoseAdCustomView:Cool Themes",
                "HoseAdCustomView:Cool Icons"), Arrays.asList(rows.get(2), rows.get(7), rows.get(12)));
        View houseAd = ((ViewGroup) row(7)).getChildAt(0);
        assertEquals("Install", text(houseAd, R.id.call_to_action_label));
    }

    @Test
    public void aClickedHouseAdOpensItsStorePageAndIsNotShownAgain() throws Exception {
        startApp();
        ((ViewGroup) row(2)).getChildAt(0).performClick();
        // The click opens the ad's store page. After that the ad leaves the list, even across a
        // restart, while the other house ads stay.
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=com.example.coolringtones", store.getDataString());
        run(100);
        List<String> rows = rows();
        assertFalse(rows.toString(), rows.contains("HoseAdCustomView:Cool Ringtones"));
        assertTrue(rows.toString(), rows.contains("HoseAdCustomView:Cool Themes"));

        restartApp();
        assertFalse(rows().contains("HoseAdCustomView:Cool Ringtones"));
    }

    @Test
    public void offlineTheAdSlotsStayEmpty() throws Exception {
        startApp();
        // The restart takes its catalogue from the database, but offline the slots get no ad at
        // all, not even a house ad.
        CatalogueTest.goOffline();
        restartApp();
        List<String> rows = rows();
        assertEquals(Arrays.asList("empty", "empty", "empty"), Arrays.asList(rows.get(2), rows.get(7), rows.get(12)));
    }

    @Test
    public void aFacebookNativeAdTakesItsSlotFirst() throws Exception {
        // Points the test ad's icon at the image the server serves.
        NativeAd.testAdIconUrl = base + "/img.png";
        AdRequest.fillWithTestAds = true;
        startApp();
        // Waits until slot 2's Facebook ad reports loaded.
        runUntil(() -> activity.nativeAdsManager.isNativeAdForPositionLoaded(2));
        assertEquals("FacebookNativeCustomAdView:Test Facebook ad", rows().get(2));
    }

    @Test
    public void withoutFacebookAnAdMobInstallOrContentAdFillsTheSlotByAppSetup() throws Exception {
        AdRequest.fillWithTestAds = true;
        startApp();
        run(500);
        assertEquals("AdMobNativeInstallAdView:Test install ad", rows().get(7));

        // AppSetUp_A gave slot 7 an install ad; AppSetUp_B gives it a content ad.
        AppClass.appSetup = AppClass.AppSetup.AppSetUp_B;
        restartApp();
        run(500);
        assertEquals("AdMobContentAdView:Test content ad", rows().get(7));
    }

    @Test
    public void aNativeAdThatLoadsLaterTakesTheSlotBackFromTheHouseAd() throws Exception {
        startApp();
        // The slot starts with a house ad and test ads are switched on only afterwards. Within 16
        // s of app clock every slot has moved to an install ad, so the slots keep asking after the
        // house ad is placed.
        assertEquals("HoseAdCustomView:Cool Ringtones", rows().get(2));
        AdRequest.fillWithTestAds = true;
        run(16000);
        List<String> rows = rows();
        String installAd = "AdMobNativeInstallAdView:Test install ad";
        assertEquals(Arrays.asList(installAd, installAd, installAd), Arrays.asList(rows.get(2), rows.get(7), rows.get(12)));
    }

    @Test
    public void anUnfilledBannerIsAskedForAgainEveryTenSecondsUntilItStandsInItsPlace() throws Exception {
        startApp();
        ViewGroup bannerWrapper = (ViewGroup) activity.findViewById(R.id.banner_wrapper);
        // The first 10 s without fill leave the wrapper empty. Once test ads are on, the next 10 s
        // brings exactly one AdView.
        run(10000);
        assertEquals(0, bannerWrapper.getChildCount());
        AdRequest.fillWithTestAds = true;
        run(10000);
        assertEquals(1, bannerWrapper.getChildCount());
        assertTrue(bannerWrapper.getChildAt(0) instanceof AdView);
    }

    @Test
    public void aBannerRetryStillPendingWhenTheScreenIsDestroyedDoesNotRun() throws Exception {
        startApp();
        ViewGroup bannerWrapper = (ViewGroup) activity.findViewById(R.id.banner_wrapper);
        // Destroyed before test ads are switched on, so a retry running after the destroy would be
        // the only way a banner could appear.
        controller.pause().stop().destroy();
        AdRequest.fillWithTestAds = true;
        run(10000);
        assertEquals(0, bannerWrapper.getChildCount());
    }

    @Test
    public void tappingAWallpaperSlidesInItsFullScreenViewAndBackSlidesItOut() throws Exception {
        startApp();
        View container = activity.findViewById(R.id.single_image_container);
        View commands = activity.findViewById(R.id.singleWallpaperBottomCommands);
        ImageView headerIcon = (ImageView) activity.findViewById(R.id.left_header_image);
        // Row 3 is wallpaper 3, because row 2 is an ad slot.
        row(3).findViewById(R.id.main_image).performClick();
        run(1000);
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.VISIBLE, commands.getVisibility());
        // The header icon turns into the back arrow while the full-screen view is shown.
        assertEquals(R.drawable.rt_ico_back, shadowOf(headerIcon.getDrawable()).getCreatedFromResId());
        View single = activity.findViewById(R.id.singleWallpaperView);
        assertEquals("Wallpaper 3", text(single, R.id.left_top_text));
        assertEquals("by Author 0", text(single, R.id.left_bottom_text));
        assertEquals("CC0", text(single, R.id.licence));
        // The call-to-action is hidden in the full-screen view.
        assertEquals(View.GONE, single.findViewById(R.id.call_to_action).getVisibility());

        activity.onBackPressed();
        run(1000);
        // Back slides the view out to INVISIBLE, restores the burger icon and keeps the activity
        // running.
        assertEquals(View.INVISIBLE, container.getVisibility());
        assertEquals(R.drawable.ico_burger, shadowOf(headerIcon.getDrawable()).getCreatedFromResId());
        assertFalse(activity.isFinishing());

        row(0).findViewById(R.id.main_image).performClick();
        run(1000);
        // The header click closes the full-screen view as well.
        activity.findViewById(R.id.left_header_click_zone).performClick();
        run(1000);
        assertEquals(View.INVISIBLE, container.getVisibility());
    }
}

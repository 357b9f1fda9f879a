/*
 * Shows a scrolling list of wallpapers read from a local database, with ad placeholders mixed in,
 * and opens a chosen wallpaper in a full-screen panel that slides in over the list. From there the
 * user can set, share or save the full-resolution image. onCreate shows a loader and wires up the
 * ad managers and helpers, then waits for the database initializer callback. That callback builds
 * the list and, no sooner than waitingTimeForEntryInterstitial ms after entry, requests the entry
 * interstitial and hides the loader. All three image actions take one path: record the action,
 * show the progress dialog, prefetch with Picasso, decode on a background task into the shared
 * bitmap field, then either save into DCIM or write a cache file and launch a wallpaper or share
 * intent. The panel's visibility and the animSequenceStoped flag decide what the header button and
 * the back key do.
 */
package lanbenix.wallpapersnewtemplate;

import EntryData.EntryData_2;

import adapters.MainRecyclerAdapter;

import android.app.Activity;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import custom.LoaderView;
import custom.SingleWallpaperBottomCommands;
import custom.SingleWallpaperView;

import database.DatabaseWallPaperObjekata;
import database.WallpaperObjekatClass;

import helper.BannerHelper;
import helper.DataBaseInitializerHelper;
import helper.InterstitialHelper;
import helper.MoreAppsHelper;
import helper.Utils;

import io.fabric.sdk.android.Fabric;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import models.NativeAdTypeRecyclerModel;
import models.RecyclerItemModel;
import models.WallpaperRecyclerModel;

import nativeads.HouseAds.HouseAdsManager;
import nativeads.NativeAdsManager;

public class MainActivity extends Activity {

    private RecyclerView mainRecyclerView;
    /**
     * Stays null until the database initializer finishes and InitializeRecycler runs; the
     * native-ad destroyed callback checks for null, while the other list-refresh callbacks assume
     * it is already set.
     */
    private MainRecyclerAdapter mainRecyclerAdapter;

    //loader element
    LoaderView loaderView;

    /**
     * Holds WallpaperRecyclerModel and NativeAdTypeRecyclerModel entries in display order; the
     * adapter receives this same list instance.
     */
    private ArrayList<RecyclerItemModel> mainListOfRecyclerItems;
    /**
     * Opened in onCreate, read once when the list is built, and closed in onDestroy.
     */
    public DatabaseWallPaperObjekata bazaWallpapera;

    /**
     * Replaced on every slide in or out, so it only ever refers to the most recent transition.
     */
    Animation animationTransition;
    ViewGroup singleImageContainer;
    /**
     * Both views are found once and re-bound to a new wallpaper, with fresh listeners, on each
     * list click.
     */
    SingleWallpaperView singleWallpaperView = null;
    SingleWallpaperBottomCommands singleWallpaperBottomCommands = null;

    /**
     * Duration in milliseconds, shared by the slide-in and the slide-out.
     */
    long transitionAnim_DURATION = 300;
    /**
     * False from the start of a slide until its onAnimationEnd; while false, the back key falls
     * through to the default Activity handling instead of closing the panel.
     */
    boolean animSequenceStoped = true;

    private RelativeLayout leftDrawer;
    private DrawerLayout mDrawerLayout;
    private ImageView leftHeaderIcon;
    private View leftHeaderClickZone;

//Constants
    private static final int ACTIVITY_SET_WALLPAER = 11111;
    /**
     * Request codes for startActivityForResult; onActivityResult matches them to schedule an
     * interstitial after either action returns.
     */
    private static final int ACTIVITY_SHARE = 22222;
    /**
     * Non-cancelable spinner shown when an image action starts; every success and failure branch
     * of that action dismisses it.
     */
    ProgressDialog progress_dialog;
    /**
     * Static; created in onCreate, supplies the search term for GoToMoreApps, and has cancel(true)
     * called on it in onDestroy.
     */
    private static MoreAppsHelper mAH;
    /**
     * Set in onCreate before any image action can run; used both for the async prefetch and for
     * the blocking get on the background task.
     */
    public static Picasso picasso = null;
    HouseAdsManager houseAdsManager;

    //INTERSTIRIAL I BANNER
    BannerHelper bannerHelper;
    InterstitialHelper interstitialHelper;
    NativeAdsManager nativeAdsManager;

    /**
     * Set at the start of onCreate; the entry interstitial waits until at least
     * waitingTimeForEntryInterstitial ms (6000) have passed since this time.
     */
    long entryTime;
    long waitingTimeForEntryInterstitial = 6000;

    //Setovanje wallpaper-a
    enum UseImageInvokeType {
        Share, SetAsWallPaper, Save;
    }

    /**
     * Written by each click handler before the download starts and read only after decoding; if a
     * second action is tapped before the first finishes, the branch follows the latest value.
     */
    private UseImageInvokeType lastUseImageInvokeType;

    DataBaseInitializerHelper dataBaseInitializerHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Crashlytics is started before the layout is inflated, so crashes during view setup are
        // reported too.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);

        entryTime = System.currentTimeMillis();

        interstitialHelper = new InterstitialHelper(this, true);

        bazaWallpapera = new DatabaseWallPaperObjekata(this);

        // Picasso.with returns the shared singleton for this context, and this static field keeps
        // it.
        picasso = Picasso.with(this);

        // The loader goes up first and stays visible until ContinueToEntryInterstitial hides it;
        // onBackPressed ignores the back key while it is showing.
        InitializeLoader();

        progress_dialog = new ProgressDialog(MainActivity.this);
        // Indeterminate, and cannot be closed by an outside touch or by the back key, so only the
        // code can dismiss it.
        progress_dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progress_dialog.setMessage(getString(R.string.please_wait));
        progress_dialog.setIndeterminate(true);
        progress_dialog.setCanceledOnTouchOutside(false);
        progress_dialog.setCancelable(false);

        mAH = new MoreAppsHelper(getApplicationContext());
        mAH.ProveriTerminZaMoreAppsPoPotrebi();
        nativeAdsManager = new NativeAdsManager(MainActivity.this, true);
        houseAdsManager = new HouseAdsManager(MainActivity.this);

        // Any change in house-ad loading refreshes the whole list; this callback relies on the
        // adapter already existing.
        houseAdsManager.setHouseAdsManagerInterface(new HouseAdsManager.HouseAdsManagerInterface() {
            @Override
            public void loadedStateChanged() {
                mainRecyclerAdapter.notifyDataSetChanged();
            }
        });

        nativeAdsManager.setNativeAdsManagerInterface(new NativeAdsManager.NativeAdsManagerInterface() {
            @Override
            public void nativeAdLoaded(int positionInList) {
                // Clears the house-ad mark for the same list position as the loaded native ad,
                // then refreshes the list.
                houseAdsManager.UnMarkAdForPosition(positionInList);
                mainRecyclerAdapter.notifyDataSetChanged();
            }

            @Override
            public void nativeAdDestroyed(int positionInList) {
                if (mainRecyclerAdapter != null)
                    mainRecyclerAdapter.notifyDataSetChanged();
            }
        });

        // These views do not depend on database contents, so they are set up before the database
        // finishes initializing.
        InitializeDrawer();
        InitializeSingleImageContainer();
        InitializeBannerElements();

        // The list, the native ads and the entry interstitial all wait for this callback, because
        // the list is filled from the database.
        dataBaseInitializerHelper = new DataBaseInitializerHelper(MainActivity.this, new DataBaseInitializerHelper.DatabaseInitializerInterface() {
            @Override
            public void DatabaseInitializerFinished() {
                InitializeRecycler();
                nativeAdsManager.LoadNativeAds();
                // Example: if initialization ends 2500 ms after entry, the delay is 6000 − 2500 =
                // 3500 ms; if it ends after 7000 ms, the interstitial is requested at once.
                final long timeFromAppEntry = System.currentTimeMillis() - entryTime;
                if (timeFromAppEntry > waitingTimeForEntryInterstitial) {
                    ContinueToEntryInterstitial();
                } else {
                    long difference = waitingTimeForEntryInterstitial - timeFromAppEntry;
                    Handler h = new Handler();
                    h.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ContinueToEntryInterstitial();
                        }
                    }, difference);
                }
            }
        });

    }

    /**
     * Requests the entry interstitial, then hides the loader 500 ms later, so the list becomes
     * visible only after the ad request has been made.
     */
    private void ContinueToEntryInterstitial() {
        ZoviReklamu("INTERSTITIAL_ON_ENTRY");
        Handler h = new Handler();
        h.postDelayed(new Runnable() {
            @Override
            public void run() {
                loaderView.ShowLoader(false);
            }
        }, 500);
    }

    /**
     * Forwards the placement string to the interstitial helper; does nothing if the helper is
     * null.
     */
    public void ZoviReklamu(String lokacija){
        if (interstitialHelper != null) {
            interstitialHelper.CallInterstitial(MainActivity.this, lokacija);
        }
    }

    private void InitializeLoader() {
        loaderView = (LoaderView) findViewById(R.id.loader_view);
        loaderView.ShowLoader(true);
    }

    private void InitializeBannerElements() {
        bannerHelper = new BannerHelper(MainActivity.this, (ViewGroup) findViewById(R.id.banner_wrapper), true);
    }

    private void InitializeSingleImageContainer() {
        singleImageContainer = (ViewGroup) findViewById(R.id.single_image_container);
        // consumes clicks so they do not reach the list underneath
        singleImageContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Starts hidden; it becomes visible only at the start of a slide-in, and is hidden again
        // at the end of a slide-out.
        singleImageContainer.setVisibility(View.INVISIBLE);
        singleWallpaperView = (SingleWallpaperView) findViewById(R.id.singleWallpaperView);
        singleWallpaperBottomCommands = (SingleWallpaperBottomCommands) findViewById(R.id.singleWallpaperBottomCommands);
    }

    private void InitializeDrawer() {
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Every drawer callback is empty; the drawer is driven entirely by the header click zone
        // and the back key.
        mDrawerLayout.addDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {
            }

            @Override
            public void onDrawerOpened(View drawerView) {

            }

            @Override
            public void onDrawerClosed(View drawerView) {

            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });

        leftHeaderIcon = (ImageView) findViewById(R.id.left_header_image);
        leftHeaderClickZone = findViewById(R.id.left_header_click_zone);
        leftHeaderClickZone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The header works as a three-way toggle: close the panel if it is showing,
                // otherwise close the drawer if it is open, otherwise open the drawer.
                // RevealBottomButtons switches the header to a back icon to match the first case.
                if (singleImageContainer.getVisibility() == View.VISIBLE) {
                    CloseSingleImageView();
                } else if (mDrawerLayout.isDrawerOpen(Gravity.START)) {//ako je drawer vec otvoren
                    mDrawerLayout.closeDrawer(Gravity.START);
                } else
                    mDrawerLayout.openDrawer(Gravity.START);
            }
        });

        leftDrawer = (RelativeLayout) findViewById(R.id.left_drawer);
        // With a root and no attach flag, inflate attaches the layout to leftDrawer and returns
        // leftDrawer itself, so the lookups below search the drawer's children.
        View inflatedViewForDrawer = getLayoutInflater().inflate(R.layout.drawer_layout, leftDrawer);
        inflatedViewForDrawer.findViewById(R.id.rate_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToStoreToRate();
            }
        });

        inflatedViewForDrawer.findViewById(R.id.share_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Share();
            }
        });

        inflatedViewForDrawer.findViewById(R.id.more_apps_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToMoreApps();
            }
        });

        inflatedViewForDrawer.findViewById(R.id.privacy_policy_wrapper).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoToPrivacyPolicy();
            }
        });
    }

    /**
     * Builds the list once: every database wallpaper in returned order, then an ad placeholder at
     * each configured index, then the adapter and its click interface.
     */
    private void InitializeRecycler() {

        mainListOfRecyclerItems = new ArrayList<RecyclerItemModel>();
        ArrayList<WallpaperObjekatClass> listaWallpaperaIzBaze = bazaWallpapera.vratiSveWallpaper_e();
        for (int i = 0; i < listaWallpaperaIzBaze.size(); i++) {
            WallpaperObjekatClass wallpapertemp = listaWallpaperaIzBaze.get(i);
            WallpaperRecyclerModel wallpaper = new WallpaperRecyclerModel();
            wallpaper.setImageAuthor(wallpapertemp.autorSlike);
            wallpaper.setImageAuthorLink(wallpapertemp.sajtAutora);
            wallpaper.setLicenceName(wallpapertemp.licenca);
            wallpaper.setImageLicenceLink(wallpapertemp.link_na_licencu);
            wallpaper.setImageName(wallpapertemp.imeSlike);
            wallpaper.setImageLowResolutionLink(listaWallpaperaIzBaze.get(i).link_na_sliku_priview);
            wallpaper.setImageHighResolutionLink(listaWallpaperaIzBaze.get(i).link_na_sliku);
            mainListOfRecyclerItems.add(wallpaper);
        }
        // insert native ad placeholders at their configured positions
        for (int i = 0; i < EntryData_2.nativeAdsPositionsInList.length; i++) {
            NativeAdTypeRecyclerModel nativeAdTypeRecyclerModel = new NativeAdTypeRecyclerModel();
            mainListOfRecyclerItems.add(EntryData_2.nativeAdsPositionsInList[i], nativeAdTypeRecyclerModel);
        }

        mainRecyclerView = (RecyclerView) findViewById(R.id.main_recycler_view);
        mainRecyclerAdapter = new MainRecyclerAdapter(mainListOfRecyclerItems);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getApplicationContext());
        mainRecyclerView.setLayoutManager(mLayoutManager);
        mainRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mainRecyclerView.setAdapter(mainRecyclerAdapter);

        // Tapping an image binds the panel and its bottom commands to that wallpaper, then starts
        // the slide-in. Row-level buttons call the same handlers as the panel's buttons.
        mainRecyclerAdapter.setWallaperClickInterface(new MainRecyclerAdapter.WallaperClickInterface() {
            @Override
            public void ImageWallaperClicked(WallpaperRecyclerModel wallpaper, float initialYPosition) {
                // The tap's y position is only logged; the slide always starts from the right
                // edge.
                Log.i("position_log","y position--->" + initialYPosition);
                singleWallpaperView.setWallpaperObject(wallpaper);
                // A new listener replaces the old one on each tap, so panel actions always act on
                // the wallpaper that was just opened.
                singleWallpaperView.setSingleWallpaperViewInterface(new SingleWallpaperView.SingleWallpaperViewInterface() {
                    @Override
                    public void SetAsWallaperClicked(WallpaperRecyclerModel wallpaper) {
                        SetAsWallpaperClicked(wallpaper);
                    }

                    @Override
                    public void AuthorClicked(WallpaperRecyclerModel wallpaper) {
                        Utils.OpenUrl(MainActivity.this, wallpaper.getImageAuthorLink());
                    }

                    @Override
                    public void LicenceClicked(WallpaperRecyclerModel wallpaper) {
                        Utils.OpenUrl(MainActivity.this, wallpaper.getImageLicenceLink());
                    }
                });
                singleWallpaperBottomCommands.setWallpaperObject(wallpaper);

                singleWallpaperBottomCommands.setSingleWallpaperBottomCommandsInterface(new SingleWallpaperBottomCommands.SingleWallpaperBottomCommandsInterface() {
                    @Override
                    public void Save(WallpaperRecyclerModel wallpaper) {
                        SaveWallpaperClicked(wallpaper);
                    }

                    @Override
                    public void Share(WallpaperRecyclerModel wallpaper) {
                        ShareWallpaperClicked(wallpaper);
                    }

                    @Override
                    public void SetAsWallpaper(WallpaperRecyclerModel wallpaper) {
                        SetAsWallpaperClicked(wallpaper);
                    }
                });
                StartAnimSequence();
            }

            @Override
            public void SetAsWallaperClicked(WallpaperRecyclerModel wallpaper) {
                SetAsWallpaperClicked(wallpaper);
            }

            @Override
            public void AuthorClicked(WallpaperRecyclerModel wallpaper) {
                Utils.OpenUrl(MainActivity.this, wallpaper.getImageAuthorLink());
            }

            @Override
            public void LicenceClicked(WallpaperRecyclerModel wallpaper) {
                Utils.OpenUrl(MainActivity.this, wallpaper.getImageLicenceLink());
            }

            // The adapter gets the ad managers through this interface instead of holding them
            // itself.
            @Override
            public NativeAdsManager ReturnNativeAdsManager() {
                return nativeAdsManager;
            }

            @Override
            public HouseAdsManager ReturnHouseAdmanager() {
                return houseAdsManager;
            }

        });
    }

    /**
     * Besides starting the shared load path, logs a Flurry event whose name is the prefix joined
     * to the image name with spaces turned into underscores. Example: "Blue Sky" gives
     * "Set_As_WallpaperBlue_Sky", with no separator.
     */
    private void SetAsWallpaperClicked(WallpaperRecyclerModel wallpaper) {
        lastUseImageInvokeType = UseImageInvokeType.SetAsWallPaper;
        progress_dialog.show();
        CasheImageWithPicassa(wallpaper.getImageHighResolutionLink());
        FlurryAgent.logEvent("Set_As_Wallpaper" + wallpaper.getImageName().replace(" ", "_"));
    }

    /**
     * Same load path as the other actions; only the recorded action type differs, and that selects
     * the save branch after decoding.
     */
    private void SaveWallpaperClicked(WallpaperRecyclerModel wallpaper) {
        lastUseImageInvokeType = UseImageInvokeType.Save;
        progress_dialog.show();
        CasheImageWithPicassa(wallpaper.getImageHighResolutionLink());
    }

    private void ShareWallpaperClicked(WallpaperRecyclerModel wallpaper) {
        lastUseImageInvokeType = UseImageInvokeType.Share;
        progress_dialog.show();
        CasheImageWithPicassa(wallpaper.getImageHighResolutionLink());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception from cancelling is swallowed so the rest of the teardown still runs.
        try {
            mAH.cancel(true);
        } catch (Exception e) {

        }

        // Releases the ad managers, the database, the banner and the initializer helper; only the
        // interstitial helper is null-checked.
        nativeAdsManager.onDestroy();
        bazaWallpapera.close();

        if (interstitialHelper != null)
            interstitialHelper.onDestroy();

        bannerHelper.onDestroy();

        dataBaseInitializerHelper.onDestroy();
    }

    @Override
    public void onBackPressed() {
        //uradi kada se klikne back button ovde
        if (interstitialHelper.onBackPressed() || loaderView.getVisibility() == View.VISIBLE)
            return;
        if (mDrawerLayout.isDrawerOpen(Gravity.START)) { //ako je drawer vec otvoren
            mDrawerLayout.closeDrawer(Gravity.START);
        } else if (!animSequenceStoped || singleImageContainer.getVisibility() != View.VISIBLE) {
            super.onBackPressed();
        } else {
            CloseSingleImageView();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resume, pause, start and stop are forwarded to the ad helpers so they follow the
        // activity lifecycle.
        interstitialHelper.onResume();
        nativeAdsManager.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        interstitialHelper.onPause();
        nativeAdsManager.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        interstitialHelper.onStop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        interstitialHelper.onStart();
    }

    /**
     * Tries the store app's market: scheme first; if no app handles it, startActivity throws and
     * the web search URL is tried. A second failure is ignored.
     */
    public void GoToMoreApps() {

        try {
            Uri uri = Uri.parse("market://search?q=pub:" + mAH.VratiTerminZaPretragu());
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(browserIntent);
        } catch (Exception e1) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + mAH.VratiTerminZaPretragu()));
                startActivity(browserIntent);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Same two-step approach as GoToMoreApps, but opens the app's store details page for rating.
     */
    public void GoToStoreToRate() {

        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse("market://details?id=com.coolwallpapershd.phonebackgrounds"));
            startActivity(intent);
        } catch (Exception e1) {
            try {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.coolwallpapershd.phonebackgrounds"));
                startActivity(browserIntent);
            } catch (Exception e) {

            }
        }

    }

    /**
     * Shares a plain-text store link to this app through the system chooser; the subject is the
     * app name plus a fixed suffix.
     */
    public void Share() {
        String subjectF = getResources().getString(R.string.app_name) + " Android app on GooglePlay ";
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subjectF);
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.coolwallpapershd.phonebackgrounds");
        startActivity(Intent.createChooser(intent, "Share"));
    }

    /**
     * Opens a fixed privacy-policy page in a browser; if nothing can handle it, the exception is
     * swallowed.
     */
    public void GoToPrivacyPolicy() {
        try {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/notes/privacy-policy"));
            startActivity(browserIntent);
        } catch (Exception e) {

        }
    }

    private void StartAnimSequence() {
        StartTransitionAnimation(true);
    }

    /**
     * X moves by a fraction of the parent's width and Y stays at 0. Example: with a 1080 px
     * parent, the slide-in moves from x = 1080 to 0 over 300 ms, and the slide-out does the
     * reverse.
     */
    private void StartTransitionAnimation(final boolean fromListToSingle) {

        animSequenceStoped = false;
        if (fromListToSingle) {
            animationTransition = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        } else {
            animationTransition = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0);
        }
        animationTransition.setDuration(transitionAnim_DURATION);
        animationTransition.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // On slide-in, the container appears when the animation starts, but the bottom
                // buttons stay hidden until it ends.
                if (fromListToSingle) {
                    singleWallpaperBottomCommands.setVisibility(View.INVISIBLE);
                    singleImageContainer.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                // Slide-in ends by revealing the bottom buttons; slide-out ends by hiding the
                // container. In both cases the flag is cleared only here.
                if (fromListToSingle)
                    RevealBottomButtons();
                else {
                    singleImageContainer.setVisibility(View.INVISIBLE);
                }
                animSequenceStoped = true;
            }
        });
        // Clears any running transition first, so a new slide replaces the old one instead of both
        // targeting the container.
        singleImageContainer.clearAnimation();
        singleImageContainer.setAnimation(animationTransition);

        animationTransition.start();

    }

    private void StopTransitionAnimation() {
        singleWallpaperView.clearAnimation();
    }

    /**
     * The container stays visible during the slide-out and is hidden only in onAnimationEnd; the
     * header goes back to the burger icon and menu label right away.
     */
    private void CloseSingleImageView() {
        StartTransitionAnimation(false);
        leftHeaderIcon.setImageResource(R.drawable.ico_burger);
        ((TextView) findViewById(R.id.left_header_label)).setText(R.string.menu);
        singleWallpaperBottomCommands.StopAlphaAnim();
    }

    /**
     * Runs at the end of the slide-in; switching the header to a back icon matches the header
     * click, which closes the panel whenever it is visible.
     */
    private void RevealBottomButtons() {
        singleWallpaperBottomCommands.setVisibility(View.VISIBLE);
        leftHeaderIcon.setImageResource(R.drawable.rt_ico_back);
        ((TextView) findViewById(R.id.left_header_label)).setText(R.string.back);
        singleWallpaperBottomCommands.StartAlphaAnim();
    }

    //START Logic for setting wallpaper
    private void CasheImageWithPicassa(String url){
        final String finalUrl=url;
        picasso.load(url).fetch(new Callback() {
            @Override
            public void onSuccess() {
                CreateBitmapFromCashe(finalUrl);
            }

            @Override
            public void onError() {
                Toast.makeText(MainActivity.this,getString(R.string.problem_getting_data),Toast.LENGTH_SHORT).show();
                progress_dialog.dismiss();
            }
        });
    }
    /**
     * Results of the background decode, handed to onPostExecute and to the save or use methods
     * through fields rather than through the task's return value.
     */
    Bitmap bitmap = null;

    boolean succsess = false;

    /**
     * The image is decoded on an AsyncTask because Picasso's blocking get cannot be called on the
     * main thread. doInBackground always returns true, so success is carried by succsess.
     * onPostExecute runs on the main thread, so the branches can touch views and start activities.
     */
    public void CreateBitmapFromCashe(String uri) {
        final String finalUri = uri;
        AsyncTask at = new AsyncTask() {
            @Override
            protected Object doInBackground(Object[] params) {
                try {
                    bitmap = picasso.load(finalUri).get();
                    succsess = true;

                } catch (Exception e) {
                    succsess = false;
                }

                return true;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                if (succsess) {
                    if (lastUseImageInvokeType == UseImageInvokeType.Share || lastUseImageInvokeType == UseImageInvokeType.SetAsWallPaper) {
                        UseImage();
                    } else if (lastUseImageInvokeType == UseImageInvokeType.Save) {
                        SaveImageToGallery();
                    }
                } else {
                    Toast.makeText(MainActivity.this, getString(R.string.problem_getting_data), Toast.LENGTH_SHORT).show();
                    progress_dialog.dismiss();
                }
            }
        };
        at.execute("nesto");
    }

    Handler toastHandler = new Handler();
    /**
     * After a save, requests an interstitial and cancels the save toast. Exceptions, including a
     * null toast, are swallowed.
     */
    Runnable toastRunnable = new Runnable() {
        @Override
        public void run() {
            try {
                ZoviReklamu("INTERSTITIAL_ON_OTHER_LOCATIONS");
                toastMesaage.cancel();

            } catch (Exception e) {
            }

        }
    };

    Toast toastMesaage;

    /**
     * The file is named from the current time to the second plus ".jpg", so two saves within the
     * same second map to the same name. The image is written at JPEG quality 100 into a fixed
     * subfolder of the public DCIM directory, created if it is missing.
     */
    private void SaveImageToGallery() {
        try {

            SimpleDateFormat formatter = new SimpleDateFormat("yyyy_MM_dd_HH_mm_ss");
            Date now = new Date();
            String fileName = formatter.format(now) + ".jpg";
            File parrentDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File directoryStructurePath = new File(parrentDirectory, "Cool Wallpapers HD");
            if(!directoryStructurePath.exists()){
                directoryStructurePath.mkdirs();
            }

            File newFile = new File(directoryStructurePath.getAbsolutePath() + File.separator + fileName);
            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.close();

            String mCurrentPhotoPath = newFile.getAbsolutePath();

            // Registers the new file with MediaStore by its absolute path, and also sends a
            // media-scan broadcast for the same file, so it shows up in gallery apps.
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.TITLE, "Cool Wallpapers HD");
            values.put(MediaStore.Images.Media.DESCRIPTION, "Cool Wallpapers HD");
            values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
            values.put(MediaStore.Images.ImageColumns.BUCKET_ID, "Cool Wallpapers HD");
            values.put(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, "Cool Wallpapers HD");
            values.put(MediaStore.MediaColumns.DATA, mCurrentPhotoPath);

            ContentResolver cr = getContentResolver();
            cr.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            sendBroadcast(mediaScanIntent);

            toastMesaage = Toast.makeText(this, getString(R.string.image_saved_to_gallery), Toast.LENGTH_SHORT);
            toastMesaage.show();
            // removeCallbacks before posting means several saves within one second lead to a
            // single interstitial request, 1000 ms after the last save.
            toastHandler.removeCallbacks(toastRunnable);
            toastHandler.postDelayed(toastRunnable, 1000);
        } catch (Exception e) {
            Toast.makeText(this, getString(R.string.problem_saving_image), Toast.LENGTH_SHORT).show();
        }
        progress_dialog.dismiss();
    }

    /**
     * Writes the decoded bitmap to one fixed file in the external cache directory, overwritten on
     * every use. Two URIs are made for it: a content URI, which the crop-and-set wallpaper intent
     * requires, and a plain file URI for the older attach-data intent and for sharing.
     */
    private void UseImage() {
        try {
            File f = new File(this.getExternalCacheDir() + "/" + "temp_image.jpg");

            FileOutputStream outStream = new FileOutputStream(f);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outStream);
            outStream.flush();
            outStream.close();
            Uri uriForCropIntent = Utils.getImageContentUri(MainActivity.this, f.getAbsolutePath());
            Uri standardUriScheme = Uri.fromFile(f);

            if (lastUseImageInvokeType == UseImageInvokeType.SetAsWallPaper) {
                // From KitKat on, the system crop-and-set wallpaper screen is used; earlier
                // versions offer a chooser for ACTION_ATTACH_DATA with a JPEG type.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    Intent intent = WallpaperManager.getInstance(this).getCropAndSetWallpaperIntent(uriForCropIntent);
                    startActivityForResult(intent, ACTIVITY_SET_WALLPAER);
                } else {
                    Intent intent = new Intent(Intent.ACTION_ATTACH_DATA);
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.setDataAndType(standardUriScheme, "image/jpeg");
                    intent.putExtra("mimeType", "image/jpeg");
                    startActivityForResult(Intent.createChooser(intent, ""), ACTIVITY_SET_WALLPAER);
                }
            } else if (lastUseImageInvokeType == UseImageInvokeType.Share) {
                Intent shareintent = new Intent(Intent.ACTION_SEND);
                shareintent.setType("image/jpg");
                shareintent.putExtra(Intent.EXTRA_STREAM, standardUriScheme);
                // Started for a result only so that onActivityResult can schedule an interstitial
                // after the share returns.
                startActivityForResult(shareintent, ACTIVITY_SHARE);
            }

        } catch (Exception e) {
            // The error message depends on the requested action; the exception text is also
            // logged.
            if (lastUseImageInvokeType == UseImageInvokeType.SetAsWallPaper)
                Toast.makeText(this, getString(R.string.problem_setting_wallpaper), Toast.LENGTH_SHORT).show();
            else
                Toast.makeText(this, getString(R.string.problem_getting_data), Toast.LENGTH_SHORT).show();
            Log.i("test_wallpaer_set", "Problem sa setovanjem wallpaper-a: " + e.toString());
        }
        progress_dialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Either request code schedules an interstitial 300 ms after returning, whatever the
        // resultCode; other codes only reach the superclass.
        if (requestCode == ACTIVITY_SET_WALLPAER) {
            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZoviReklamu("INTERSTITIAL_ON_OTHER_LOCATIONS");
                }
            }, 300);
        } else if (requestCode == ACTIVITY_SHARE) {
            Handler hn = new Handler();
            hn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ZoviReklamu("INTERSTITIAL_ON_OTHER_LOCATIONS");
                }
            }, 300);
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    //END Logic for setting wallpaper
}

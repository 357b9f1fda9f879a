/*
 * Base for the app tests. Before each test it starts an HTTP server on a free local port that
 * serves a JSON catalogue, one PNG image and a more-apps term, points EntryData_2 at it, and
 * resets the static ad and setup switches that tests change. Tests steer the server through
 * volatile fields, which its handler thread reads on every request. startApp builds MainActivity
 * and advances the main looper in 100 ms steps while the app's own threads run in real time. row
 * and rows bind adapter positions as the list does, so tests can read row views without scrolling.
 */
package lanbenix.wallpapersnewtemplate;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import EntryData.EntryData_2;

import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdRequest;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Serves a catalogue, its images and the more-apps term on 127.0.0.1, and runs MainActivity. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    HttpServer server;
    String base;
    /**
     * Read on the server thread at each request, so a test may swap the catalogue between
     * restarts.
     */
    volatile String catalogue;
    volatile int catalogueStatus = 200;
    /**
     * Counts catalogue fetches; the server thread increments it and tests compare it after
     * restarts.
     */
    volatile int catalogueRequests;
    /**
     * Null makes the more-apps path answer 404.
     */
    volatile String moreAppsTerm = "Test Publisher";
    ActivityController<MainActivity> controller;
    MainActivity activity;

    @Before
    public void startServer() throws Exception {
        final byte[] image = Files.readAllBytes(Paths.get("stubs/server/wallpaper.png"));
        // Port 0 takes any free port; the chosen port is read back into base after start.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            int status = 200;
            byte[] body = image;
            if (path.equals("/wallpapers.json")) {
                catalogueRequests++;
                // The catalogue path also takes catalogueStatus, so a 500 still sends the
                // catalogue as its body.
                status = catalogueStatus;
                body = catalogue.getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/more_apps.txt") && moreAppsTerm != null) {
                body = moreAppsTerm.getBytes(StandardCharsets.UTF_8);
            } else if (!path.equals("/img.png")) {
                status = 404;
            }
            // Every response carries a body of known length; a 404 sends the image bytes.
            exchange.sendResponseHeaders(status, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        // Each test gets the current port in the links and a fresh catalogue, and has test ads,
        // the Facebook icon URL and the setup put back to their defaults.
        EntryData_2.linkNaJsonWallpapera = base + "/wallpapers.json";
        EntryData_2.linkNaMoreAppsTermin = base + "/more_apps.txt";
        catalogue = catalogue(1, "");
        AdRequest.fillWithTestAds = false;
        NativeAd.testAdIconUrl = null;
        AppClass.appSetup = AppClass.AppSetup.AppSetUp_A;
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    /** A catalogue of 12 wallpapers "Wallpaper N" + suffix, with ids w1..w12. */
    String catalogue(int version, String suffix) throws Exception {
        JSONArray wallpapers = new JSONArray();
        for (int i = 1; i <= 12; i++) {
            wallpapers.put(new JSONObject().put("jedinstvenIdWallpapera", "w" + i)
                    .put("autorSlike", "Author " + (i % 3)).put("sajtAutora", base + "/author" + i)
                    .put("imeSlike", "Wallpaper " + i + suffix).put("licenca", "CC0")
                    .put("url_licence", base + "/licence").put("osnovniLink", base + "/img.png")
                    .put("licenceImageID", "cc0"));
        }
        return new JSONObject().put("verzija", version).put("wallpaperi", wallpapers).toString();
    }

    /** Starts MainActivity and runs it until its loader is gone, it closes or it shows a dialog. */
    MainActivity startApp() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        return runWhileLoading();
    }

    MainActivity runWhileLoading() throws Exception {
        View loader = activity.findViewById(R.id.loader_view);
        // Stops after at most 300 steps (30 s of app clock), or earlier when the loader hides, the
        // activity finishes or any dialog shows. Error dialogs wait for a click, so further
        // waiting would gain nothing.
        for (int i = 0; i < 300 && loader.getVisibility() == View.VISIBLE && !activity.isFinishing()
                && ShadowDialog.getLatestDialog() == null; i++) {
            run(100);
        }
        return activity;
    }

    void restartApp() throws Exception {
        // The old activity is destroyed and the dialog record cleared; otherwise runWhileLoading
        // would stop at once on a dialog from the previous start.
        controller.pause().stop().destroy();
        ShadowDialog.reset();
        startApp();
    }

    /** Lets the app run for ms of its clock, its threads for real, and draws its window. */
    void run(long ms) throws Exception {
        // Runs in 100 ms steps, so 250 ms runs three steps and 300 ms in all. Each step sleeps 20
        // ms so that background threads make progress and then idles the main looper. Once the
        // decor view has a width, it is drawn into a bitmap so that the views go through a draw
        // pass as on a screen.
        for (long done = 0; done < ms; done += 100) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            View decor = activity.getWindow().getDecorView();
            if (decor.getWidth() > 0) {
                decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    void runUntil(BooleanSupplier done) throws Exception {
        // Gives up after 300 steps (30 s of app clock) without failing; the caller's assertion
        // reports the timeout.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            run(100);
        }
    }

    /** The list's row, bound as the list binds it. */
    View row(int position) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.main_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder on every call, not the one the list shows.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Each row as "name|by author|licence", an ad slot as the class of the ad it holds, or "empty". */
    List<String> rows() {
        List<String> rows = new ArrayList<>();
        int count = ((RecyclerView) activity.findViewById(R.id.main_recycler_view)).getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            View row = row(i);
            TextView licence = (TextView) row.findViewById(R.id.licence);
            if (licence != null) {
                rows.add(text(row, R.id.left_top_text) + "|" + text(row, R.id.left_bottom_text) + "|" + licence.getText());
            } else {
                // A row without a licence view is taken as an ad slot, a ViewGroup whose first
                // child is the ad view; the child's simple class name tells which ad filled it.
                ViewGroup slot = (ViewGroup) row;
                rows.add(slot.getChildCount() == 0 ? "empty" : slot.getChildAt(0).getClass().getSimpleName()
                        + ":" + text(slot.getChildAt(0), R.id.left_top_text));
            }
        }
        return rows;
    }

    static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}

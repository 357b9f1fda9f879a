/*
 * Downloads the wallpaper JSON on a background thread and turns it into a list of
 * WallpaperJsonObject plus a version number. It then posts either the result or a failure to the
 * callback on the main thread. PreuzmiTekst is static and package-visible, and MoreAppsHelper
 * reuses it to read plain text.
 */
package helper;

import EntryData.EntryData_2;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Scanner;

import models.old_models.WallpaperJsonObject;

import network.JsonParseLinksCallBack;

import org.json.JSONArray;
import org.json.JSONObject;

public class IzparsirajLinkove {

    private JsonParseLinksCallBack callBack;
    /**
     * Bound to the main looper, so callbacks run on the UI thread whichever thread created this
     * object.
     */
    private Handler handler = new Handler(Looper.getMainLooper());

    public IzparsirajLinkove(JsonParseLinksCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * Skida JSON sa linkNaJsonWallpapera u pozadinskoj niti i parsira ga:
     * {"verzija": N, "wallpaperi": [{...}]}, kljucevi objekata su imena polja WallpaperJsonObject-a.
     * Rezultat javlja na glavnoj niti.
     */
    public void ObradiJson() {
        // Each call starts its own thread, so two calls mean two downloads and two callbacks.
        new Thread() {
            @Override
            public void run() {
                try {
                    final JSONObject json = new JSONObject(PreuzmiTekst(EntryData_2.linkNaJsonWallpapera));
                    final int verzija = json.getInt("verzija");
                    JSONArray wallpaperi = json.getJSONArray("wallpaperi");
                    // Declared final so the posted Runnable can capture it.
                    final ArrayList<WallpaperJsonObject> lista = new ArrayList<WallpaperJsonObject>();
                    for (int i = 0; i < wallpaperi.length(); i++) {
                        JSONObject objekat = wallpaperi.getJSONObject(i);
                        WallpaperJsonObject wallpaper = new WallpaperJsonObject();
                        // getFields returns every public field, inherited ones included. Each
                        // field is filled from the JSON key with the same name, so a key such as
                        // osnovniLink feeds the osnovniLink field. A missing key throws
                        // JSONException. getString turns numbers into text. A public field that is
                        // not a String makes set throw.
                        for (Field polje : WallpaperJsonObject.class.getFields()) {
                            polje.set(wallpaper, objekat.getString(polje.getName()));
                        }
                        lista.add(wallpaper);
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.ObradioLinkove(lista, verzija);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.GreskaUParsiranju();
                        }
                    });
                }
            }
        }.start();
    }

    // skida tekst sa adrese; odgovor servera sa greskom baca izuzetak
    static String PreuzmiTekst(String link) throws Exception {
        InputStream in = new URL(link).openStream();
        try {
            // The \A delimiter matches only the start of input, so next() returns the whole stream
            // as one token; an empty body makes hasNext false and gives "".
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            // Runs even when reading throws, so the connection's stream is always closed.
            in.close();
        }
    }
}

/*
 * Static helpers: checking connectivity, building sized image links, opening a URL or a store
 * page, downloading a bitmap, and finding or creating the MediaStore Uri for a file path.
 */
package helper;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import models.old_models.WallpaperJsonObject;

public class Utils {

    // da li postoji aktivna konekcija na internet
    public static boolean isOnline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline.
        return netInfo != null && netInfo.isConnected();
    }

    // za svaki wallpaper, redom, osnovni link sa trazenom sirinom slike (parametar w)
    public static ArrayList<String> obradiLinkove(int sirina, ArrayList<WallpaperJsonObject> listaWallpapera) {
        ArrayList<String> linkovi = new ArrayList<String>();
        for (WallpaperJsonObject wallpaper : listaWallpapera) {
            // For width 1080, a link with no query gets "?w=1080", and one that already has "?a=1"
            // becomes "?a=1&w=1080". An existing w is not replaced; a second w is added.
            linkovi.add(Uri.parse(wallpaper.osnovniLink).buildUpon()
                    .appendQueryParameter("w", String.valueOf(sirina)).build().toString());
        }
        return linkovi;
    }

    public static void OpenUrl(Context context, String url) {
        try {
            // If no app can handle the URL, startActivity throws and the exception is ignored, so
            // nothing opens.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {

        }
    }

    // otvara stranicu aplikacije iz house oglasa u prodavnici
    public static void OpenHouseAdApp(Context context, String appPackage) {
        try {
            // The market scheme opens the store app; if nothing handles it, the same page opens as
            // a web URL through OpenUrl.
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage)));
        } catch (Exception e1) {
            OpenUrl(context, "http://play.google.com/store/apps/details?id=" + appPackage);
        }
    }

    public static Bitmap Download_Image(String url) {
        try {
            // This is a blocking network read; on the main thread Android throws
            // NetworkOnMainThreadException, which the catch turns into null.
            InputStream in = new URL(url).openStream();
            // decodeStream returns null for data it cannot decode, so null means either a failed
            // download or a failed decode.
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            in.close();
            return bitmap;
        } catch (Exception e) {
            return null;
        }
    }

    // content Uri fajla iz MediaStore-a; ako ga tamo nema, upisuje ga
    public static Uri getImageContentUri(Context context, String putanja) {
        // Looks for a row whose file path column equals putanja exactly.
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID}, MediaStore.Images.Media.DATA + "=?", new String[]{putanja}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToFirst()) {
                    // The first matching row's id is appended to the images Uri.
                    return Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf(cursor.getLong(0)));
                }
            } finally {
                cursor.close();
            }
        }
        // When no row matched or the query gave no cursor, a new row holding only the path is
        // inserted, and the Uri returned by insert is passed back unchanged.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, putanja);
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
}

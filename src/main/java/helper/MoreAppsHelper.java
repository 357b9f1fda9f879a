/*
 * Fetches a search term from a remote address once and caches it in the default SharedPreferences.
 * VratiTerminZaPretragu returns the cached term or, until one is saved, the more_apps_default_term
 * string.
 */
package helper;

import EntryData.EntryData_2;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import lanbenix.wallpapersnewtemplate.R;

public class MoreAppsHelper extends AsyncTask<Void, Void, String> {

    private static final String KLJUC_TERMIN_ZA_MORE_APPS = "KLJUC_TERMIN_ZA_MORE_APPS";
    private Context context;
    private SharedPreferences sp;

    public MoreAppsHelper(Context context) {
        this.context = context;
        sp = PreferenceManager.getDefaultSharedPreferences(context);
    }

    // skida termin izdavaca samo ako jos nije sacuvan
    public void ProveriTerminZaMoreAppsPoPotrebi() {
        if (!sp.contains(KLJUC_TERMIN_ZA_MORE_APPS)) {
            // An AsyncTask instance can execute only once; a second call on the same object throws
            // IllegalStateException.
            execute();
        }
    }

    @Override
    protected String doInBackground(Void... params) {
        try {
            // trim drops surrounding whitespace such as a trailing newline; any failure yields
            // null.
            return IzparsirajLinkove.PreuzmiTekst(EntryData_2.linkNaMoreAppsTermin).trim();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(String termin) {
        // A null or empty result is not stored, so the key stays absent and a later check tries
        // again.
        if (termin != null && !termin.isEmpty()) {
            sp.edit().putString(KLJUC_TERMIN_ZA_MORE_APPS, termin).apply();
        }
    }

    public String VratiTerminZaPretragu() {
        return sp.getString(KLJUC_TERMIN_ZA_MORE_APPS, context.getString(R.string.more_apps_default_term));
    }
}

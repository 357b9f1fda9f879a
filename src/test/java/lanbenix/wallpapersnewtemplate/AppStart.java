/*
 * Runs MainActivity once under Robolectric against a catalogue server on a fixed local port and
 * prints every list row instead of asserting anything. Both EntryData_2 links are pointed at that
 * server before the activity is built. It then advances the looper until the loader hides and
 * binds each adapter position itself to read the row's texts.
 */
package lanbenix.wallpapersnewtemplate;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import EntryData.EntryData_2;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: runs MainActivity under Robolectric (the phone's stand-in) against the stand-in
 * server (python3 -m http.server 8642 --bind 127.0.0.1 --directory stubs/server) and prints the
 * rows its list shows.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Set before buildActivity, so the loading started during setup already uses these links.
        EntryData_2.linkNaJsonWallpapera = "http://127.0.0.1:8642/wallpapers.json";
        EntryData_2.linkNaMoreAppsTermin = "http://127.0.0.1:8642/more_apps.txt";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View loader = activity.findViewById(R.id.loader_view);
        // At most 300 turns, each 20 ms of real sleep (about 6 s in all) and 100 ms of app clock.
        // The loop stops early once the loader hides or the activity finishes.
        for (int i = 0; i < 300 && loader.getVisibility() == View.VISIBLE && !activity.isFinishing(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        if (activity.isFinishing()) {
            System.out.println("The app closed: is the stand-in server running?");
            return;
        }
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.main_recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int row = 0; row < adapter.getItemCount(); row++) {
            // Binds a fresh holder for each position, the way the list would, so that rows off
            // screen can be read too.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(row));
            adapter.bindViewHolder(holder, row);
            TextView name = (TextView) holder.itemView.findViewById(R.id.left_top_text);
            TextView author = (TextView) holder.itemView.findViewById(R.id.left_bottom_text);
            TextView licence = (TextView) holder.itemView.findViewById(R.id.licence);
            // A row without a licence view is printed as an ad slot, with a title only when the ad
            // inside it has a left_top_text view.
            System.out.println(row + ": " + (licence == null ? "ad slot" + (name == null ? "" : ": " + name.getText())
                    : name.getText() + ", " + author.getText() + ", " + licence.getText()));
        }
    }
}

/*
 * Opens MainActivity and prints the application class name and the title of every home row.
 * FeedServer.start() must come first because it points this JVM's proxy settings at the feed. The
 * looper is drained so work posted during startup runs before the rows are read.
 */
package pk.oblerix.LetsCook;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import feed.FeedServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start, run by the README's start command (Surefire leaves it out of the tests): serves
 * the feed, creates the app from its manifest, launches MainActivity and prints each home row.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        FeedServer.start();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) home.findViewById(R.id.list);
        ListAdapter rows = list.getAdapter();
        System.out.println("Home screen of " + home.getApplication().getClass().getSimpleName() + ":");
        // Each row is built fresh with a null convertView, only to read its title4 text.
        for (int i = 0; i < rows.getCount(); i++) {
            System.out.println(((TextView) rows.getView(i, null, list).findViewById(R.id.title4)).getText());
        }
    }
}

/*
 * Tests that starting MainActivity makes SERIF the Roboto Medium asset font and lists six recipes.
 * Also tests that a row's icon swaps with a second view and back, that a row opens a json screen
 * filled from the feed, and that the bar opens nav.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import feed.FeedServer;

import java.net.ServerSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void appSetsItsFontAndHomeListsSixRecipes() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        // SERIF must now refer to a Typeface made from the font/Roboto-Medium.ttf asset.
        assertEquals("font/Roboto-Medium.ttf", shadowOf(Typeface.SERIF).getFontDescription().getFamilyName());
        ListView list = (ListView) home.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        // Rows are built on demand through the adapter, and position 5 is the last of the six.
        assertEquals("Sheekh kabab", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.title4)).getText());
    }

    @Test
    public void rowIconHidesAndComesBack() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) home.findViewById(R.id.list);
        View row = list.getAdapter().getView(0, null, list);
        View icon = row.findViewById(R.id.images);
        View hideIcon = row.findViewById(R.id.img);
        // Clicking the icon makes it INVISIBLE, keeping its space, and shows the other view with a
        // 300 ms animation. Clicking that view brings the icon back and sets itself GONE, removing
        // it from layout.
        icon.performClick();
        assertEquals(View.INVISIBLE, icon.getVisibility());
        assertEquals(View.VISIBLE, hideIcon.getVisibility());
        assertEquals(300, hideIcon.getAnimation().getDuration());
        hideIcon.performClick();
        assertEquals(View.VISIBLE, icon.getVisibility());
        assertEquals(View.GONE, hideIcon.getVisibility());
    }

    @Test
    public void rowOpensTheFilledRecipeAndBarOpensNav() throws Exception {
        // This class has no Feed rule, so the test starts the server itself. It closes the server
        // only after the recipe has loaded, so the bar check runs without it.
        ServerSocket feed = FeedServer.start();
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) home.findViewById(R.id.list);
        list.getAdapter().getView(1, null, list).performClick();
        Intent recipe = shadowOf(home).getNextStartedActivity();
        // The intent started by the row is replayed into a real json screen, which must load the
        // recipe title from the feed.
        final json screen = Robolectric.buildActivity(json.class, recipe).setup().get();
        Wait.until(() -> screen.findViewById(R.id.title4) != null);
        assertEquals("Chicken Baryani", ((TextView) screen.findViewById(R.id.title4)).getText());
        feed.close();
        home.findViewById(R.id.bar).performClick();
        assertEquals(nav.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the remove screen and the shareprefrence store it reads. Codes saved before the screen
 * opens are listed; tapping a row opens json and the bar opens nav, while an empty store leaves no
 * list view at all. The test's shareprefrence and the screen use the same preferences,
 * remove.MyPREFERENCES. Robolectric gives each test a fresh application, so saved codes do not
 * leak between tests.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RemoveTest {

    /**
     * Each call takes the next queued Intent, so calls must follow the clicks in the same order.
     */
    static String started(remove screen) {
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void listsTheFavouritesAndOpensThem() {
        shareprefrence favourites = new shareprefrence(RuntimeEnvironment.getApplication());
        favourites.savedata("101");
        favourites.savedata("330");
        remove screen = Robolectric.setupActivity(remove.class);
        // The screen toasts the stored codes joined by commas, in saving order.
        assertEquals("101,330", ShadowToast.getTextOfLatestToast());
        ListView list = (ListView) screen.findViewById(R.id.list);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("330", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.txt)).getText());
        // Position 1 is the 330 row; clicking it starts json.
        list.performItemClick(null, 1, 1);
        assertEquals(json.class.getName(), started(screen));
        screen.findViewById(R.id.bar).performClick();
        assertEquals(nav.class.getName(), started(screen));
    }

    @Test
    public void withoutFavouritesShowsTheEmptyScreen() {
        remove screen = Robolectric.setupActivity(remove.class);
        // With nothing stored the layout has no list, so the empty adapter is checked on a
        // ListView built by hand.
        assertEquals(null, screen.findViewById(R.id.list));
        ListView list = new ListView(screen);
        list.setAdapter(new favadapter(screen, new String[0]));
        assertEquals(0, list.getAdapter().getCount());
        screen.findViewById(R.id.bar).performClick();
        assertEquals(nav.class.getName(), started(screen));
    }

    @Test
    public void favouritesAreSavedOnceAndDeleted() {
        shareprefrence favourites = new shareprefrence(RuntimeEnvironment.getApplication());
        assertTrue(favourites.savedata("101"));
        // savedata returns false for a code already stored, so the second 101 is not added again.
        assertTrue(!favourites.savedata("101"));
        assertTrue(favourites.savedata("204"));
        assertTrue(favourites.ifExists("204"));
        favourites.deldata("101");
        assertTrue(!favourites.ifExists("101"));
        // After 101 is deleted, the string under remove.Name is just "204", with no leftover
        // comma.
        assertEquals("204", RuntimeEnvironment.getApplication().getSharedPreferences(remove.MyPREFERENCES, 0).getString(remove.Name, null));
        favourites.deldata("204");
        assertTrue(!favourites.ifExists("204"));
        // Once every code is deleted, an empty code is not reported as stored either.
        assertTrue(!favourites.ifExists(""));
    }
}

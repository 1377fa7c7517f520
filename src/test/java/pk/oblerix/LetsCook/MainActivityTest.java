package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void homeListsSixRecipes() {
        MainActivity home = Robolectric.setupActivity(MainActivity.class);
        ListView list = (ListView) home.findViewById(R.id.list);
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("Sheekh kabab", ((TextView) list.getAdapter().getView(5, null, list).findViewById(R.id.title4)).getText());
    }
}

/*
 * Tests the json recipe screen against the feed served by the Feed class rule: the English view,
 * the Urdu and Roman switches, email and SMS sharing, menu and search navigation, and a failed
 * download. open starts the screen for one recipe code and polls with Wait until the title view
 * exists, because the content arrives asynchronously. next returns the intent the screen most
 * recently started, taken from Robolectric's shadow.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class JsonTest {
    @ClassRule
    public static final Feed FEED = new Feed();

    static json open() throws Exception {
        // The code extra selects the recipe; 101 is the one these tests expect to be Chicken
        // Baryani.
        final json screen = Robolectric.buildActivity(json.class, new Intent().putExtra("code", "101")).setup().get();
        Wait.until(() -> screen.findViewById(R.id.title4) != null);
        return screen;
    }

    static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static Intent next(android.app.Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheEnglishRecipe() throws Exception {
        json screen = open();
        assertEquals("Chicken Baryani", text(screen, R.id.title4));
        assertEquals("60 mint", text(screen, R.id.textView1));
        assertEquals("6 serving", text(screen, R.id.textView2));
        assertEquals("12 Ingredients", text(screen, R.id.textView3));
        LinearLayout steps = (LinearLayout) screen.findViewById(R.id.direction);
        assertEquals(4, steps.getChildCount());
        // Each step row holds the checkbox first and the text second, and clicking the text must
        // tick the box.
        LinearLayout step = (LinearLayout) steps.getChildAt(1);
        assertEquals("Fry the onions until golden", ((TextView) step.getChildAt(1)).getText());
        step.getChildAt(1).performClick();
        assertTrue(((CheckBox) step.getChildAt(0)).isChecked());
        ListView ingredients = (ListView) screen.findViewById(R.id.listView1);
        // The list shows 5 rows while the header reads 12 Ingredients, so the header count is not
        // taken from the list size.
        assertEquals(5, ingredients.getAdapter().getCount());
        assertEquals("3 cups rice", ingredients.getAdapter().getItem(1));
    }

    @Test
    public void languageButtonsOpenTheSameRecipeWithItsCodeAndCategory() throws Exception {
        json screen = open();
        screen.findViewById(R.id.b1).performClick();
        Intent toUrdu = next(screen);
        // Both language buttons must pass the code as "cod" and the category as "cate"; they are
        // joined so one assertion checks both.
        assertEquals("101 Pakistani", toUrdu.getStringExtra("cod") + " " + toUrdu.getStringExtra("cate"));
        Urdu urdu = Robolectric.buildActivity(Urdu.class, toUrdu).setup().get();
        assertEquals("چکن بریانی", text(urdu, R.id.title4));
        screen.findViewById(R.id.b2).performClick();
        Intent toRoman = next(screen);
        assertEquals("101 Pakistani", toRoman.getStringExtra("cod") + " " + toRoman.getStringExtra("cate"));
        roman roman = Robolectric.buildActivity(roman.class, toRoman).setup().get();
        assertEquals("Chicken Biryani", text(roman, R.id.title4));
        roman.onOptionsItemSelected(new RoboMenuItem(R.id.action));
        // The Roman screen's action item goes back to the category list, carrying the category in
        // the "product" extra, which ProductList reads when "cat" is absent.
        assertEquals("Pakistani", next(roman).getStringExtra("product"));
    }

    @Test
    public void emailsThreeADayAndSmsOpensTheSmsView() throws Exception {
        json screen = open();
        // Preferences start empty in each Robolectric test, so the first three clicks pass share's
        // daily limit; each click starts a chooser whose wrapped intent carries the subject and
        // body.
        for (int i = 0; i < 3; i++) {
            screen.findViewById(R.id.button1).performClick();
            Intent email = next(screen).getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("Chicken Baryani", email.getStringExtra(Intent.EXTRA_SUBJECT));
            assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).startsWith("INGREDIENTS:\n1 kg chicken,"));
        }
        // The fourth click starts nothing and shows the limit toast instead.
        screen.findViewById(R.id.button1).performClick();
        assertEquals(null, next(screen));
        assertEquals(" limit have been excited ", ShadowToast.getTextOfLatestToast());
        // The SMS button first starts the SMS view by MIME type; the control whose label contains
        // "SMS 9486" must then start an sms: URI.
        screen.findViewById(R.id.button2).performClick();
        assertEquals("vnd.android-dir/mms-sms", next(screen).getType());
        ArrayList<View> controls = new ArrayList<View>();
        screen.getWindow().getDecorView().findViewsWithText(controls, "SMS 9486", View.FIND_VIEWS_WITH_TEXT);
        controls.get(0).performClick();
        assertEquals("sms:9486", next(screen).getData().toString());
    }

    @Test
    public void menuUpAndSearchIconOpenTheirScreens() throws Exception {
        json screen = open();
        // Home and the search icon must each start exactly the named activity.
        screen.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(nav.class.getName(), next(screen).getComponent().getClassName());
        screen.findViewById(R.id.imageViewplaces).performClick();
        assertEquals(transparent.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void failedDownloadShowsTheError() throws Exception {
        // With the feed unreachable, Volley reports a NoConnectionError, which the screen shows as
        // a toast, and its progress dialog must no longer be showing.
        Feed.unreachable(() -> {
            Robolectric.setupActivity(json.class);
            Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
            assertTrue(!ShadowDialog.getLatestDialog().isShowing());
        });
    }
}

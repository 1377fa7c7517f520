/*
 * Drives the two search tabs of the transparent screen. The first tab picks a category from a
 * spinner and takes typed ingredients; the second collects ingredient tags in a list and searches
 * them all. tab() pages the ViewPager and drains the main looper before it returns the page's
 * fragment view, relying on getFragments() being in page order. Both searches start ProductList
 * with the ingredients under "TextBox".
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static View tab(transparent screen, int position) {
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        pager.setCurrentItem(position);
        // Runs work posted by the page change, so the fragment and its view exist before they are
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().getFragments().get(position).getView();
    }

    @Test
    public void categoryTabSearchesTheTypedIngredientsInThePickedCategory() {
        transparent screen = Robolectric.setupActivity(transparent.class);
        View tab = tab(screen, 0);
        Spinner spinner = (Spinner) tab.findViewById(R.id.spinner);
        // There are five categories; index 3 is the combined Italian,Continental entry that
        // ProductListTest also filters by.
        assertEquals(5, spinner.getAdapter().getCount());
        assertEquals("Italian,Continental", ((TextView) spinner.getAdapter().getView(3, null, spinner)).getText());
        // The selection reaches its listener through the looper, hence the idle before the toast
        // is read; the toast names the picked category.
        spinner.setSelection(4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Pakistani", ShadowToast.getTextOfLatestToast());
        int[] radios = {R.id.radioid1, R.id.radioid2, R.id.radioid};
        // Each tapped radio must leave only itself checked, so the three act as one group.
        for (int tapped : radios) {
            tab.findViewById(tapped).performClick();
            for (int radio : radios) {
                assertEquals(radio == tapped, ((RadioButton) tab.findViewById(radio)).isChecked());
            }
        }
        ((EditText) tab.findViewById(R.id.texView)).setText("chicken rice");
        tab.findViewById(R.id.b1).performClick();
        Intent search = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductList.class.getName(), search.getComponent().getClassName());
        assertEquals("chicken,rice", search.getStringExtra("TextBox"));
        assertEquals("Pakistani", search.getStringExtra("ListViewClickedValue"));
    }

    @Test
    public void ingredientTabKeepsEachTagOnceAndAfterRotationAndSearchesAllAtOnce() {
        ActivityController<transparent> rotated = Robolectric.buildActivity(transparent.class).setup();
        View tab = tab(rotated.get(), 1);
        ListView picked = (ListView) tab.findViewById(R.id.listView1);
        // b2 is tapped twice and the repeat must not add a second tag, so four taps give three
        // entries, each ending in a comma.
        int[] taps = {R.id.b2, R.id.b3, R.id.b2, R.id.b4};
        for (int tag : taps) {
            tab.findViewById(tag).performClick();
        }
        assertEquals(3, picked.getAdapter().getCount());
        assertEquals("Chicken,", picked.getAdapter().getItem(0));
        // Tapping a tag asks for confirmation. The positive button removes the tag at position 1,
        // and the b4 tag moves up, so "Onion," becomes second.
        picked.performItemClick(null, 1, 1);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, picked.getAdapter().getCount());
        assertEquals("Onion,", picked.getAdapter().getItem(1));
        // recreate() rebuilds the activity as a rotation does, and the two remaining tags must
        // survive it.
        transparent screen = rotated.recreate().get();
        tab = tab(screen, 1);
        assertEquals(2, ((ListView) tab.findViewById(R.id.listView1)).getAdapter().getCount());
        tab.findViewById(R.id.search).performClick();
        String searched = shadowOf(screen).getNextStartedActivity().getStringExtra("TextBox");
        // The tags are sent back to back, in either order: "Chicken," (8) plus "Onion," (6) gives
        // 14 characters. The second check proves only one search was started.
        assertTrue(searched.length() == 14 && searched.contains("Chicken,") && searched.contains("Onion,"));
        assertTrue(shadowOf(screen).getNextStartedActivity() == null);
    }
}

/*
 * Sets one ListView's adapter to three rows and then to none, and after each call to roman's,
 * Urdu's and TabFragment2's setDynamicHeight compares the layout height with a value computed
 * independently.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * roman, Urdu and TabFragment2 each size a list to all its rows.
 */
@RunWith(RobolectricTestRunner.class)
public class DynamicHeightTest {

    /**
     * Builds each row through the adapter, measures it unconstrained and sums the heights, then
     * adds count − 1 dividers. max keeps an empty list from getting a negative divider term.
     * Example: three rows of height h with divider 7 give 3h + 14.
     */
    static int rowsAndDividers(ListView list) {
        int total = 0;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            row.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            total += row.getMeasuredHeight();
        }
        return total + list.getDividerHeight() * Math.max(list.getAdapter().getCount() - 1, 0);
    }

    @Test
    public void heightIsAllRowsPlusDividersBetween() {
        ListView list = new ListView(RuntimeEnvironment.getApplication());
        // A starting height of 10 ensures each assertion sees the value the tested method set, not
        // the original one.
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        list.setDividerHeight(7);
        String[][] contents = {{"a", "b", "c"}, {}};
        for (String[] rows : contents) {
            // The same ListView is reused, so the empty case also checks that the previous height
            // is replaced.
            list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(), R.layout.arr, rows));
            roman.setDynamicHeight(list);
            assertEquals(rowsAndDividers(list), list.getLayoutParams().height);
            Urdu.setDynamicHeight(list);
            assertEquals(rowsAndDividers(list), list.getLayoutParams().height);
            TabFragment2.setDynamicHeight(list);
            assertEquals(rowsAndDividers(list), list.getLayoutParams().height);
        }
        // With no rows and no dividers the last height must be zero.
        assertEquals(0, list.getLayoutParams().height);
    }
}

/*
 * Tests the nav screen against the served feed. It covers the rows built from the categories, the
 * ad card, title cutting and view-count shortening in SectionListDataAdapter, failed and non-JSON
 * answers, and the drawer. Each test that reads loaded data first waits with Wait until the
 * asynchronous load has reached the adapter.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class NavTest {
    @ClassRule
    public static final Feed FEED = new Feed();

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void loadsCategoriesAsRowsOfTiles() throws Exception {
        final nav screen = Robolectric.setupActivity(nav.class);
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() == 5);
        assertEquals(View.GONE, screen.findViewById(R.id.progress_bar).getVisibility());
        View pakistani = rows.getLayoutManager().findViewByPosition(0);
        assertEquals("Pakistani", text(pakistani, R.id.itemTitle));
        // The total line is the Pakistani category's item count, here 3, after the "TOTAL ITEMS: "
        // prefix.
        assertEquals("TOTAL ITEMS: 3", text(pakistani, R.id.itemTotl));
        RecyclerView tiles = (RecyclerView) pakistani.findViewById(R.id.recycler_view_list);
        assertEquals("Chicken Baryani", text(tiles.getChildAt(0), R.id.tvTitle));
        assertEquals("101", text(tiles.getChildAt(0), R.id.textView1));
        Bitmap thumb = Wait.picture((ImageView) tiles.getChildAt(0).findViewById(R.id.itemImage));
        // A transparent top-left pixel shows that the corner was cut away, and the centre pixel
        // must match the colour of the source image.
        assertEquals(0, Color.alpha(thumb.getPixel(0, 0)));
        assertEquals(Wait.colourOf("thumb/101.jpg"), thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));
        // The second tile opens json with its code as the "code" extra, and More opens ProductList
        // with the category as "cat".
        tiles.getChildAt(1).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(json.class.getName(), next.getComponent().getClassName());
        assertEquals("12345", next.getStringExtra("code"));
        pakistani.findViewById(R.id.btnMore).performClick();
        next = shadowOf(screen).getNextStartedActivity();
        assertEquals(ProductList.class.getName(), next.getComponent().getClassName());
        assertEquals("Pakistani", next.getStringExtra("cat"));
    }

    @Test
    public void adCategoryIsACardAndLongTitlesAreCut() throws Exception {
        nav screen = Robolectric.setupActivity(nav.class);
        final RecyclerView rows = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
        Wait.until(() -> rows.getAdapter().getItemCount() == 5);
        // The holder for position 2 is created and bound directly instead of being looked up among
        // laid-out children.
        RecyclerView.ViewHolder ad = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(2));
        rows.getAdapter().bindViewHolder(ad, 2);
        assertTrue(ad.itemView instanceof CardView);
        assertEquals("AD: Fresh spices at your door", text(ad.itemView, R.id.type));
        RecyclerView italian = (RecyclerView) rows.getLayoutManager().findViewByPosition(1).findViewById(R.id.recycler_view_list);
        // Titles longer than 35 characters are cut to 34 plus three dots, as the last test also
        // checks.
        assertEquals("Creamy Chicken Pasta with Garlic a...", text(italian.getChildAt(0), R.id.tvTitle));
        assertEquals("5.1 K", text(italian.getChildAt(1), R.id.textView1));
    }

    @Test
    public void failedFeedHidesTheProgressBarAndShowsNoRows() throws Exception {
        // Even on failure the progress bar must end up hidden, with the list visible but empty.
        Feed.unreachable(() -> {
            final nav screen = Robolectric.setupActivity(nav.class);
            Wait.until(() -> screen.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
            RecyclerView rows = (RecyclerView) screen.findViewById(R.id.my_recycler_view);
            assertEquals(View.VISIBLE, rows.getVisibility());
            assertEquals(0, rows.getAdapter().getItemCount());
        });
    }

    @Test
    public void feedThatIsNoJsonObjectShowsNoRows() throws Exception {
        // No view changes when HTML fails to parse, so there is nothing to wait for. The loop
        // advances the main looper 100 ms twenty times, with short real sleeps, so the background
        // response can arrive before the check.
        Feed.answering("<html></html>", () -> {
            nav screen = Robolectric.setupActivity(nav.class);
            for (int i = 0; i < 20; i++) {
                shadowOf(screen.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
            assertEquals(0, ((RecyclerView) screen.findViewById(R.id.my_recycler_view)).getAdapter().getItemCount());
        });
    }

    @Test
    public void viewCountsShortenByDigitsAndTitlesCutPast35AndUnservedThumbnailsShowTheErrorArt() throws Exception {
        nav screen = Robolectric.setupActivity(nav.class);
        // Pairs of count and shown text. Below 1000 a count is unchanged; larger counts take K, L
        // or Cr with one decimal. 99999 stays in K as "100.0 K", so the unit follows the digit
        // count, not the rounded value, and negatives follow the same rule.
        int[] counts = {999, 1000, 99999, 100000, 12345678, -1000};
        String[] shown = {"999", "1.0 K", "100.0 K", "1.0 L", "1.2 Cr", "-1.0 K"};
        ArrayList<SingleItemModel> items = new ArrayList<SingleItemModel>();
        for (int count : counts) {
            // Every title here is exactly 35 characters, so none may be cut.
            items.add(new SingleItemModel("" + count, "12345678901234567890123456789012345", count));
        }
        // The extra tile's 36-character title must be cut, and its code is expected to have no
        // thumbnail, so the tile must fall back to the fram drawable.
        items.add(new SingleItemModel("1", "123456789012345678901234567890123456", 1));
        SectionListDataAdapter adapter = new SectionListDataAdapter(screen, items);
        FrameLayout parent = new FrameLayout(screen);
        for (int i = 0; i < items.size(); i++) {
            // Holders are created and bound directly on a bare FrameLayout, with no RecyclerView
            // involved.
            SectionListDataAdapter.SingleItemRowHolder tile = adapter.onCreateViewHolder(parent, 0);
            adapter.onBindViewHolder(tile, i);
            if (i < counts.length) {
                assertEquals(shown[i], tile.Viewd.getText().toString());
                assertEquals(35, tile.tvTitle.getText().length());
            } else {
                assertEquals("1234567890123456789012345678901234...", tile.tvTitle.getText().toString());
                final ImageView thumb = tile.itemImage;
                final Drawable.ConstantState errorArt = screen.getDrawable(R.drawable.fram).getConstantState();
                // Drawables loaded from the same resource share one constant state, so this
                // matches the fram art whatever instance the loader sets.
                Wait.until(() -> thumb.getDrawable().getConstantState() == errorArt);
            }
        }
    }

    @Test
    public void drawerAndSearchIconOpenTheirScreens() {
        nav screen = Robolectric.setupActivity(nav.class);
        ListView drawer = (ListView) screen.findViewById(R.id.left_drawer);
        assertEquals("All Recipes", text(drawer.getAdapter().getView(1, null, drawer), R.id.textViewName));
        // Expected activity for each drawer position: 0 reopens nav, 1 opens ProductList, and 2
        // and 3 both open remove.
        Class<?>[] opened = {nav.class, ProductList.class, remove.class, remove.class};
        for (int i = 0; i < opened.length; i++) {
            // performItemClick with a null view still reaches the list's item click listener, with
            // position and id both equal to i.
            drawer.performItemClick(null, i, i);
            assertEquals(opened[i].getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        }
        screen.findViewById(R.id.imageViewplaces).performClick();
        assertEquals(transparent.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}

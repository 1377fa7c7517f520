/*
 * Runs the recipe list screen under Robolectric and checks what it lists, how launch extras filter
 * it, how likes persist and what a failed feed shows. Every screen comes from open(), which builds
 * the activity with the given Intent and blocks until its ListView has an adapter. shown() and
 * names() then turn the adapter's items into one bracketed string such as "[Kheer, Gulab Jamun]",
 * so a whole result is compared in a single assertEquals. One test calls the static
 * ProductList.products() on the feed file read from disk, with no screen at all. Likes persist
 * between screens, so the open order inside likesAreSavedAndShownAgain matters.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.like.LikeButton;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    /**
     * Applied once around the whole class rather than around each test.
     */
    @ClassRule
    public static final Feed FEED = new Feed();

    /**
     * setup() takes the activity to resumed and visible, but the adapter appears only later.
     * Without the wait a caller could see a null adapter, and shown() would throw.
     */
    static ProductList open(Intent intent) throws Exception {
        ProductList screen = Robolectric.buildActivity(ProductList.class, intent).setup().get();
        final ListView list = list(screen);
        Wait.until(() -> list.getAdapter() != null);
        return screen;
    }

    static ListView list(ProductList screen) {
        return (ListView) screen.findViewById(R.id.list);
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Relies on ArrayList.toString, so the result reads "[A, B]" and an empty list gives "[]".
     */
    static String names(ArrayList<Product> products) {
        ArrayList<String> names = new ArrayList<String>();
        for (Product product : products) {
            names.add(product.getName());
        }
        return names.toString();
    }

    /**
     * Reads items from the adapter rather than from laid-out rows, so recipes outside the visible
     * part of the list are counted too.
     */
    static ArrayList<Product> shown(ProductList screen) {
        ArrayList<Product> products = new ArrayList<Product>();
        for (int i = 0; i < list(screen).getAdapter().getCount(); i++) {
            products.add((Product) list(screen).getAdapter().getItem(i));
        }
        return products;
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void listsEveryRecipeOnceWithItsThumbnailAndOpensIt() throws Exception {
        ProductList screen = open(new Intent());
        // Feed order with each recipe once; a duplicated or dropped entry changes the string.
        assertEquals("[Chicken Baryani, Keema Curry, Sheekh Kabab, Creamy Chicken Pasta with Garlic and Fresh Herbs,"
                + " Margherita Pizza, Grilled Fish, Kheer, Gulab Jamun]", names(shown(screen)));
        ListView list = list(screen);
        // A null convertView makes the adapter inflate a fresh row for position 0, the first
        // recipe.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Chicken Baryani", text(row, R.id.title4));
        // The ingredient line is cut short and ends in "...", rather than shown whole.
        assertEquals("Chicken, rice, yogurt, onion, tom...", text(row, R.id.artist3));
        assertEquals("12 Ingredients", text(row, R.id.textView2));
        assertEquals("6 serving", text(row, R.id.textView3));
        // Only a thumbnail that Picasso really loaded passes. picture() waits for Picasso's
        // drawable, and colourOf() gives the served file's single colour, which the centre pixel
        // must equal.
        Bitmap thumb = Wait.picture((ImageView) row.findViewById(R.id.list_image));
        assertEquals(Wait.colourOf("thumb/101.jpg"), thumb.getPixel(thumb.getWidth() / 2, thumb.getHeight() / 2));
        row.performClick();
        // The row click starts json with the row's code in the "code" extra: 101 for Chicken
        // Baryani.
        Intent recipe = shadowOf(screen).getNextStartedActivity();
        assertEquals(json.class.getName(), recipe.getComponent().getClassName());
        assertEquals("101", recipe.getStringExtra("code"));
    }

    @Test
    public void extrasFilterTheList() throws Exception {
        // Each pair is one extra and its value, and each gets its own screen, so filters never
        // combine. For example, TextBox "chicken" keeps only the two recipes whose ingredients
        // hold chicken.
        String[][] extras = {{"cat", "Italian,Continental"}, {"product", "Desserts"}, {"ListViewClickedValue", "Pakistani"}, {"TextBox", "chicken"}};
        String[] expected = {"[Creamy Chicken Pasta with Garlic and Fresh Herbs, Margherita Pizza, Grilled Fish]", "[Kheer, Gulab Jamun]",
                "[Chicken Baryani, Keema Curry, Sheekh Kabab]", "[Chicken Baryani, Creamy Chicken Pasta with Garlic and Fresh Herbs]"};
        for (int i = 0; i < extras.length; i++) {
            assertEquals(expected[i], names(shown(open(new Intent().putExtra(extras[i][0], extras[i][1])))));
        }
    }

    @Test
    public void ingredientsMustAllBeInTheDescriptionIgnoringCaseAndEmptyPieces() throws Exception {
        String front = new String(Files.readAllBytes(Paths.get("stubs/feed/apps/front.txt")), "UTF-8");
        // The ingredient list is split on commas, empty pieces are skipped and case is ignored. So
        // "MILK,,rice," asks for both milk and rice, and only Kheer has both among the Desserts
        // and Pakistani recipes.
        assertEquals("[Kheer]", names(ProductList.products(front, "Desserts,Pakistani", "MILK,,rice,")));
        // The leading comma leaves just Rice, which both Chicken Baryani and Kheer contain.
        assertEquals("[Chicken Baryani, Kheer]", names(ProductList.products(front, "Desserts,Pakistani", ",Rice")));
        assertEquals("[]", names(ProductList.products(front, "Pakistani", "rice,fish")));
        // An empty ingredient string filters nothing and leaves every dessert.
        assertEquals("[Kheer, Gulab Jamun]", names(ProductList.products(front, "Desserts", "")));
        // A category that no recipe carries gives an empty list, and null ingredients do not
        // throw.
        assertEquals("[]", names(ProductList.products(front, "AD: Fresh spices at your door", null)));
    }

    @Test
    public void likesAreSavedAndShownAgain() throws Exception {
        ProductList screen = open(new Intent());
        // The third row's like button belongs to code 2500000, and a click stores that code
        // through shareprefrence.
        LikeButton like = (LikeButton) list(screen).getAdapter().getView(2, null, list(screen)).findViewById(R.id.images);
        like.performClick();
        assertTrue(new shareprefrence(screen).ifExists("2500000"));
        // A new screen knows only what was saved, so a liked button here proves the like was
        // stored.
        screen = open(new Intent());
        like = (LikeButton) list(screen).getAdapter().getView(2, null, list(screen)).findViewById(R.id.images);
        assertTrue(like.isLiked());
        // A second click unlikes; the removal is checked on a reopened row and in storage.
        like.performClick();
        screen = open(new Intent());
        like = (LikeButton) list(screen).getAdapter().getView(2, null, list(screen)).findViewById(R.id.images);
        assertTrue(!like.isLiked());
        assertTrue(!new shareprefrence(screen).ifExists("2500000"));
    }

    @Test
    public void failedFeedShowsTheError() throws Exception {
        Feed.unreachable(() -> {
            // The failure arrives asynchronously, hence the wait. The toast must name the error
            // type.
            Robolectric.setupActivity(ProductList.class);
            Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().contains("NoConnectionError"));
        });
    }
}

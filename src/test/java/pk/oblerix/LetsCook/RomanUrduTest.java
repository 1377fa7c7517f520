/*
 * Drives the roman and Urdu recipe screens with Intents that carry recipe JSON under "Json", a
 * code under "cod" and a category under "cate", and checks what they show and start. recipe()
 * builds a small recipe whose type each test chooses, while showsTheFeedsRecipeAndPhoto uses the
 * feed's prep.txt read from disk. Expected values sit in arrays indexed by screen, so one loop
 * checks both. The popup test depends on counts that the screens store in MyPrefs under the date
 * followed by the code.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The Roman and Urdu recipe screens, which work alike: each test runs through both.
 */
@RunWith(RobolectricTestRunner.class)
public class RomanUrduTest {
    @ClassRule
    public static final Feed FEED = new Feed();
    /**
     * Index 0 is roman and 1 is Urdu in every per-screen array below.
     */
    static final Class<?>[] SCREENS = {roman.class, Urdu.class};
    /**
     * These are the columns of the shown table in languageBarFollowsTheType, in this order.
     */
    static final int[] BARS = {R.id.onebutton, R.id.threebutton, R.id.twoengrom, R.id.tworomurd};

    static Activity open(Class<?> screen, String json, String code, String category) {
        // A null category is how tests open a recipe without one; the search test expects a toast
        // and finish for that case.
        Intent intent = new Intent().putExtra("Json", json).putExtra("cod", code).putExtra("cate", category);
        return (Activity) Robolectric.buildActivity(screen.asSubclass(Activity.class), intent).setup().get();
    }

    static String recipe(String type) {
        // Puts the given type both in Direction and as the key of the recipe array, which holds
        // one recipe, Kheer.
        return "{'Direction': [{'Type': '" + type + "'}], '" + type + "': [{'Title': 'Kheer', 'Mint': '50', 'category': 'Desserts',"
                + " 'Totaling': '5', 'Serving': '6', 'Preparation': 'Boil: the milk. Add rice', 'Ingredients': 'milk,rice'}]}";
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void showsTheFeedsRecipeAndPhoto() throws Exception {
        String prep = new String(Files.readAllBytes(Paths.get("stubs/feed/apps/prep.txt")), "UTF-8");
        // Each array holds the roman value first and the Urdu one second, matching SCREENS.
        String[] titles = {"Chicken Biryani", "چکن بریانی"};
        String[] firstSteps = {"Chawal dho kar bhigo dein.", "چاول دھو کر بھگو دیں."};
        String[][] timeServingTotal = {{"60 mint", "6 afraad", "12 ajza"}, {"60 منٹ", "6 افراد", "12 اجزاء"}};
        for (int s = 0; s < SCREENS.length; s++) {
            Activity screen = open(SCREENS[s], prep, "101", "Pakistani");
            assertEquals(titles[s], text(screen, R.id.title4));
            final ImageView photo = (ImageView) screen.findViewById(R.id.photo_image);
            Bitmap picture = Wait.picture(photo);
            // colourOf gives the file's single colour, so this point only has to fall inside the
            // loaded bitmap.
            assertEquals(Wait.colourOf("large/101.jpg"), picture.getPixel(160, 90));
            // The photo's height follows its width at 180/320 with integer division. At a width of
            // 1080 the height must be exactly 607.
            Wait.until(() -> photo.getWidth() > 0 && photo.getHeight() == photo.getWidth() * 180 / 320);
            // The three texts are joined so time, serving and ingredient count are compared at
            // once. On roman this is "60 mint6 afraad12 ajza".
            assertEquals(timeServingTotal[s][0] + timeServingTotal[s][1] + timeServingTotal[s][2],
                    text(screen, R.id.textView1) + text(screen, R.id.textView2) + text(screen, R.id.textView3));
            LinearLayout steps = (LinearLayout) screen.findViewById(R.id.roman);
            // The feed's preparation gives four step rows; each row is a LinearLayout whose second
            // child holds the step text.
            assertEquals(4, steps.getChildCount());
            assertEquals(firstSteps[s], ((TextView) ((LinearLayout) steps.getChildAt(0)).getChildAt(1)).getText());
            ListView ingredients = (ListView) screen.findViewById(R.id.listView1);
            assertEquals(5, ingredients.getAdapter().getCount());
            // The ingredient list is given the exact height of its five rows plus dividers, as
            // DynamicHeightTest.rowsAndDividers computes it.
            assertEquals(DynamicHeightTest.rowsAndDividers(ingredients), ingredients.getLayoutParams().height);
            int screenHeight = screen.getResources().getDisplayMetrics().heightPixels;
            // The view is 30% of the screen height, truncated: 1920 px gives 576.
            assertEquals((int) (screenHeight * 0.3), screen.findViewById(R.id.thirdper).getLayoutParams().height);
            assertEquals(View.VISIBLE, screen.findViewById(R.id.onebutton).getVisibility());
            // categy starts ProductList with the cate value passed on as "cat".
            screen.findViewById(R.id.categy).performClick();
            Intent list = shadowOf(screen).getNextStartedActivity();
            assertEquals(ProductList.class.getName(), list.getComponent().getClassName());
            assertEquals("Pakistani", list.getStringExtra("cat"));
        }
    }

    @Test
    public void languageBarFollowsTheType() {
        String[][] types = {{"Roman", "Roman English", "Roman Urdu", "Roman Urdu English"}, {"Urdu", "Urdu English", "Urdu Roman", "Urdu Roman English"}};
        // Rows follow the type index and columns follow BARS, the same for both screens. The
        // single-script type shows only onebutton, and the type naming roman and Urdu (index 2)
        // shows only tworomurd. The three-language type shows threebutton plus both pair bars.
        boolean[][] shown = {{true, false, false, false}, {false, false, true, false}, {false, false, false, true}, {false, true, true, true}};
        for (int s = 0; s < SCREENS.length; s++) {
            for (int t = 0; t < types[s].length; t++) {
                Activity screen = open(SCREENS[s], recipe(types[s][t]), "330", null);
                for (int b = 0; b < BARS.length; b++) {
                    // The message names the type and the bar index, so a failure tells which pair
                    // broke.
                    assertEquals(types[s][t] + " " + b, shown[t][b], screen.findViewById(BARS[b]).getVisibility() == View.VISIBLE);
                }
            }
        }
    }

    @Test
    public void buttonsSwitchLanguageAndFinish() {
        int[][] buttons = {{R.id.b1, R.id.b3, R.id.urdt, R.id.engr}, {R.id.b2, R.id.b3, R.id.romt, R.id.engr}};
        // b1, b2, urdt and romt switch to the other script's screen, while b3 and engr open json.
        // Every switch must carry Json and cod along unchanged.
        Class<?>[][] opens = {{Urdu.class, json.class, Urdu.class, json.class}, {roman.class, json.class, roman.class, json.class}};
        for (int s = 0; s < SCREENS.length; s++) {
            for (int b = 0; b < buttons[s].length; b++) {
                String json = recipe("Roman Urdu English");
                Activity screen = open(SCREENS[s], json, "330", "Desserts");
                screen.findViewById(buttons[s][b]).performClick();
                // A fresh screen is opened for every button because each click finishes the
                // screen.
                Intent next = shadowOf(screen).getNextStartedActivity();
                assertEquals(opens[s][b].getName(), next.getComponent().getClassName());
                assertEquals(json, next.getStringExtra("Json"));
                assertEquals("330", next.getStringExtra("cod"));
                assertTrue(screen.isFinishing());
            }
        }
    }

    @Test
    public void searchOpensTheCategoryOrClosesWithoutOne() {
        for (Class<?> s : SCREENS) {
            Activity screen = open(s, recipe("Roman Urdu"), "330", "Desserts");
            // Calls the menu handler directly with an item carrying the action id, with no
            // inflated menu.
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.action));
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(ProductList.class.getName(), next.getComponent().getClassName());
            assertEquals("Desserts", next.getStringExtra("product"));
            assertTrue(!screen.isFinishing());
            // With no category, the same action shows the no-connection toast and finishes the
            // screen instead of opening a list.
            screen = open(s, recipe("Roman Urdu"), "330", null);
            screen.onOptionsItemSelected(new RoboMenuItem(R.id.action));
            assertEquals("Internet Not Connected!", ShadowToast.getTextOfLatestToast());
            assertTrue(screen.isFinishing());
        }
    }

    /**
     * A dialog's context wraps the activity it was built for, so the base context tells which
     * screen owns it. ShadowDialog keeps every dialog shown in the test, so without this check the
     * first screen's popup would count for the second.
     */
    static boolean popupShownOn(Activity screen) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && ((ContextWrapper) dialog.getContext()).getBaseContext() == screen) return true;
        }
        return false;
    }

    @Test
    public void popupShowsOncePerDayAndCode() throws Exception {
        // The count key is this date followed by the code, so each day and code get their own key.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());
        for (Class<?> s : SCREENS) {
            // Using the class name as the code gives each screen a key no earlier run of this loop
            // wrote.
            String code = s.getSimpleName();
            final Activity first = open(s, recipe("Roman Urdu"), code, null);
            Wait.until(() -> popupShownOn(first));
            assertEquals(1, first.getSharedPreferences("MyPrefs", 0).getInt(today + code, 0));
            Activity second = open(s, recipe("Roman Urdu"), code, null);
            // Lets two seconds of wall time pass, 20 × 100 ms, before checking that no popup came.
            for (int i = 0; i < 20; i++) {
                Wait.until(() -> true);
                Thread.sleep(100);
            }
            assertTrue(!popupShownOn(second));
        }
    }

    @Test
    public void smsControlOpensTheSmsView() {
        for (Class<?> s : SCREENS) {
            Activity screen = open(s, recipe("Roman"), "330", null);
            ArrayList<View> controls = new ArrayList<View>();
            // Finds the control by its visible text rather than by id.
            screen.getWindow().getDecorView().findViewsWithText(controls, "SMS 9486", View.FIND_VIEWS_WITH_TEXT);
            controls.get(0).performClick();
            // The click must start an Intent whose data is the sms: URI for 9486.
            assertEquals("sms:9486", shadowOf(screen).getNextStartedActivity().getData().toString());
        }
    }

    @Test
    public void withoutDirectionTheScreenStaysEmpty() {
        for (Class<?> s : SCREENS) {
            // An empty JSON object has no Direction; the screen must open without crashing and
            // stay with an empty title and no step rows.
            Activity screen = open(s, "{}", "330", null);
            assertEquals("", text(screen, R.id.title4));
            assertEquals(0, ((LinearLayout) screen.findViewById(R.id.roman)).getChildCount());
        }
    }
}

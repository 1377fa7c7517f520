/*
 * Checks two small screens. samp puts a single text view reading "Lets Cook" at the root of its
 * content. The other screen sizes its "32" text to the largest size that still fits the display
 * width: the text must measure under the width now and reach it once one sp is added.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class SmallScreensTest {

    @Test
    public void sampShowsItsPopLayout() {
        samp screen = Robolectric.setupActivity(samp.class);
        TextView pop = (TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Lets Cook", pop.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textSizeIsTheLargestThatFitsTheWidth() {
        SoundCloudWebView screen = Robolectric.setupActivity(SoundCloudWebView.class);
        TextView text = (TextView) screen.findViewById(R.id.txt);
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        assertEquals("32", text.getText().toString());
        assertTrue(text.getPaint().measureText("32") < width);
        float size = text.getTextSize();
        // For a 1080 px wide display, "32" must measure under 1080 px now and at least 1080 px one
        // sp larger.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, size + TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 1, screen.getResources().getDisplayMetrics()));
        assertTrue(text.getPaint().measureText("32") >= width);
    }
}

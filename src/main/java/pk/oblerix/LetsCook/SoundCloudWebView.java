/*
 * Activity that shows the text "32" on the R.layout.sound screen, sized to about the screen width
 * in pixels. Two static helpers report the screen width and height in density-independent pixels.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

public class SoundCloudWebView extends Activity{
    final Context context=this;
    private Button button;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound);
        TextView text = (TextView) findViewById(R.id.txt);



        DisplayMetrics displaymetrics = getResources().getDisplayMetrics();
        int width = displaymetrics.widthPixels;
        text.setText("32");
        // Starts at 1 px, but setTextSize(float) in the loop uses scaled-pixel units, so each step
        // sets the size to i sp.
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, 1f);
        int i = 1;

        // grow the text until it no longer fits the screen width, then step back once
        while (text.getPaint().measureText("32") < width) {
            text.setTextSize(++i);
        }

        // --i returns to the last size at which "32" measured narrower than the screen.
        text.setTextSize(--i);

    }

    /**
     * Divides the pixel width by the density; e.g. 1080 px at density 2.625 is 411.4, rounded to
     * 411.
     */
    public static int getScreenWidthInDPs(Context context) {

        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(dm);

        return Math.round(((float) dm.widthPixels / dm.density));

    }

    /**
     * Same steps as getScreenWidthInDPs, using the pixel height.
     */
    public static int getScreenHeightInDPs(Context context) {

        DisplayMetrics dm = new DisplayMetrics();

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();

        display.getMetrics(dm);

        return Math.round(((float) dm.heightPixels / dm.density));

    }
}

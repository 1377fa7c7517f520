/*
 * Helpers for asynchronous results. until() alternates 100 ms of main looper time with 50 ms of
 * real sleep, so background threads get time to post their answers, and it fails the test through
 * an assertion if the condition still does not hold. picture() and colourOf() build on it to
 * compare loaded images with the served files.
 */
package pk.oblerix.LetsCook;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Volley and Picasso answer on their own threads through the main looper: runs it until the
 * condition holds, for 10 s at most.
 */
final class Wait {

    static void until(BooleanSupplier done) throws InterruptedException {
        // 200 rounds × 100 ms make up the 10 s of looper time; when the condition already holds,
        // no round runs.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Waits for Picasso to put a served picture into the view and returns it.
     */
    static Bitmap picture(final ImageView view) throws InterruptedException {
        // Matched by simple class name because Picasso's PicassoDrawable is not public. It extends
        // BitmapDrawable, which is why the cast below holds, and a placeholder of another class
        // does not count.
        until(() -> view.getDrawable() != null && view.getDrawable().getClass().getSimpleName().equals("PicassoDrawable"));
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /**
     * The colour of a solid-colour picture that the feed stand-in serves.
     */
    static int colourOf(String served) throws IOException {
        try (FileInputStream in = new FileInputStream("stubs/feed/recipes/" + served)) {
            // Reading pixel (0, 0) is enough only because the served picture is one solid colour.
            return BitmapFactory.decodeStream(in).getPixel(0, 0);
        }
    }
}

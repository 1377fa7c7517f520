/*
 * Replaces a static Typeface field by reflection, so later lookups of that default family get the
 * font loaded from assets.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;

import java.lang.reflect.Field;

/**
 * Puts a font from the assets in place of one of the framework's default typefaces.
 */
public class TypefaceUtil {

    /**
     * name is the Typeface field to replace, e.g. "SERIF"; assetPath the font file under assets.
     */
    public static void overrideFont(Context context, String name, String assetPath) {
        // Any failure, such as a missing asset or an unknown field name, is only logged, and the
        // field keeps its previous value.
        try {
            Typeface font = Typeface.createFromAsset(context.getAssets(), assetPath);
            // getDeclaredField needs the exact static field name; a wrong name throws
            // NoSuchFieldException, which the catch logs.
            Field field = Typeface.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, font);
        } catch (Exception e) {
            Log.e("TypefaceUtil", "Can not set " + name + " to " + assetPath, e);
        }
    }
}

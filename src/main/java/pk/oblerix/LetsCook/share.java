/*
 * Counts emails per calendar day in the MyPrefs preferences, keyed by the formatted date. Each new
 * day starts from zero, and earlier days' counts stay stored.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * The limit on emailing recipes: three a day.
 */
public class share {
    SharedPreferences prefs;

    public share(Context context) {
        prefs = context.getSharedPreferences("MyPrefs", Context.MODE_PRIVATE);
    }

    /**
     * True, and counted, for the first 3 calls of a day; false after.
     */
    public boolean Exists() {
        // The key uses the device's default time zone and locale, so the day boundary and month
        // names follow the device settings.
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(Calendar.getInstance().getTime());
        int sent = prefs.getInt(date, 0);
        if (sent >= 3) {
            return false;
        }
        // apply writes to disk asynchronously, but the in-memory value changes at once, so an
        // immediate fourth call already sees 3.
        prefs.edit().putInt(date, sent + 1).apply();
        return true;
    }
}

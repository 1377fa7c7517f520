/*
 * Keeps the favourite codes as one comma-joined string in the preferences file and under the key
 * that remove defines, so both classes share the same data. Every method reloads the list through
 * codes, changes that copy and writes the whole string back.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * The favourite recipe codes, joined by commas where remove reads them.
 */
public class shareprefrence {
    SharedPreferences sharedpreferences;

    public shareprefrence(Context context) {
        sharedpreferences = context.getSharedPreferences(remove.MyPREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Adds the code and returns true, or returns false when it is saved already.
     */
    public boolean savedata(String code) {
        // Example: with "101,205" stored, saving 205 returns false, while saving 300 stores
        // "101,205,300".
        ArrayList<String> codes = codes();
        if (codes.contains(code)) {
            return false;
        }
        codes.add(code);
        sharedpreferences.edit().putString(remove.Name, TextUtils.join(",", codes)).apply();
        return true;
    }

    public boolean ifExists(String code) {
        return codes().contains(code);
    }

    public void deldata(String code) {
        ArrayList<String> codes = codes();
        // Removes only the first match; a code that is not present leaves the list unchanged,
        // though it is still written back.
        codes.remove(code);
        sharedpreferences.edit().putString(remove.Name, TextUtils.join(",", codes)).apply();
    }

    private ArrayList<String> codes() {
        String s = sharedpreferences.getString(remove.Name, "");
        // A code that itself contains a comma would come back as two codes.
        return s.isEmpty() ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(s.split(",")));
    }
}

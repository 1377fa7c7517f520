/*
 * Passes the context and the ingredient strings straight to CustomAdapter and adds no behaviour of
 * its own.
 */
package pk.oblerix.LetsCook;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ingredient list of the Roman recipe screen.
 */
public class adapterroman extends CustomAdapter {

    public adapterroman(Context context, ArrayList<String> ingredients) {
        super(context, ingredients);
    }
}

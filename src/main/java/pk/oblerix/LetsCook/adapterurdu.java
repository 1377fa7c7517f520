/*
 * Passes the context and the ingredient strings straight to CustomAdapter and adds no behaviour of
 * its own.
 */
package pk.oblerix.LetsCook;

import android.content.Context;

import java.util.ArrayList;

/**
 * Ingredient list of the Urdu recipe screen.
 */
public class adapterurdu extends CustomAdapter {

    public adapterurdu(Context context, ArrayList<String> ingredients) {
        super(context, ingredients);
    }
}

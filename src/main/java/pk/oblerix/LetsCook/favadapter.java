/*
 * Wraps each saved recipe string in an Item and hands the list to MyAdapter with the
 * listview_layout row. Rows follow the array order, and a repeated string shows twice.
 */
package pk.oblerix.LetsCook;

import android.content.Context;

import java.util.ArrayList;

/**
 * Favourites list: one row per saved recipe code.
 */
public class favadapter extends MyAdapter {

    public favadapter(Context context, String[] recipies) {
        super(context, R.layout.listview_layout, items(recipies));
    }

    private static ArrayList<Item> items(String[] recipies) {
        ArrayList<Item> items = new ArrayList<Item>();
        for (String recipe : recipies) {
            items.add(new Item(recipe));
        }
        return items;
    }
}

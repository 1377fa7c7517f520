/*
 * Shows the recipes of the chosen categories from one remote JSON feed. onCreate reads the
 * category and ingredient filters from the starting intent and queues a single Volley GET. On
 * success, products turns the body into Product objects and the list gets a ProductListAdapter; on
 * failure the error is shown as a toast. products reads the feed's TITLES array for category
 * names, then the top-level array named by each one, and keeps a set of codes so a recipe listed
 * under several categories appears once.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Recipe list from the front feed, each recipe once. The categories come comma separated as
 * "cat", "product" or "ListViewClickedValue" (none: all); "TextBox" names ingredients, comma
 * separated, that the description must all hold.
 */
public class ProductList extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.product_list);
        final ListView list = (ListView) findViewById(R.id.list);
        Intent intent = getIntent();
        String cat = intent.getStringExtra("cat");
        // Keys are tried in order, so "cat" wins over "product", which wins over
        // "ListViewClickedValue". If none is set, categories stays null.
        if (cat == null) cat = intent.getStringExtra("product");
        if (cat == null) cat = intent.getStringExtra("ListViewClickedValue");
        final String categories = cat;
        final String ingredients = intent.getStringExtra("TextBox");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://recipes.example/apps/front.txt",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Volley delivers this callback on the main thread, so the adapter can be
                        // set directly; a body that fails to parse still arrives here, with
                        // whatever products were collected before the failure.
                        list.setAdapter(new ProductListAdapter(ProductList.this, products(response, categories, ingredients)));
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // The toast text is the error's toString, so it names the Volley error
                        // class.
                        Toast.makeText(ProductList.this, "" + error, Toast.LENGTH_SHORT).show();
                    }
                });
        // A new request queue is created on every onCreate.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Returns products in feed order: categories in TITLES order, and items in array order within
     * each. Any JSON failure ends parsing silently and returns what was gathered so far, so a body
     * that is no JSON object gives an empty list. Example: with categories "A,B" and TITLES A, C,
     * B, only A and then B are read, and an item with code 101 already kept under A is skipped
     * under B.
     */
    static ArrayList<Product> products(String response, String categories, String ingredients) {
        ArrayList<Product> products = new ArrayList<Product>();
        HashSet<String> codes = new HashSet<String>();
        // split keeps surrounding spaces, so "A, B" asks for " B" and a category named B will not
        // match.
        java.util.List<String> names = categories == null ? null : Arrays.asList(categories.split(","));
        try {
            JSONObject feed = new JSONObject(response);
            JSONArray titles = feed.getJSONArray("TITLES");
            for (int i = 0; i < titles.length(); i++) {
                String category = titles.getJSONObject(i).getString("Category");
                // Any category whose name contains AD is skipped even when requested. && binds
                // tighter than ||, so the name filter applies only when names is set.
                if (category.contains("AD") || names != null && !names.contains(category))
                    continue;
                // Each TITLES entry names a top-level key of the same feed that holds that
                // category's items.
                JSONArray items = feed.getJSONArray(category);
                for (int j = 0; j < items.length(); j++) {
                    JSONObject o = items.getJSONObject(j);
                    String description = o.optString("Description");
                    // The ingredient test runs first, so a recipe that fails it does not reserve
                    // its code. codes.add returns false for a code already kept, which drops the
                    // duplicate.
                    if (holdsAll(description, ingredients) && codes.add(o.getString("Code")))
                        products.add(new Product(j, 0, o.getString("Title"), description, o.getString("Code"),
                                o.optString("Mint"), o.optString("Ingredients"), o.optString("Serving")));
                }
            }
        } catch (Exception e) {
        }
        return products;
    }

    /**
     * Case-insensitive substring test of every comma-separated ingredient, where a null filter
     * passes everything. Example: "Chicken,rice" matches "Fried rice with chicken", while
     * "chicken, rice" searches for " rice" with its leading space.
     */
    private static boolean holdsAll(String description, String ingredients) {
        if (ingredients == null) return true;
        for (String ingredient : ingredients.split(",")) {
            if (!description.toLowerCase().contains(ingredient.toLowerCase())) return false;
        }
        return true;
    }
}

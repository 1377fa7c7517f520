/*
 * Shows one recipe from a JSON string passed in through the intent, using only the "Direction"
 * entries whose Type contains "Roman", and offers buttons that reopen the same recipe in the Urdu
 * or json screens. onCreate parses the data through fetch, then fills the title, timings, a
 * checkable list of steps, the photo and the ingredient list, and shows the switch row that
 * matches the Type string. The extras "Json", "cod" and "cate" are kept in fields and passed on
 * unchanged by every switch button. pop then fetches a remote popup config and uses addone, which
 * counts in SharedPreferences, to show the popup at most once a day per recipe code.
 */
package pk.oblerix.LetsCook;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class roman extends AppCompatActivity {
    share emailLimit;
    TextView rcp;
    String JsonResponse;
    Toolbar toolbar;
    Toolbar tool;
    /**
     * Category from the "cate" extra; the menu action needs it, and the switch buttons pass it on.
     */
    String cat;
    String summary;
    TextView categy;
    Context context;
    TextView mint;
    TextView ser;
    TextView count;
    LinearLayout layoutFirst;
    data json;
    LinearLayout oneb, threeb, twoengrom, tworomurd, thirdtyper;
    Button onebutt, romt, engr, urdt, romr;
    ImageView imageButton2;
    Button b1;
    Button b3;
    Button b2;
    Button b4;
    Button b5;
    Button b6;
    private AdView addp;
    /**
     * Static, so the most recent ingredient split is shared by every instance of this screen and
     * replaced on each recipe pass in onCreate.
     */
    public static String[] datos = {};
    public ArrayAdapter<String> lvAdapter;
    private ListView mListView1, mListView2;
    private PopupWindow pwindo;
    private AdView adView;
    private AdView addv;
    private RequestQueue mRequestQueue;
    /**
     * Name of the preference file where addone stores its daily counters.
     */
    public String MyPREF = "MyPrefs";
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * Recipe code from the "cod" extra; it is used in the image URL and the popup counter key, and
     * is passed on to the other screens.
     */
    String codes;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.roman);

        setupToolbar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(Color.parseColor("#98000000"));
        }
        // These extras are optional: without "cod" or "cate" the fields stay null, and the switch
        // buttons pass them on as null.
        Bundle codebundle = getIntent().getExtras();
        if (codebundle != null) {
            if (codebundle.getString("cod") != null && codebundle.getString("cod") != "") {
                codes = codebundle.getString("cod");
                // Shows the recipe code in a short toast whenever one was passed.
                Toast.makeText(this, codes, Toast.LENGTH_SHORT).show();
            }
        }

        if (codebundle != null) {
            if (codebundle.getString("cate") != null && codebundle.getString("cate") != "") {
                cat = codebundle.getString("cate");
            }
        }
        // Precondition: the starting intent must carry extras, and this Json string is the only
        // source of recipe data for the screen.
        String mes = getIntent().getExtras().getString("Json");
        MobileAds.initialize(this, "YOUR_ADMOB_APP_ID");
        // Each of the three banners gets its own newly built request.
        adView = (AdView) findViewById(R.id.adView);
        AdRequest banner = new AdRequest.Builder()
                .build();
        adView.loadAd(banner);
        addp = (AdView) findViewById(R.id.adViewprep);
        AdRequest prepRequest = new AdRequest.Builder()
                .build();
        addp.loadAd(prepRequest);
        addv = (AdView) findViewById(R.id.adViewing);
        AdRequest ingredientsRequest = new AdRequest.Builder()
                .build();
        addv.loadAd(ingredientsRequest);
        // Kept so the switch buttons can pass the same JSON on without rebuilding it.
        JsonResponse = mes;
        // fetch returns null if the text is not JSON or has no "Direction" array. length() below
        // then throws, the outer catch absorbs it, and the layout stays as inflated.
        JSONArray directions = fetch(mes, "Direction");

        try {

            for (int i = 0; i < directions.length(); i++) {

                JSONObject direction = (JSONObject) directions.get(i);
                // The Type string also works as the key of the recipe array. For example, Type
                // "Roman English" reads the array stored under "Roman English".
                if (direction.getString("Type").contains("Roman")) {
                    JSONArray recipes = fetch(mes, direction.getString("Type"));


                    // With several recipes in the array, each pass overwrites the same views, so
                    // the last one is shown. Step rows, listeners and pop calls build up with
                    // every pass.
                    for (int j = 0; j < recipes.length(); j++) {

                        JSONObject recipe = (JSONObject) recipes.get(j);
                        summary = recipe.getString("Title");
                        String minutes = recipe.getString("Mint");
                        // Final so the click listener below can capture it.
                        final String category = recipe.getString("category");
                        String totals = recipe.getString("Totaling");
                        String servings = recipe.getString("Serving");
                        String preparation = recipe.getString("Preparation");
                        String ingredients = recipe.getString("Ingredients");
                        rcp = (TextView) findViewById(R.id.title4);
                        rcp.setText(summary);
                        rcp.setSelected(true);
                        layoutFirst = (LinearLayout) findViewById(R.id.content_card);
                        mint = (TextView) findViewById(R.id.textView1);
                        ser = (TextView) findViewById(R.id.textView2);
                        count = (TextView) findViewById(R.id.textView3);
                        mint.setText(minutes);
                        ser.setText(servings);
                        count.setText(totals);
                        categy = (TextView) findViewById(R.id.categy);
                        categy.setText(category);
                        // Tapping the category opens ProductList with the extra key "cat". The
                        // menu action uses the key "product" instead.
                        categy.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent in = new Intent(roman.this, ProductList.class);
                                in.putExtra("cat", category);
                                startActivity(in);
                            }
                        });
                        LayoutInflater in = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout stepsLayout=(LinearLayout)findViewById(R.id.roman);
                        // Each sentence of the preparation text becomes its own checkable row
                        String s = preparation.replaceAll(":", "");
                        // Splits on literal periods. For example, "Boil water: stir. Serve." loses
                        // its colon, becomes ["Boil water stir", " Serve"], and shows as "Boil
                        // water stir." and "Serve.". split drops trailing empty pieces, but two
                        // adjacent periods give a row that holds only ".".
                        String[] parts = s.split("[.]");
                        for (int k = 0; k < parts.length; k++) {
                            // This inflate only tests for non-null; the row that is added is the
                            // fresh one inflated on the next line.
                            if (in.inflate(R.layout.textroman, null) != null) {
                                View v1 = in.inflate(R.layout.textroman, null);
                                final CheckBox cbb;

                                if (v1 != null) {
                                    final TextView tvv;
                                    tvv = (TextView) v1.findViewById(R.id.hellotext);
                                    cbb = (CheckBox) v1.findViewById(R.id.name1);
                                    // Both views get the step index as id and as a string tag. For
                                    // example, the third step gets id 2 and tag "2".
                                    cbb.setId(k);
                                    tvv.setId(k);
                                    tvv.setTag("" + k);
                                    cbb.setTag("" + k);
                                    tvv.setText(parts[k].trim() + ".");
                                    // Tapping the sentence forwards to the checkbox, so the text
                                    // toggles its box too.
                                    tvv.setOnClickListener(new View.OnClickListener() {

                                        @Override
                                        public void onClick(View v) {
                                            cbb.performClick();
                                        }
                                    });

                                    // The typeface is loaded from assets again for each row.
                                    tvv.setTypeface(Typeface.createFromAsset(getAssets(), "font/Roboto-Medium.ttf"));
                                    tvv.setTextColor(Color.BLACK);
                                    stepsLayout.addView(v1);
                                }
                            }
                        }

                        thirdtyper = (LinearLayout) findViewById(R.id.thirdper);
                        imageButton2 = (ImageView) findViewById(R.id.photo_image);
                        // The image URL uses codes, which is null when no "cod" extra was passed.
                        Picasso.with(this).load("https://recipes-host.example/recipes/large/" + codes + ".jpg").into(imageButton2);
                        DisplayMetrics metrics = getResources().getDisplayMetrics();
                        double percentage = 0.3;
                        // The photo area is 30% of the screen height. For example, a 1920 px
                        // screen gives (int) 576.0 = 576 px.
                        int height = (int) (metrics.heightPixels * percentage);
                        LinearLayout.LayoutParams finalParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, height);
                        thirdtyper.setLayoutParams(finalParams);
                        oneb = (LinearLayout) findViewById(R.id.onebutton);
                        onebutt = (Button) findViewById(R.id.onebut);
                        threeb = (LinearLayout) findViewById(R.id.threebutton);
                        b3 = (Button) findViewById(R.id.b3);
                        b1 = (Button) findViewById(R.id.b1);
                        b2 = (Button) findViewById(R.id.b2);
                        tworomurd = (LinearLayout) findViewById(R.id.tworomurd);
                        romt = (Button) findViewById(R.id.romt);
                        urdt = (Button) findViewById(R.id.urdt);
                        twoengrom = (LinearLayout) findViewById(R.id.twoengrom);
                        engr = (Button) findViewById(R.id.engr);
                        romr = (Button) findViewById(R.id.romr);
                        // Type always contains "Roman" here, so plain "Roman" shows oneb, "Roman
                        // Urdu" shows tworomurd and "Roman English" shows twoengrom. A Type
                        // holding all three words shows threeb plus both two-button rows, since
                        // each check runs on its own. Nothing here hides a row again.
                        if (!(direction.getString("Type").contains("Urdu") || direction.getString("Type").contains("English"))) {
                            oneb.setVisibility(View.VISIBLE);
                        }

                        if (direction.getString("Type").contains("English") && (direction.getString("Type").contains("Urdu")) && (direction.getString("Type").contains("Roman")))
                            threeb.setVisibility(View.VISIBLE);
                        if (direction.getString("Type").contains("Roman") && direction.getString("Type").contains("English"))
                            twoengrom.setVisibility(View.VISIBLE);

                        if (direction.getString("Type").contains("Roman") && direction.getString("Type").contains("Urdu"))
                            tworomurd.setVisibility(View.VISIBLE);


                        // Opens the Urdu screen with the full JSON, code and category, then
                        // finishes this one so Back does not return to it. b1 does the same, and
                        // engr and b3 open the json screen the same way.
                        urdt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(getApplicationContext(), Urdu.class);
                                myIntent.putExtra("Json", JsonResponse);
                                myIntent.putExtra("cod", codes);
                                myIntent.putExtra("cate", cat);
                                roman.this.startActivity(myIntent);
                                roman.this.finish();
                            }
                        });
                        engr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(getApplicationContext(), json.class);
                                myIntent.putExtra("Json", JsonResponse);
                                myIntent.putExtra("cod", codes);
                                myIntent.putExtra("cate", cat);
                                roman.this.startActivity(myIntent);
                                roman.this.finish();
                            }
                        });

                        b1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(getApplicationContext(), Urdu.class);
                                myIntent.putExtra("Json", JsonResponse);
                                myIntent.putExtra("cod", codes);
                                myIntent.putExtra("cate", cat);
                                roman.this.startActivity(myIntent);
                                roman.this.finish();

                            }
                        });

                        b3.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                Intent myIntent = new Intent(getApplicationContext(), json.class);
                                myIntent.putExtra("Json", JsonResponse);
                                myIntent.putExtra("cod", codes);
                                myIntent.putExtra("cate", cat);
                                roman.this.startActivity(myIntent);
                                roman.this.finish();


                            }
                        });
                        // context must be set before pop(), because addone reads SharedPreferences
                        // through it and the popup Dialog is built on it.
                        context = this;
                        // Runs once per recipe pass, and each call starts its own request queue.
                        pop();
                        mListView1 = (ListView) findViewById(R.id.listView1);

                        try {
                            // Comma-separated ingredients become list rows. For example, "rice,
                            // salt" gives "rice" and " salt", with the leading space kept.
                            datos = ingredients.split(",");
                            ArrayList<String> items = new ArrayList<String>();
                            if ((datos != null) && (datos.length > 0)) {
                                for (int i1 = 0; i1 < datos.length; i1++) {
                                    items.add(datos[i1]);
                                    System.out.println("Output:  " + datos[i1]);

                                    // A new adapter holding the items so far is built and set on
                                    // every pass. Only the last one, holding every item, stays on
                                    // the list.
                                    adapterroman lvAdapter =
                                            new adapterroman(this, items);
                                    mListView1.setAdapter(lvAdapter);
                                }
                                // Runs once the final adapter is in place, so the height covers
                                // all rows.
                                setDynamicHeight(mListView1);
                            }
                        } catch (Exception e) {
                            // Errors in the ingredient list are only printed, so the rest of the
                            // screen is still filled.
                            System.out.println("Exception: " + e.toString());
                        }


                    }

                }

            }
        } catch (Exception g) {

        }
    }

    /**
     * Parses the whole string again on each call. It returns null when the text is not a JSON
     * object or the key is missing or not an array, so callers must handle null.
     */
    public JSONArray fetch(String mes, String key) {
        try {
            return new JSONObject(mes).getJSONArray(key);
        } catch (Exception e) {
            return null;
        }
    }


    /**
     * The View parameter lets a layout onClick attribute call this. It opens the app that handles
     * sms: URIs with the fixed recipient filled in.
     */
    public void sendSMS(View v) {

        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "9486", null)));

    }


    // Sizes the list view to the full height of all its rows
    public static void setDynamicHeight(ListView myListView) {
        ListAdapter myListAdapter = myListView.getAdapter();
        if (myListAdapter == null) {
            return;
        }
        int totalHeight = 0;
        // Rows are measured against the list's current width, which is 0 before the first layout
        // pass.
        int size = View.MeasureSpec.makeMeasureSpec(myListView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < myListAdapter.getCount(); i++) {
            // A null convertView makes the adapter build a fresh row for each measurement.
            View listItem = myListAdapter.getView(i, null, myListView);
            listItem.measure(size, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        android.view.ViewGroup.LayoutParams params = myListView.getLayoutParams();
        // Adds one divider between each pair of rows, e.g. 5 rows of 100 px with 2 px dividers
        // give 508 px; with no rows it gives 0.
        params.height = totalHeight + (myListView.getDividerHeight() * Math.max(myListAdapter.getCount() - 1, 0));
        myListView.setLayoutParams(params);

        myListView.requestLayout();
    }


    /**
     * Must run after setContentView, since it looks the toolbar up in the inflated layout. The up
     * arrow it enables is handled as Back in onOptionsItemSelected.
     */
    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.photo_tl);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action item opens ProductList with the extra "product" when a category is known.
        // Without one it shows a toast and falls through to the back handling below.
        if (item.getItemId() == R.id.action) {
            if (cat != null && !cat.isEmpty()) {
                Intent myIntent = new Intent(this, ProductList.class);
                myIntent.putExtra("product", cat);
                startActivity(myIntent);
                return true;
            }
            Toast.makeText(this, "Internet Not Connected!", Toast.LENGTH_LONG).show();
        }
        // Every other item, including the toolbar up arrow, closes this screen.
        onBackPressed();
        finish();
        return true;
    }


    @Override
    public void onBackPressed() {
        // The default back handling runs first; finish then ends the screen.
        super.onBackPressed();
        finish();
    }


    public void pop() {
        // Each call builds and starts a new queue with a 5 MB (5 × 1024 × 1024 = 5242880 bytes)
        // disk cache in the app cache directory.
        DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 5242880);
        BasicNetwork network = new BasicNetwork(new HurlStack());
        mRequestQueue = new RequestQueue(cache, network);
        mRequestQueue.start();
        // The response body must be a JSON object with an "Ads" array.
        StringRequest popupRequest = new StringRequest(Request.Method.GET, "http://recipes-host.example/apps/prep.txt", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The Dialog is built before any checks. When nothing is shown, dismiss is called
                // on a dialog that was never shown.
                final Dialog dialog = new Dialog(roman.this.context);
                if (response != null) {
                    try {
                        // A missing "Ads" key or a non-JSON body throws JSONException, which is
                        // only logged. An empty array shows nothing and never calls addone.
                        JSONArray ads = new JSONObject(response).getJSONArray("Ads");
                        for (int i = 0; i < ads.length(); i++) {
                            // The entry's fields are not read, but an entry that is not an object
                            // still throws and ends the loop through the catch.
                            ads.getJSONObject(i);
                            // The popup shows at most once per day for this recipe code, however
                            // many entries the "Ads" array holds: the loop ends once it is shown.
                            if (roman.this.addone()) {
                                // The no-title feature has to be requested before setContentView,
                                // which is why it comes first.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog.setContentView(R.layout.popup);
                                ((ImageView) dialog.findViewById(R.id.imageView1)).setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // The close image is the only dismiss control wired here.
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                            } else {
                                dialog.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            // Network errors are ignored, so neither a popup nor a message appears.
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        }) {
            // Decodes the body as UTF-8 whatever charset the response declares. If decoding fails,
            // null is delivered and onResponse dismisses without showing anything.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    parsed = null;
                }
                // The response's cache headers decide how long the disk cache keeps the body.
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        // Adding the request sends it. Volley delivers the response later on the main thread,
        // after onCreate has returned.
        mRequestQueue.add(popupRequest);
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        // The close item is hidden on this screen; only the action item and the up arrow remain in
        // use.
        menu.findItem(R.id.close).setVisible(false);
        Drawable icon = menu.findItem(R.id.action).getIcon();
        // SRC_IN paints the icon white while keeping its shape.
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        menu.findItem(R.id.action).setIcon(icon);
        return true;
    }


    // Returns true only the first time it is called for this recipe code on the current day
    public boolean addone() {
        Calendar calendar = Calendar.getInstance();
        // The key is the date in dd-MMM-yyyy form, with the month name from the default locale,
        // followed by codes. A null codes adds "null" to the key, so every recipe without a code
        // shares one daily counter.
        String today = new SimpleDateFormat("dd-MMM-yyyy").format(calendar.getTime());
        SharedPreferences prefs = context.getSharedPreferences(MyPREF, Context.MODE_PRIVATE);
        int shown = prefs.getInt(today + codes, 0);
        // A new day or a new code gives a fresh key with count 0. The first call returns true and
        // stores 1, and every later call that day returns false.
        if (shown < 1) {
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt(today + codes, shown + 1);
            // apply writes to disk in the background, but the in-memory value changes at once, so
            // the next addone call in the same loop already sees 1.
            editor.apply();
            return true;
        }
        return false;
    }

}

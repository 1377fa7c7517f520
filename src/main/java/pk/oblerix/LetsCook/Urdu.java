/*
 * Shows the Urdu version of a recipe from a JSON string passed in the launching intent. onCreate
 * reads the intent extras, loads three banner ads, and looks in the "Direction" array for types
 * containing "Urdu". For each match it fills the title, timing, serving and category views, adds
 * one checkable row per preparation sentence, loads the photo, and shows the buttons that switch
 * to the other language screens (roman and json). It then calls pop() and fills the ingredients
 * list. pop() fetches a remote ads file and shows a popup only when addone() allows it, at most
 * once per day for each recipe code. addone() reads the shared context field, which is set just
 * before pop().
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

public class Urdu extends AppCompatActivity {
    private AdView adView,addp,addv;
    /**
     * Holds the comma-split ingredients of the last recipe shown. Because it is static, every
     * instance shares it and each new screen overwrites it.
     */
    public static String[] datos =new String[0];
    private ListView mListView1,mListView2;
    public ArrayAdapter<String> lvAdapter;
    private RequestQueue mRequestQueue;
    LinearLayout twoengrom;
    LinearLayout tworomurd;
    /**
     * A copy of the intent's JSON string, forwarded unchanged when switching to another language
     * screen.
     */
    String JsonResponse;
    /**
     * codes comes from the "cod" extra and is used in the photo URL and in the popup's daily
     * preference key. cat comes from "cate" and is forwarded to the other screens and used by the
     * toolbar action.
     */
    String summary,cat,codes;
    LinearLayout layoutFirst;
    LinearLayout thirdtyper;
    LinearLayout oneb,threeb;
    Button onebutt;
    /**
     * Assigned in onCreate right before pop(), because both the popup dialog and addone() read it.
     */
    Context context;
    TextView rcp;
    TextView mint,ser,count,categy;
    data json;
    share emailLimit;
    ImageView imageButton2;
    Toolbar tool,toolbar;
    Button romt,b4,b1,b2,b3,b5,engr,urdr,urdt,b6;
    private PopupWindow pwindo;
    /**
     * Name of the preferences file that holds the per-day popup counters written by addone().
     */
    public String MyPREF = "MyPrefs";
    int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.urdu);
        // setup Toolbar
        setupToolbar();
        // The window status-bar calls below exist only from API 21 onward, so older devices keep
        // the default bar.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
        {
            Window window = getWindow();
            // The status-bar colour only takes effect when the window draws system bar backgrounds
            // and the translucent status flag is cleared, hence both flag calls come first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.parseColor("#98000000"));
        }
        Bundle extra=this.getIntent().getExtras();
        // If there is no "cod" extra, codes stays null, and the photo URL and popup key are built
        // with that null.
        if(extra!=null && extra.getString("cod") !=null && extra.getString("cod")!="") {
            codes = extra.getString("cod");
            Toast.makeText(this, codes, Toast.LENGTH_SHORT).show();
        }
        if(extra!=null && extra.getString("cate") !=null && extra.getString("cate")!="") {
            cat = extra.getString("cate");
        }
        // The whole screen is built from this string. The outer catch at the end of onCreate
        // swallows any exception thrown while parsing the rest of the recipe content.
        final String Json = getIntent().getExtras().getString("Json");
        // Each of the three banners gets its own AdRequest and loads independently.
        MobileAds.initialize(this,"YOUR_ADMOB_APP_ID");
        adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        addp = findViewById(R.id.adViewprep);
        AdRequest adRequest1 = new AdRequest.Builder().build();
        addp.loadAd(adRequest1);
        addv = findViewById(R.id.adViewing);
        AdRequest adRequest2 = new AdRequest.Builder().build();
        addv.loadAd(adRequest2);
        JsonResponse = Json;
        JSONObject direction = null;
        // fetch returns null on bad JSON or a missing key. The loop then throws on
        // directions.length(), the outer catch swallows it, and the recipe content is not filled
        // in.
        JSONArray directions = fetch(Json, "Direction");
        String preparation = "";
        String ingredients = "";
        try {
            for (int i = 0; i < directions.length(); i++) {
                JSONArray recipes = null;
                direction = (JSONObject) directions.get(i);
                String type = direction.getString("Type");
                // A Type such as "English Urdu Roman" matches here, and the Type string itself is
                // used as the key of the array holding the recipe rows.
                if (type.contains("Urdu")) {
                    String title = "", minutes = "", total = "", serving = "";
                    recipes = fetch(Json, type);
                    // Every entry writes to the same views, so the last entry's title, times and
                    // category stay visible, while its preparation rows are appended after those
                    // of earlier entries.
                    for (int j = 0; j < recipes.length(); j++) {
                        JSONObject recipe = (JSONObject) recipes.get(j);
                        title = recipe.getString("Title");
                        summary=title;
                        minutes = recipe.getString("Mint");
                        // Declared final because the category click listener below captures it.
                        final String category = recipe.getString("category");
                        total = recipe.getString("Totaling");
                        serving = recipe.getString("Serving");
                        preparation = recipe.getString("Preparation");
                        ingredients = recipe.getString("Ingredients");
                        rcp = findViewById(R.id.title4);
                        rcp.setText(title);
                        rcp.setSelected(true);
                        layoutFirst = findViewById(R.id.content_card);
                        mint = findViewById(R.id.textView1);
                        ser = findViewById(R.id.textView2);
                        count = findViewById( R.id.textView3);
                        mint.setText(minutes);
                        ser.setText(serving);
                        count.setText(total);
                        categy = findViewById(R.id.categy);
                        categy.setText(category);
                        // Tapping the category opens ProductList with that category under the
                        // "cat" extra.
                        categy.setOnClickListener(new View.OnClickListener() {
                                                      @Override
                                                      public void onClick(View view) {
                                                          Intent a=new Intent(Urdu.this,ProductList.class);
                                                          a.putExtra("cat",category);
                                                          startActivity(a);
                                                      }
                                                  }
                        );
                        LayoutInflater inflater = (LayoutInflater) getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        LinearLayout mLinear = (LinearLayout)findViewById(R.id.roman);
                        // Colons are dropped, then the text is split on periods. For example,
                        // "Boil: water. Add salt." gives "Boil water" and " Add salt", which
                        // become rows "Boil water." and "Add salt.". Text with no period yields a
                        // single row.
                        String stepsText= preparation.replaceAll(":","");
                        String[] steps = stepsText.split("[.]");
                        int size=steps.length;
                        int k =0;
                        while(k<size){
                            View addView = null;
                            if(inflater.inflate(R.layout.texturdu, null)!=null) {
                                addView = inflater.inflate(R.layout.texturdu, null);
                                if(addView!=null) {
                                    final TextView nameTextView = (TextView) addView.findViewById(R.id.nameuru);
                                    final CheckBox chk=(CheckBox)addView.findViewById(R.id.nae1);
                                    // The checkbox and text in row k both get id k and tag "k", so
                                    // ids repeat between the two views of a row but differ from
                                    // row to row.
                                    chk.setId(k);
                                    nameTextView.setId(k);
                                    nameTextView.setTag(""+k);
                                    chk.setTag(""+k);

                                    nameTextView.setText(steps[k].trim()+".");
                                    // Tapping the step text toggles its checkbox, so the whole row
                                    // acts as one tick target.
                                    nameTextView.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                chk.performClick();
                                            }
                                    });
                                    // The font is loaded from assets again for every row.
                                    nameTextView.setTypeface(Typeface.createFromAsset(getAssets(),"font/Roboto-Medium.ttf"));
                                    nameTextView.setTextColor(Color.BLACK);
                                    mLinear.addView(addView);
                                }
                            }
                            k++;
                        }
                        thirdtyper=findViewById(R.id.thirdper);
                        imageButton2 = findViewById(R.id.photo_image);
                        // The photo URL is derived from the recipe code, so each code maps to one
                        // image file.
                        String url ="https://recipes.example/recipes/large/" + codes + ".jpg";
                        Picasso.with(this).load(url).into(imageButton2);
                        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
                        // The photo header takes 30% of the screen height. For example, a 1920 px
                        // tall screen gives (int)(1920 * 0.30) = 576 px.
                        double percentage = 0.30;
                        int imageViewHeight = (int) ((displayMetrics.heightPixels * percentage));
                        thirdtyper.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageViewHeight));
                        oneb=findViewById(R.id.onebutton);
                        onebutt=findViewById(R.id.onebut);
                        threeb=findViewById(R.id.threebutton);
                        b3=findViewById(R.id.b3);
                        b1=findViewById(R.id.b1);
                        b2=findViewById(R.id.b2);
                        tworomurd=findViewById(R.id.tworomurd);
                        romt=findViewById(R.id.romt);
                        urdt=findViewById(R.id.urdt);
                        twoengrom=findViewById(R.id.twoengrom);
                        engr=findViewById(R.id.engr);
                        urdr=findViewById(R.id.urdr);
                        // These checks are not exclusive. "Urdu" alone shows only oneb. "English
                        // Roman Urdu" shows threeb, twoengrom and tworomurd together. "Urdu
                        // English" shows only twoengrom.
                        if((!(direction.getString("Type").contains("Roman")))&&(!(direction.getString("Type").contains("English")))){
                            oneb.setVisibility(View.VISIBLE);
                        }
                        if((direction.getString("Type").contains("English"))&&(direction.getString("Type").contains("Urdu"))&&(direction.getString("Type").contains("Roman"))) {
                            threeb.setVisibility(View.VISIBLE);
                        }
                        if((direction.getString("Type").contains("Urdu"))&&(direction.getString("Type").contains("English"))){
                            twoengrom.setVisibility(View.VISIBLE);
                        }
                        if((direction.getString("Type").contains("Roman"))&&(direction.getString("Type").contains("Urdu"))){
                            tworomurd.setVisibility(View.VISIBLE);
                        }
                        // romt and b2 both open roman, and engr and b3 both open json. Each passes
                        // the same three extras and finishes this screen, so back does not return
                        // here.
                        romt.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getApplicationContext(), roman.class);
                                intent.putExtra("Json",JsonResponse);
                                intent.putExtra("cod",codes);
                                intent.putExtra("cate",cat);
                                startActivity(intent);
                                finish();
                            }
                        });
                        engr.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getApplicationContext(), json.class);
                                intent.putExtra("Json",JsonResponse);
                                intent.putExtra("cod",codes);
                                intent.putExtra("cate",cat);
                                startActivity(intent);
                                finish();
                            }
                        });
                        b2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getApplicationContext(), roman.class);
                                intent.putExtra("Json",JsonResponse);
                                intent.putExtra("cod",codes);
                                intent.putExtra("cate",cat);
                                startActivity(intent);
                                finish();
                            }
                        });
                        b3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent=new Intent(getApplicationContext(), json.class);
                                intent.putExtra("Json",JsonResponse);
                                intent.putExtra("cod",codes);
                                intent.putExtra("cate",cat);
                                startActivity(intent);
                                finish();
                            }
                        });
                        // pop() is started once per matching recipe entry, and each call builds
                        // its own request queue.
                        context= this;
                        pop();
                        mListView1 = (ListView) findViewById(R.id.listView1);
                        // split the ingredients and show them in the list
                        try {
                            String delims=",";
                            // Splitting on commas turns "rice,salt,oil" into three rows. An empty
                            // ingredients string still splits into one empty item, giving one
                            // blank row.
                            datos = ingredients.split(delims);
                            final ArrayList<String> Lista = new ArrayList<String>();
                            if (datos != null) {
                                if (datos.length > 0) {
                                    for (int index = 0; index < datos.length; index++) {
                                        Lista.add(datos[index]);
                                        System.out.println("Output:  " + datos[index]);
                                        // The adapter is replaced on every pass with the growing
                                        // list, so the adapter left after the loop holds all the
                                        // items.
                                        mListView1.setAdapter(new adapterurdu(this, Lista));
                                    }
                                    // Sizes the list to its full content height after the final
                                    // adapter is set, so every ingredient is laid out without the
                                    // list scrolling on its own.
                                    setDynamicHeight(mListView1);
                                }
                            }
                        } catch (Exception e1) {
                            System.out.println("Exception: " + e1.toString());
                        }
                    }
                }
            }
        } catch (Exception ex) {
        }
    }
    /**
     * Parses the string afresh on each call and returns the array stored under the given key. Any
     * failure, such as bad JSON, a missing key or a non-array value, returns null instead of
     * throwing.
     */
    public JSONArray fetch(String data, String value) {
        JSONArray ja = null;
        try {
            JSONObject jsonRootObject = new JSONObject(data);
            ja = jsonRootObject.getJSONArray(value);
        } catch (Exception e) {

        }
        return ja;
    }
    /**
     * Opens the device's messaging handler addressed to a fixed number through an sms: URI.
     */
    public void sendSMS(View view) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "9486", null));
        startActivity(intent);

    }
    /**
     * Sets the list height to the sum of its measured rows plus the dividers between them. For
     * example, three 40 px rows with 2 px dividers give 120 + 2 * 2 = 124 px, and an empty adapter
     * gives 0.
     */
    public static void setDynamicHeight(ListView listView) {
        ListAdapter myListAdapter = listView.getAdapter();
        if (myListAdapter == null) {
            // nothing to measure
            return;
        }
        // add up the heights of all items
        int totalHeight = 0;
        // In UNSPECIFIED mode the list width is only a hint, so rows are measured at their natural
        // width.
        final int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.UNSPECIFIED);
        for (int size = 0; size< myListAdapter.getCount(); size++) {
            // Passing a null convertView makes the adapter create a fresh row for each
            // measurement.
            View listItem = myListAdapter.getView(size, null, listView);
            listItem.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            totalHeight += listItem.getMeasuredHeight();
        }
        // make the list tall enough to show every item
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * Math.max(myListAdapter.getCount() - 1, 0));
        listView.setLayoutParams(params);
        listView.requestLayout();
    }
    /**
     * Must run after setContentView because it looks up the toolbar in the inflated layout. It
     * hides the title and shows the up arrow.
     */
    void setupToolbar() {
        toolbar = (Toolbar) findViewById(R.id.photo_tl);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The action item opens ProductList with cat under "product" when cat is non-empty.
        // Otherwise it shows a toast and falls through to going back. Every other item, including
        // up, goes back.
        switch(item.getItemId())
        {
            case R.id.action:
                if(cat != null && !cat.isEmpty()){
                    Intent intent = new Intent(Urdu.this, ProductList.class);
                    intent.putExtra("product",cat);
                    startActivity(intent);
                    return true;
                }else
                {
                    Toast.makeText(this, "Internet Not Connected!",
                            Toast.LENGTH_LONG).show();
                }
        }
        onBackPressed();
        finish();
        return true;
    }

    /**
     * Finishes explicitly after the default back handling, so this screen is closed rather than
     * kept on the stack.
     */
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    public void pop(){
        // The disk cache holds up to 1024 * 1024 * 5 = 5,242,880 bytes in the app cache directory.
        DiskBasedCache cache = new DiskBasedCache(getCacheDir(), 1024 * 1024 * 5);
        BasicNetwork network = new BasicNetwork(new HurlStack());
        mRequestQueue = new RequestQueue(cache, network);
        mRequestQueue.start();
        StringRequest request = new StringRequest(Request.Method.GET, "http://recipes.example/apps/prep.txt", new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // A new dialog is created for each response. It is only set up and shown inside
                // the loop when addone() returns true.
                final Dialog dialog = new Dialog(context);
                if(response!=null) {
                    try {
                        JSONObject jsonRootObject = new JSONObject(response);
                        JSONArray jsonArray = jsonRootObject.getJSONArray("Ads");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            jsonArray.getJSONObject(i);
                            // The dialog is shown only when addone() allows it. One ads entry is
                            // enough to spend the day's allowance, so the loop ends once it is
                            // shown.
                            if(addone()){
                                // The no-title feature has to be requested before setContentView,
                                // which Android requires for window features.
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                // The transparent background leaves only the popup layout visible.
                                // Its image closes the dialog when tapped.
                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                                dialog.setContentView(R.layout.popup);
                                ImageView imageButton = (ImageView) dialog.findViewById(R.id.imageView1);
                                imageButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        dialog.dismiss();
                                    }
                                });
                                dialog.show();
                                break;
                            }
                            else{
                                // When addone() refuses, the unshown dialog is dismissed and the
                                // loop moves on. Later entries call addone() again and are also
                                // refused, because the stored count is already 1.
                                dialog.dismiss();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{
                    dialog.dismiss();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        }) {
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String parsed;
                try {
                    parsed = new String(response.data, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    parsed = null;
                    e.printStackTrace();
                }
                return Response.success(parsed, HttpHeaderParser.parseCacheHeaders(response));
            }
        };
        mRequestQueue.add(request);
    }
   /**
    * Hides the close item and tints the action icon white so it shows on the toolbar.
    */
   public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        menu.findItem(R.id.close).setVisible(false);
        Drawable icon = menu.findItem(R.id.action).getIcon();
        icon.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        menu.findItem(R.id.action).setIcon(icon);
        return true;
    }
    /**
     * Returns true only on the first call for a given day and recipe code, and false afterwards.
     * The key is the formatted day followed by the code, and its counter goes from 0 to 1 and then
     * stays there.
     */
    public boolean addone() {
        Calendar now = Calendar.getInstance();
        // SimpleDateFormat uses the default locale, so the month abbreviation, and with it the
        // key, depends on the device language.
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("dd-MMM-yyyy"); // day, abbreviated month, year
        String date=simpleDateformat.format(now.getTime());
        SharedPreferences prefs = context.getSharedPreferences(MyPREF,Context.MODE_PRIVATE);
        int shown = prefs.getInt(date+codes, 0); //0 is the default value
        boolean first=false;
        if(shown < 1) {
            SharedPreferences.Editor editor = prefs.edit();
            shown++;
            editor.putInt(date+codes, shown); // value to store
            // apply() updates the in-memory preferences at once, so a second call in the same loop
            // already sees 1, even though the disk write happens later.
            editor.apply();
            first=true;
        }
        return first;
    }

}

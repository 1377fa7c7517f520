/*
 * Downloads a recipe feed with Volley each time the activity is created, shows a blocking progress
 * dialog until it arrives, then fills a recipe screen from it. The response listener parses the
 * JSON text and picks the "Direction" entries whose "Type" contains "English". For each recipe in
 * such a section it writes title, time, servings and total into text views, adds one checkable row
 * per sentence of the preparation, and lists the ingredients. The same pass wires buttons that
 * forward the raw response plus the Urdu or Roman recipe fields to other screens, share the recipe
 * by email, or open messaging; fetch re-parses the whole response each time it pulls one named
 * array.
 */
package pk.oblerix.LetsCook;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Activity whose views exist only after the response arrives: every findViewById in the listener
 * runs after setContentView there, so fields such as rcp or mainButton stay null until then, and
 * stay null for good when the request fails.
 */
public class json extends AppCompatActivity {
    Button mainButton;
    Button romanButton;
    Button urduButton;
    ProgressBar progressBar;




    TextView rcp;
    TextView ser;
    TextView count;
    TextView mint;



    Toolbar toolbar;
    /**
     * Rebuilt for each recipe in the pass; the last one built is the one left on mListView1.
     */
    public ArrayAdapter<String> lvAdapter;
    /**
     * Set to this activity during the recipe pass and used as the context of the ingredients
     * adapter.
     */
    Context context;
    Button emailButton,smsButton,b6;
    ImageView imageButton2;
    /**
     * Recreated on every email tap; only its Exists() result decides whether the share intent is
     * sent.
     */
    share emailLimit;
    /**
     * Static, so one array is shared by every instance of this activity and readable from other
     * classes; each recipe pass replaces it with that recipe's ingredients split on commas.
     */
    public  static String[] datos = new String[]{};



    @Override

    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // Non-cancelable dialog covers the screen until the response or a network error hides it.
        final ProgressDialog progress=new ProgressDialog(json.this);
        progress.setTitle("Loading");

        progress.setCancelable(false);
        progress.show();

        // A GET for the whole feed as one string; the anonymous subclass below replaces how the
        // body bytes become that string.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://recipes.example/apps/prep.txt",
                new Response.Listener<String>()
                {
                    @Override
                    public void onResponse(final String response) {
                        // The layout is set only on success, so the views looked up below exist
                        // from here on; the error path never sets a layout from this class.
                        setContentView(R.layout.listmain);
                       progress.hide();

                        // Must follow setContentView, because the toolbar is looked up inside the
                        // listmain layout.
                        setupToolbar();



                        // Null when the text is not a JSON object or has no "Direction" array;
                        // length() on null then throws, the catch below swallows it, and the
                        // layout stays unfilled.
                        final JSONArray directionArray = fetch(response,"Direction");
                        // One catch covers the whole pass, so the first missing key, non-object
                        // entry or null array stops the rest of the pass, leaving any later
                        // recipes and buttons unset.
                        try
                        {
                            for(int i=0;i< directionArray.length();i++)
                            {
                                JSONObject o= (JSONObject) directionArray.get(i);
                                String category=o.getString("Type");
                                // A containment test, not equality: a Type such as "English
                                // Recipes" also matches, and several matching entries are each
                                // processed in turn.
                                if(category.contains("English"))
                                {

                                    // The Type string doubles as the top-level key of the array
                                    // holding that section's recipes, so the full response is
                                    // parsed again here.
                                    final JSONArray mainarray = fetch(response, o.getString("Type"));

                                    // Each recipe overwrites the same text views and re-registers
                                    // the same button listeners, so with several recipes the
                                    // header shows, and the buttons act on, the last one, while
                                    // preparation rows from all of them pile up in one layout.
                                    for (int j = 0; j < mainarray.length(); j++) {
                                        final JSONObject menuObject = (JSONObject) mainarray.get(j);
                                        // getString throws when a key is absent, which ends the
                                        // pass through the outer catch.
                                        final String recipeTitle = menuObject.getString("Title");
                                        final String minutes = menuObject.getString("Mint");
                                        final String serving = menuObject.getString("Serving");
                                        final String total = menuObject.getString("Totaling");
                                        final String preparation = menuObject.getString("Preparation");
                                        final String ingredients = menuObject.getString("Ingredients");


                                    rcp=(TextView)findViewById(R.id.title4);
                                    rcp.setText(recipeTitle);
                                    rcp.setSelected(true);
                                    mint = (TextView) findViewById(R.id.textView1);
                                    mint.setText(minutes);


                                    ser = (TextView) findViewById(R.id.textView2);
                                    ser.setText(serving);
                                    count = (TextView) findViewById(R.id.textView3);
                                    count.setText(total);


                                    LayoutInflater layoutInflater =
                                            (LayoutInflater) getApplicationContext()
                                                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                                    LinearLayout addlayout =
                                            (LinearLayout) findViewById(R.id.direction);
                                    // split takes a regex, so the period sits in a class to match
                                    // it literally. Example: "Boil water. Add rice." gives "Boil
                                    // water" and " Add rice"; split drops the trailing empty piece
                                    // and trim removes the leading space. Text without periods
                                    // gives one row, and an empty string gives one empty row.
                                    String[] separated = preparation.split("[.]");


                                    for (int i2 = 0; i2 < separated.length; i2++) {


                                        // This inflate only serves as the check; its view is
                                        // discarded, and a second copy inflated on the next line
                                        // is the one filled and added.
                                        if (layoutInflater.inflate(R.layout.text_layout, null) != null) {
                                            View myView = layoutInflater.inflate(R.layout.text_layout, null);
                                            if (myView != null) {

                                                final TextView tv_name = (TextView) myView.findViewById(R.id.text);
                                                final CheckBox cbb = (CheckBox) myView.findViewById(R.id.nme1);


                                                // Text and checkbox both take the sentence index as
                                                // id and tag, so ids repeat across rows and recipes;
                                                // the click listener holds cbb directly, so the
                                                // pairing does not depend on those ids.
                                                cbb.setId(i2);
                                                tv_name.setId(i2);

                                                tv_name.setTag("" + i2);
                                                cbb.setTag("" + i2);

                                                tv_name.setText("" + separated[i2].trim());
                                                tv_name.setOnClickListener(new View.OnClickListener() {
                                                    @Override
                                                    public void onClick(View view) {
                                                        // performClick toggles the box and runs its own
                                                        // listeners, so tapping the sentence acts like
                                                        // tapping the box.
                                                        cbb.performClick();


                                                    }
                                                });


                                                // The font is loaded from assets again for every
                                                // row.
                                                Typeface font = Typeface.createFromAsset(getAssets(), "font/RobotoCondensed-Regular.ttf");
                                                tv_name.setTypeface(font);

                                                tv_name.setTextColor(Color.BLACK);
                                                // Rows are appended and never cleared, so each
                                                // matching recipe adds its steps after those of the
                                                // previous one.
                                                addlayout.addView(myView);
                                            }

                                        }


                                    }
                                    imageButton2=(ImageView)findViewById(R.id.imageViewplaces);

                                    imageButton2.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intantTransparent = new Intent(json.this, transparent.class);
                                            startActivity(intantTransparent);
                                        }
                                    });




                                        mainButton =(Button)findViewById(R.id.b3);
                                        urduButton=(Button)findViewById(R.id.b1);
                                        urduButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Built on each tap from the captured response, so
                                                // it reflects the feed as it was when this screen
                                                // loaded.
                                                final Intent intant   = new Intent(getApplicationContext(),Urdu.class);
                                                try
                                                {
                                                    for(int i=0;i<directionArray.length();i++)
                                                    {
                                                        JSONObject o= (JSONObject) directionArray.get(i);
                                                        String category=o.getString("Type");
                                                        // Same lookup as the English pass but for Types
                                                        // containing "Urdu"; every recipe writes the same
                                                        // extra keys, so only the last recipe's values reach
                                                        // the Urdu screen.
                                                        if(category.contains("Urdu"))
                                                        {
                                                            final JSONArray recipes = fetch(response,o.getString("Type"));

                                                            for(int j=0;j<recipes.length();j++)
                                                            {
                                                                final JSONObject product=(JSONObject)recipes.get(j);
                                                                final  String title = product.getString("Title");
                                                                final String mint = product.getString("Mint");
                                                                final String serving = product.getString("Serving");
                                                                final String count = product.getString("Totaling");
                                                                final String preparation = product.getString("Preparation");
                                                                final String ingredients = product.getString("Ingredients");

                                                                intant.putExtra("rcpurdu",title);
                                                                intant.putExtra("timeurdu",mint);
                                                                intant.putExtra("servingurdu",serving);
                                                                intant.putExtra("logurdu",count);
                                                                intant.putExtra("preparationurdu",preparation);
                                                                intant.putExtra("ingredienturdu",ingredients);
                                                                // category is read last; if it is absent getString
                                                                // throws after the other six extras are already set.
                                                                intant.putExtra("cate",product.getString("category"));
                                                            }
                                                        }
                                                    }
                                                }
                                                catch (Exception e)
                                                {

                                                }
                                                // The raw feed text travels along for the next
                                                // screen to parse itself; cod passes on the "code"
                                                // extra this activity was started with, or null when
                                                // there was none.
                                                intant.putExtra("Json", response);
                                                intant.putExtra("cod", getIntent().getStringExtra("code"));
                                                startActivity(intant);
                                            }
                                        });
                                        romanButton =(Button)findViewById(R.id.b2);
                                        romanButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Mirrors the Urdu button for Types containing
                                                // "Roman", but with different extra names, which the
                                                // receiving screen must read under these names.
                                                final Intent intant   = new Intent(getApplicationContext(),roman.class);
                                                try
                                                {
                                                    for(int i=0;i<directionArray.length();i++)
                                                    {
                                                        JSONObject o= (JSONObject) directionArray.get(i);
                                                        String category=o.getString("Type");
                                                        if(category.contains("Roman"))
                                                        {
                                                            final JSONArray recipes = fetch(response,o.getString("Type"));

                                                            for(int j=0;j<recipes.length();j++)
                                                            {
                                                                final JSONObject product=(JSONObject)recipes.get(j);
                                                                final  String title = product.getString("Title");
                                                                final String mint = product.getString("Mint");
                                                                final String serving = product.getString("Serving");
                                                                final String count = product.getString("Totaling");
                                                                final String preparation = product.getString("Preparation");
                                                                final String ingredients = product.getString("Ingredients");

                                                                intant.putExtra("rcpname",title);
                                                                intant.putExtra("time",mint);
                                                                intant.putExtra("serving",serving);
                                                                intant.putExtra("log",count);
                                                                intant.putExtra("preparation",preparation);
                                                                intant.putExtra("ingredient",ingredients);
                                                                intant.putExtra("cate",product.getString("category"));
                                                            }
                                                        }
                                                    }
                                                }
                                                catch (Exception e)
                                                {

                                                }
                                                intant.putExtra("Json", response);
                                                intant.putExtra("cod", getIntent().getStringExtra("code"));
                                                startActivity(intant);
                                            }
                                        });
                                        emailButton=(Button)findViewById(R.id.button1);
                                        emailButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                // Exists() alone gates the share; when it is false
                                                // only a toast is shown and no intent is sent.
                                                emailLimit = new share(json.this);
                                                if(emailLimit.Exists()) {



                                                    final Intent intantEmail = new Intent(android.content.Intent.ACTION_SEND);


                                                    intantEmail.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                    // The MIME type narrows which apps accept the
                                                    // intent; EXTRA_EMAIL holds a single empty address,
                                                    // leaving the recipient to the user.
                                                    intantEmail.setType("vnd.android.cursor.item/email");

                                                    intantEmail.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{""});
                                                    intantEmail.putExtra(android.content.Intent.EXTRA_SUBJECT, recipeTitle);
                                                    String preparationText = preparation + "\n";
                                                    String ingredientsText = ingredients + "\n";
                                                    // Example: ingredients "salt,oil" and preparation
                                                    // "Boil. Serve." give the body
                                                    // "INGREDIENTS:\nsalt,oil\nPREPARATION:\nBoil.
                                                    // Serve.\n", while the subject is the recipe title
                                                    // captured for this listener.
                                                    intantEmail.putExtra(android.content.Intent.EXTRA_TEXT, "INGREDIENTS:\n" + ingredientsText + "PREPARATION:\n" + preparationText);
                                                    startActivity(Intent.createChooser(intantEmail, "Send email..."));
                                                    emailButton.setEnabled(true);
                                                }
                                                else
                                                {
                                                    Toast.makeText(json.this," limit have been excited ",Toast.LENGTH_LONG).show();

                                                }


                                            }
                                        });

                                        smsButton=(Button)findViewById(R.id.button2);
                                        smsButton.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {


                                                // Opens the messaging app with a fixed recipient and
                                                // body; neither value depends on the loaded recipe.
                                                final Intent intantSms = new Intent(android.content.Intent.ACTION_VIEW);


                                                intantSms.setType("vnd.android-dir/mms-sms");
                                                intantSms.putExtra("address", "9486");
                                                intantSms.putExtra("sms_body", "Chicken Baryani" + " 23456");
                                                startActivity(intantSms);

                                            }
                                        });

                                        context = json.this;
                                        mListView1 = (ListView) findViewById(R.id.listView1);
                                        try {

                                            // split(",") keeps surrounding spaces and inner empty
                                            // pieces, so "salt, oil" lists "salt" and " oil", and
                                            // "a,,b" lists an empty row between them; trailing
                                            // empty pieces are dropped.
                                            datos = ingredients.split(",");

                                            ArrayList<String> lista = new ArrayList();
                                            if (datos != null && datos.length > 0) {
                                                for (int i3 = 0; i3 < datos.length; i3++) {

                                                    lista.add(datos[i3]);
                                                    // Ligne suivante, juste pour suivre dans Logcat :
                                                    System.out.println("Output:  " + datos[i3]);
                                                }
                                            }
                                            // ArrayAdapter with this constructor needs
                                            // R.layout.arr to have a TextView as its root.
                                            lvAdapter = new ArrayAdapter<String>(context, R.layout.arr, lista);
                                            mListView1.setAdapter(lvAdapter);

                                        } catch (Exception e) {
                                            // Ligne suivante, juste pour suivre dans Logcat :
                                            System.out.println("Exception: " + e.toString());
                                        }



                                    }
                               }
                            }
                        }



                        catch (Exception e)
                        {

                        }




                    }

                    // Parses the full response on each call and returns the top-level array under
                    // val, or null when the text is not a JSON object or that key is missing or
                    // not an array.
                    public JSONArray fetch(String response, String val)
                    {
                        JSONArray jsonArray=null;
                        try
                        {
                            JSONObject object= new JSONObject(response);
                            jsonArray=object.getJSONArray(val);
                        }
                        catch (Exception e)
                        {


                        }
                        return jsonArray;
                    }
        },

                new Response.ErrorListener(){
                    @Override
                    public void onErrorResponse(VolleyError error)
                    {
                        // hide only makes the dialog invisible; with no layout set on this path,
                        // the toast with the error's text is all the user sees.
                        progress.hide();
                        Toast.makeText(json.this, "" + error, Toast.LENGTH_SHORT).show();

                    }
                }

        ){
            // Decodes the body as UTF-8 whatever charset the headers declare, and passes the
            // parsed cache headers so Volley can cache the entry.
            @Override
            protected Response<String> parseNetworkResponse(NetworkResponse response) {
                String string = null;
                try
                {
                    string = new String(response.data, "UTF-8");

                }
                catch (UnsupportedEncodingException e)
                {
                    e.printStackTrace();
                }
                return Response.success(string, HttpHeaderParser.parseCacheHeaders(response));
            }
        };

        // A new queue is made on each onCreate; Volley runs the request off the main thread and
        // delivers both listeners on the main thread, which is why they can touch views.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
       requestQueue.add(stringRequest);



    }
    /**
     * Takes a View so it can act as a click handler; it opens an sms: URI with a fixed number and
     * no body.
     */
    public void sendSMS(View v) {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", "9486", null)));
    }
    private ListView mListView1,mListView2;

    /**
     * Makes the toolbar the action bar, hides its title and shows the Up arrow, whose tap reaches
     * onOptionsItemSelected.
     */
    void setupToolbar(){
        toolbar=(Toolbar)findViewById(R.id.photo_tl);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

    }


   /**
    * Every menu item, including the Up arrow, opens nav.
    */
   @Override
   public boolean onOptionsItemSelected(MenuItem item) {
       final Intent i;
       i = new Intent(json.this, nav.class);
       startActivity(i);
       // Returning true marks the item handled, so no default Up handling runs as well.
       return true;
   }



}

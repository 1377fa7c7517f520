/*
 * Builds the home screen: a vertical RecyclerView of recipe sections loaded from a JSON feed, plus
 * a navigation drawer with five fixed entries. onCreate creates the shared sections list, queues
 * the request, attaches an adapter over that still-empty list, then sets up the drawer;
 * setupToolbar has to run before setupDrawerToggle, which takes the toolbar. When the response
 * arrives, loadSections appends one section per category and swaps in a new adapter after each
 * non-AD one, and the progress bar is hidden there or in the error listener. Drawer taps go
 * through selectItem, which maps list positions to activities.
 */
package pk.oblerix.LetsCook;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class nav extends AppCompatActivity {
    private DrawerLayout mDrawerLayout;
    private ListView mDrawerList;
    private CharSequence mDrawerTitle;
    private CharSequence mTitle;
    private String[] mNavigationDrawerItemTitles;
    Toolbar toolbar;
    ProgressBar mprogressBar;
    ActionBarDrawerToggle mDrawerToggle;
    /**
     * Filled by the loadSections listener; every adapter made in this class wraps this same list.
     */
    ArrayList<SectionDataModel> sections;


    @Override
    protected void onCreate(Bundle savedInstanceState) {



        super.onCreate(savedInstanceState);
        setContentView(R.layout.nav);
        //progress bar for the recycler view
        mprogressBar=(ProgressBar)findViewById(R.id.progress_bar);

        // Must exist before loadSections runs, because its listener adds to this list.
        sections = new ArrayList<SectionDataModel>();

        // Only queues the request; the listener runs on the main thread after onCreate returns, so
        // the adapter below starts with an empty list.
        loadSections();

        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);

        my_recycler_view.setHasFixedSize(true);

        RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(this, sections);
        my_recycler_view.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        my_recycler_view.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        // Shown after the request is queued; it stays visible until a non-AD section is built or
        // the request fails.
        mprogressBar.setVisibility(View.VISIBLE);

        mTitle = mDrawerTitle = getTitle();
        mNavigationDrawerItemTitles= getResources().getStringArray(R.array.navigation_drawer_items_array);

        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        mDrawerList = (ListView) findViewById(R.id.left_drawer);
        setupToolbar();

        // Five fixed labels; their positions are the values selectItem switches on.
        DataModel[] drawerItem = new DataModel[5];

        drawerItem[0] = new DataModel("Categories");
        drawerItem[1] = new DataModel("All Recipes");
        drawerItem[2] = new DataModel("Favorities");
        drawerItem[3] = new DataModel("Who am i");
        drawerItem[4] = new DataModel("Find us on web");

        DrawerItemCustomAdapter adapter1 = new DrawerItemCustomAdapter(this, R.layout.list_view_item_row, drawerItem);
        mDrawerList.setAdapter(adapter1);
        mDrawerList.setOnItemClickListener(new DrawerItemClickListener());

        mDrawerLayout = (DrawerLayout)findViewById(R.id.drawer_layout);
        // The toggle is made first, so that it is the listener set here.
        setupDrawerToggle();
        mDrawerLayout.setDrawerListener(mDrawerToggle);



    }

    /**
     * Passes only the tapped position on; the row view and id are ignored.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            selectItem(position);
        }
    }

    /**
     * Position 0 opens a fresh nav on top of this one, 1 the product list, 2 and 3 both open
     * remove, and 4 or any other position does nothing. Example: tapping "Who am i" at index 3
     * lands on the same screen as "Favorities" at index 2.
     */
    private void selectItem(int position) {

        switch (position)
        {
            case 0: {
                final Intent i;
                i = new Intent(nav.this, nav.class);
                startActivity(i);
            }
            break;


            case 1:
            {
                final Intent i;
                i = new Intent(nav.this, ProductList.class);
                startActivity(i);
            }
            break;

            case 2:
            {
                final Intent i;
                i = new Intent(nav.this, remove.class);
                startActivity(i);
            }
            break;  case 3:
            {
                final Intent i;
                i = new Intent(nav.this, remove.class);
                startActivity(i);
            }
            break;

            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The toggle claims the home button and opens or closes the drawer; any other item falls
        // to the default handling.
        if(mDrawerToggle.onOptionsItemSelected(item))
            return true;
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Keeps mTitle in step with what the action bar shows.
        mTitle = title;
        getSupportActionBar().setTitle(mTitle);

    }



    @Override
    protected void onPostCreate(Bundle savedInstanceState) {

        super.onPostCreate(savedInstanceState);

        // Runs after the activity restores its state, so the toggle icon matches whether the
        // drawer is open.
        mDrawerToggle.syncState();
    }

    @Override
    public void onBackPressed() {
        // Close this screen
        finish();
    }


    /**
     * Only stores the toolbar for setupDrawerToggle and wires the image button; the toolbar is not
     * made the action bar here.
     */
    void setupToolbar(){
        toolbar=(Toolbar)findViewById(R.id.toolbar);

        ImageView imageButton2=(ImageView)findViewById(R.id.imageViewplaces);

        imageButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intantTransparent = new Intent(nav.this, transparent.class);
                startActivity(intantTransparent);
            }
        });

    }


    void setupDrawerToggle(){
        // Needs mDrawerLayout and toolbar already assigned; the same string serves as both the
        // open and the close description.
        mDrawerToggle = new ActionBarDrawerToggle(this,mDrawerLayout,toolbar,R.string.abc, R.string.abc);
        //This is necessary to change the icon of the Drawer Toggle upon state change.

        mDrawerToggle.syncState();
    }



    /**
     * Fetches the front feed, whose "TITLES" array lists objects with a "Category" name; each name
     * is also the key of a top-level array of items with "Code" and "Title".
     */
    public void loadSections() {



        StringRequest stringRequest = new StringRequest(Request.Method.GET, "http://recipes.example/apps/front.txt",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // A missing "TITLES" array makes categories null, and then no section is
                        // added.
                        JSONArray categories = fetch(response, "TITLES");
                        // The try sits inside the loop, so an exception skips only the current
                        // category and the loop moves on.
                        for (int i = 0; categories != null && i < categories.length(); i++)

                            try {
                                JSONObject category = (JSONObject) categories.get(i);
                                // indexOf is case-sensitive and matches anywhere in the name:
                                // "ADS" and "BREAD" both take this branch, while "Ads" does not.
                                if(category.getString("Category").indexOf("AD")>=0)
                                {
                                    // IF Category is type of AD then initialize the Type as 1 to distinguish it later whiel inflating it
                                    final SectionDataModel dm = new SectionDataModel();
                                    dm.setHeaderTitle(category.getString("Category"));
                                    dm.type=1;
                                    sections.add(dm);
                                    // A toast names each AD section as it is added; such sections
                                    // carry no items.
                                    Toast.makeText(nav.this, ""+category.getString("Category"), Toast.LENGTH_LONG).show();
                                }
                                else if (category.getString("Category").indexOf("AD") < 0)


                                {

                                    final SectionDataModel dm = new SectionDataModel();
                                    dm.setHeaderTitle(category.getString("Category"));
                                    final ArrayList<SingleItemModel> singleItem = new ArrayList<SingleItemModel>();
                                    // When no array has this name fetch returns null, length()
                                    // throws, and the category is skipped before it is added.
                                    final JSONArray items = fetch(response, category.getString("Category"));
                                    for (int j = 0; j < items.length(); j++) {
                                        final JSONObject menuObject = (JSONObject) items.get(j);
                                        // Code is read both as text and as an int; getInt also
                                        // accepts numeric strings such as "12" but throws on other
                                        // text, which skips the category.
                                        singleItem.add(new SingleItemModel(menuObject.getString("Code"), menuObject.getString("Title"), menuObject.getInt("Code")));
                                        dm.setAllItemsInSection(singleItem);
                                    }
                                    sections.add(dm);

                                    // Hidden at the first non-AD section; AD sections never hide
                                    // it.
                                    mprogressBar.setVisibility(View.GONE);
                                    RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);


                                    my_recycler_view.setVisibility(View.VISIBLE);
                                    my_recycler_view.setHasFixedSize(true);

                                    // A new adapter and layout manager are attached after each
                                    // non-AD section, so the list is rebuilt from the whole
                                    // sections list every time.
                                    RecyclerViewDataAdapter adapter = new RecyclerViewDataAdapter(nav.this, sections);
                                    my_recycler_view.setLayoutManager(new LinearLayoutManager(nav.this, LinearLayoutManager.VERTICAL, false));

                                    my_recycler_view.setAdapter(adapter);
                                    adapter.notifyDataSetChanged();



                                }

                            } catch (Exception e) {

                            }

                    }

                    // Parses the full response on each call and returns the named top-level array,
                    // or null on bad JSON or a missing or non-array key.
                    public JSONArray fetch(String response, String val) {
                        JSONArray jsonArray = null;
                        try {
                            JSONObject object = new JSONObject(response);
                            jsonArray = object.getJSONArray(val);


                        } catch (Exception e) {

                        }
                        return jsonArray;
                    }

                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // On failure the bar is hidden and the list shown with whatever sections
                        // it already holds.
                        mprogressBar.setVisibility(View.GONE);

                        RecyclerView my_recycler_view = (RecyclerView) findViewById(R.id.my_recycler_view);
                        my_recycler_view.setVisibility(View.VISIBLE);
                    }
                }
        );
        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(stringRequest);

    }
}

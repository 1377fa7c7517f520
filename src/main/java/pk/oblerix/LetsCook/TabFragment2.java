/*
 * Builds the ingredient picker: five tag views each add their text plus a comma to listItems, and
 * a list view shows those items and resizes to fit them. Tapping a row opens a yes/no dialog that
 * removes it, and the search control joins all items into one string for ProductList. The static
 * uniqueItems set mirrors every add and remove, and because it is static it outlives this view, so
 * onCreateView refills listItems from it. setDynamicHeight runs after each change so the list's
 * height follows its rows.
 */
package pk.oblerix.LetsCook;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Ingredient tab: tapping a tag adds its text with a trailing comma to the list, tapping a list
 * row asks to remove it, and search opens ProductList.
 */
public class TabFragment2 extends Fragment {
    private View rootView;
    TextView  myText, ingredientTag1, ingredientTag2 , ingredientTag3 , ingredientTag4, ingredientTag5, ingredientTag6;
    ListView l;
    TextView bsearch;
    /**
     * Each add to and remove from listItems is repeated here, so the two hold the same strings.
     */
    private static HashSet<String> uniqueItems = new HashSet<>();
    /**
     * Backs the adapter directly, so changes here show after notifyDataSetChanged.
     */
    ArrayList<String> listItems;

     ArrayAdapter<String> adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        try
        {
            rootView = inflater.inflate(R.layout.tab_fragment_2, container, false);
            myText = (TextView)rootView.findViewById(R.id.ImageText);
            Typeface tf= Typeface.createFromAsset(getContext().getAssets(), "font/Roboto-Regular.ttf");
            myText.setTypeface(tf);
            l = (ListView) rootView.findViewById(R.id.listView1);

            // listItems is new and empty, so the addAll into the set adds nothing; the list is
            // then filled from the set. Items come back in HashSet order, not in the order they
            // were added.
            listItems=new ArrayList<String>();
            uniqueItems.addAll(listItems);
            listItems.clear();
            listItems.addAll(uniqueItems);
            adapter = new ArrayAdapter<String>(getActivity(), R.layout.arr, listItems);
            l.setAdapter(adapter);
            // The ListView shows this view in place of rows while listItems is empty.
            l.setEmptyView(rootView.findViewById(R.id.emptyElement));


            adapter.notifyDataSetChanged();
            TabFragment2.setDynamicHeight(l);

            ingredientTag2 = (TextView)rootView.findViewById(R.id.b2);
            ingredientTag2.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    // The check and the stored value both carry the trailing comma. For example, a
                    // tag reading "Egg" is stored as "Egg,", and a second tap finds that entry and
                    // does nothing.
                    if (!listItems.contains(tv.getText().toString()+",")) {
                        listItems.add(tv.getText().toString()+",");
                        uniqueItems.add(tv.getText().toString()+",");
                        // Here the height is set before notifyDataSetChanged. setDynamicHeight
                        // builds its rows from the adapter, which already sees the new item, so it
                        // is counted either way.
                        TabFragment2.setDynamicHeight(l);
                        adapter.notifyDataSetChanged();
                    }
                }
            });
            ingredientTag3 = (TextView)rootView.findViewById(R.id.b3);
            ingredientTag3.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    TextView tv = (TextView) v;
                    if (!listItems.contains(tv.getText().toString()+",")) {
                        listItems.add(tv.getText().toString()+",");
                        uniqueItems.add(tv.getText().toString()+",");
                        adapter.notifyDataSetChanged();
                        TabFragment2.setDynamicHeight(l);
                    }

                }
            });
            ingredientTag4 = (TextView)rootView.findViewById(R.id.b4);
            ingredientTag4.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    TextView tv = (TextView) v;
                    if (!listItems.contains(tv.getText().toString()+",")) {
                        listItems.add(tv.getText().toString()+",");
                        uniqueItems.add(tv.getText().toString()+",");
                        adapter.notifyDataSetChanged();
                        TabFragment2.setDynamicHeight(l);
                    }

                }
            });
            ingredientTag5 = (TextView)rootView.findViewById(R.id.b5);
            ingredientTag5.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    TextView tv = (TextView) v;
                    if (!listItems.contains(tv.getText().toString()+",")) {
                        listItems.add(tv.getText().toString()+",");
                        uniqueItems.add(tv.getText().toString()+",");
                        adapter.notifyDataSetChanged();
                        TabFragment2.setDynamicHeight(l);
                    }

                }
            });
            ingredientTag6 = (TextView)rootView.findViewById(R.id.b6);
            ingredientTag6.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    TextView tv = (TextView) v;
                    if(!listItems.contains(tv.getText().toString()+",")){
                        listItems.add(tv.getText().toString()+",");
                        uniqueItems.add(tv.getText().toString()+",");
                        adapter.notifyDataSetChanged();
                        TabFragment2.setDynamicHeight(l);
                    }

                }
            });

            l.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {

                    AlertDialog.Builder alert= new AlertDialog.Builder(getActivity());

                    //Alert Dialogue
                    alert.setTitle("Remove Ingredients:");
                    alert.setMessage("Are you sure, You wanted to remove this ingredient");
                    alert.setPositiveButton("yes", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // position was captured when the row was clicked; the list is resized
                            // after the removal.
                            uniqueItems.remove(listItems.remove(position));
                            adapter.notifyDataSetChanged();
                            adapter.notifyDataSetInvalidated();
                            TabFragment2.setDynamicHeight(l);
                        }
                    });




                    // No does nothing, so the dialog only closes and both collections stay as they
                    // are.
                    alert.setNegativeButton("No", new DialogInterface.OnClickListener(){

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });

                    final AlertDialog alert1 = alert.create();

                    alert1.show();
                }
            });




            // The view is cast to Button but kept in a TextView field, which is enough for
            // setOnClickListener.
            bsearch= (Button)rootView.findViewById(R.id.search);
            bsearch.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // Starts ProductList once with all items; each ends in a comma, so joined they
                    // make one comma-separated list.
                    String val = "";
                    // Reads through the adapter, which reflects listItems; e.g. items "Egg," and
                    // "Milk," give "Egg,Milk,", ending with a comma.
                    for (int i = 0; i < adapter.getCount(); i++) {
                        val += adapter.getItem(i);
                    }
                    // An empty list gives an empty string, so nothing is shown or started.
                    if (!val.isEmpty()) {
                        // Adding the char to the string joins them as text, so the toast shows a
                        // space before the items.
                        Toast.makeText(getActivity(), ' ' + val,Toast.LENGTH_LONG).show();
                        Intent a = new Intent(getActivity(), ProductList.class);
                        a.putExtra("TextBox",val);
                        startActivity(a);
                    }
                }
            });



        }

        catch (InflateException e) {}
        return rootView;

    }


    // Sizes the list view to the full height of all its rows
    public static void setDynamicHeight(ListView l) {


        // Returns early when there is no adapter, leaving the height unchanged.
        ListAdapter li=l.getAdapter();
        if(li==null)
            return;
        int total=0;
        // The current width goes in with mode UNSPECIFIED, so rows are not held to the list's
        // width when measured.
        int width=View.MeasureSpec.makeMeasureSpec(l.getWidth(),View.MeasureSpec.UNSPECIFIED);
        View iv=null;
        for(int count=0;count<li.getCount();count++)
        {
            // Each row is built fresh with no recycled view, so the cost grows with the item
            // count.
            iv=li.getView(count,null,l);
            // UNSPECIFIED on its own equals a zero-size unspecified spec, so each row takes its
            // own full height.
            iv.measure(width,View.MeasureSpec.UNSPECIFIED);
            total+=iv.getMeasuredHeight();
        }
        ViewGroup.LayoutParams pa=l.getLayoutParams();
        // Adds one divider between each pair of rows; e.g. 3 rows of 50 px with 2 px dividers give
        // 154. An empty list gives 0.
        pa.height=total+(l.getDividerHeight()*Math.max(li.getCount()-1, 0));
        // Setting the params and requesting layout makes the new height take effect on the next
        // layout pass.
        l.setLayoutParams(pa);
        l.requestLayout();


    }
}

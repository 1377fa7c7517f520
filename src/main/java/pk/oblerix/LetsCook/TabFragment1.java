/*
 * Builds the search tab's view: a spinner of five category names, three radio buttons that act as
 * one group, a text box and a search button, all set in the Roboto font loaded from assets.
 * onItemSelected stores the chosen name in selectedCategory, and the search button later sends
 * that name and the typed text, with whitespace turned into commas, to ProductList. The radio
 * buttons only affect each other; their state is not sent.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Search tab: the spinner picks a category and the text box takes ingredients; both go to ProductList on
 * search.
 */
public class TabFragment1 extends Fragment implements AdapterView.OnItemSelectedListener, View.OnClickListener{
    Spinner spin;
    private View rootView;
    private RadioButton checkBoxA, checkBoxB,checkBoxC;
    Button searchButton;
    EditText textInput;
    Activity context = getActivity();
    /**
     * Spinner positions index into this array in onItemSelected, so its order must match the list
     * given to CustomAdapter, which is built from this same array.
     */
    String[] categoryNames = {"Continental", "Desserts", "Italian","Italian,Continental","Pakistani"};
    int flags[] = {R.drawable.chinese, R.drawable.ac, R.drawable.chicken, R.drawable.ac, R.drawable.chinese};
    /**
     * Set only in onItemSelected, and null until that runs; the search button sends whatever it
     * holds at click time.
     */
    String selectedCategory;

    @Override
    public void onDetach() {
        super.onDetach();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // If inflation throws InflateException, it is caught and rootView is returned unchanged.
        try
        {
            // Inflate the layout for this fragment
            rootView = inflater.inflate(R.layout.tab_fragment_1, container, false);
            TextView t = (TextView) rootView.findViewById(R.id.textView);
            Typeface face=Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            t.setTypeface(face);
            spin = (Spinner) rootView.findViewById(R.id.spinner);
            spin.setOnItemSelectedListener(this);
            // The adapter gets a new ArrayList copied from the array, so changes to that list do
            // not touch categoryNames.
            spin.setAdapter(new CustomAdapter(getActivity(), new java.util.ArrayList<String>(java.util.Arrays.asList(categoryNames))));
            checkBoxA = (RadioButton) rootView.findViewById(R.id.radioid);
            Typeface tc = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            checkBoxA.setTypeface(tc);
            checkBoxA.setOnClickListener(this);
            // A starts checked, so the group has one selection before any click.
            checkBoxA.setChecked(true);

            /*Left space*/
            float scale=getResources().getDisplayMetrics().density;
            // convert the dps to pixels, based on density scale
            // Adds 10 dp to the left padding; e.g. at density 2.0 that is (int)(20.5) = 20 px. The
            // 0.5 rounds to the nearest pixel.
            checkBoxA.setPadding(
                    checkBoxA.getPaddingLeft()+(int)(10.0f*scale+0.5f),
                    checkBoxA.getPaddingTop(),
                    checkBoxA.getPaddingRight(),
                    checkBoxA.getPaddingBottom()
            );


            checkBoxB = (RadioButton) rootView.findViewById(R.id.radioid1);
            Typeface s = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            checkBoxB.setTypeface(s);
            checkBoxB.setOnClickListener(this);
 /*Left space*/
            // convert the dps to pixels, based on density scale
            checkBoxB.setPadding(
                    checkBoxB.getPaddingLeft()+(int)(10.0f*scale+0.5f),
                    checkBoxB.getPaddingTop(),
                    checkBoxB.getPaddingRight(),
                    checkBoxB.getPaddingBottom()
            );

            checkBoxC = (RadioButton) rootView.findViewById(R.id.radioid2);
            Typeface sc = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            checkBoxC.setTypeface(sc);
            checkBoxC.setOnClickListener(this);

            /*Left space*/
            // convert the dps to pixels, based on density scale
            checkBoxC.setPadding(
                    checkBoxC.getPaddingLeft()+(int)(10.0f*scale+0.5f),
                    checkBoxC.getPaddingTop(),
                    checkBoxC.getPaddingRight(),
                    checkBoxC.getPaddingBottom()
            );

            searchButton = (Button) rootView.findViewById(R.id.b1);
            Typeface sb = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            searchButton.setTypeface(sb);
            textInput = (EditText) rootView.findViewById(R.id.texView);
            Typeface te = Typeface.createFromAsset(getActivity().getAssets(), "font/Roboto-Regular.ttf");
            textInput.setTypeface(te);
            // The listener is built here but reads textInput and selectedCategory only when
            // tapped.
            searchButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v){
                    // read the ingredients as typed at the time of the click
                    String result = textInput.getText().toString().replaceAll("\\s", ",");
                    // result has each whitespace character turned into one comma, so "egg  milk"
                    // (two spaces) becomes "egg,,milk". The category travels in a separate extra.
                    Intent i = new Intent(getActivity(), ProductList.class);
                    i.putExtra("TextBox",result);
                    i.putExtra("ListViewClickedValue",selectedCategory);
                    startActivity(i);
                }
            });


        }

        catch (InflateException e) {}
        return rootView;
    }
    @Override
    public void onClick(View v) {
        // Clicking a RadioButton leaves it checked, so each case ends with the other two cleared.
        // The first setChecked runs under the isChecked test; the second sits outside it and runs
        // on every click.
        switch(v.getId()) {
            case R.id.radioid:
                if(checkBoxA.isChecked())
                    checkBoxB.setChecked(false);
                checkBoxC.setChecked(false);
                break;
            case R.id.radioid1:
                if(checkBoxB.isChecked())
                    checkBoxA.setChecked(false);
                checkBoxC.setChecked(false);
                break;
            case R.id.radioid2:
                if(checkBoxC.isChecked())
                    checkBoxB.setChecked(false);
                checkBoxA.setChecked(false);
                break;

            default:break;

        }

    }
    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Position must be below the length of categoryNames or this throws.
        selectedCategory = categoryNames[position];
        // Shows the chosen category name for each selection event.
        Toast.makeText(getActivity().getApplicationContext(), selectedCategory, Toast.LENGTH_LONG).show();
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}

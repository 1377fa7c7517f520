/*
 * Shows the favourites screen from a comma-separated string stored in the private "MyPrefs"
 * preferences under "nameKey": one row per name when it is non-empty, otherwise a separate empty
 * layout. Tapping a row hands its text to shareprefrence.savedata, then either toasts or opens
 * json depending on the result. onResume reruns onCreate, so the list is rebuilt each time the
 * screen comes to the front.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import java.util.List;

public class remove extends Activity implements AdapterView.OnItemClickListener {
        public static final String MyPREFERENCES = "MyPrefs";
        public static final String Name = "nameKey";
        ListView listview;
        ArrayAdapter<String> arrayadapter;
favadapter adap;
        Context context;
        shareprefrence sh;
         SharedPreferences sharedpreferences;
         List<String> fav;

 @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
     setContentView(R.layout.fav);
        ImageView imageButton2=(ImageView)findViewById(R.id.bar);
     sharedpreferences= getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);

         imageButton2.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 Intent intantNav = new Intent(remove.this, nav.class);
                 startActivity(intantNav);
             }
         });

                 // The "" default covers a missing key and sends it to the empty layout. Example:
                 // "Soup,Rice" gives two rows, while ",Soup" gives an empty row first.
                 String s=(sharedpreferences.getString(Name, ""));
               if(s!=null && !s.isEmpty()) {
                 Toast.makeText(getApplicationContext(),s, Toast.LENGTH_LONG).show();
                 String recipies[] = s.split(",");
                  context=this;

                   listview = (ListView) findViewById(R.id.list);
                   adap = new favadapter(this,recipies);
                   listview.setAdapter(adap);
                 listview.setOnItemClickListener(this);
               }
               else
               {
                   // Replaces the fav layout, so the image button is looked up again in the new
                   // one and given the same listener.
                   setContentView(R.layout.non);
                   imageButton2=(ImageView)findViewById(R.id.bar);

                   imageButton2.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           Intent intantNav = new Intent(remove.this, nav.class);
                           startActivity(intantNav);
                       }
                   });

               }


        }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
     // The row text is one name as split from the preference string.
     String s=   listview.getItemAtPosition(position).toString();
        sh= new shareprefrence(context);
        // When savedata returns false, json opens instead of a toast.
        if(sh.savedata(s)){
            Toast.makeText(getApplicationContext(),"save",Toast.LENGTH_LONG).show();

        }

else {
           // json starts here with no extras, so its "code" lookup yields null.
           Intent intent = new Intent(this, json.class);
            startActivity(intent);

        }
    }

@Override
protected void onResume() {
    super.onResume();
    // A first start therefore runs onCreate twice: once from the system, once here.
    onCreate(null);

}

}

/*
 * Launch screen: it shows the recipe list through Adapter, fed by the two static parallel arrays,
 * and a bar image that opens the nav activity. The name and image arrays both hold six entries in
 * matching order, since Adapter indexes them by the same position and counts rows by the names.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MainActivity extends Activity {
    /**
     * Names repeat; each index must line up with prgmImages, e.g. index 2 pairs Sheekh kabab with
     * the seekh drawable.
     */
    public static String[] prgmNameList = {"Chicken Baryani", "Keema Curry ", "Sheekh kabab", "Chicken Baryani", "Keema Curry ", "Sheekh kabab"};
    public static String[] prgmNameLista = {"AVOCADO", "POMEGRANATE"};
    public static int[] prgmImages = {R.drawable.ac, R.drawable.as, R.drawable.seekh, R.drawable.ac, R.drawable.as, R.drawable.seekh};
    TextView View;
    Context context;
    ListView lv;
    ArrayList prgmName;
    ImageView show;
    ImageView hide;
    EditText sampleImage;

    @Override
    protected void onCreate(Bundle savedinstancestate) {
        super.onCreate(savedinstancestate);
        setContentView(R.layout.activity_main);

        ImageView bar = (ImageView) findViewById(R.id.bar);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, nav.class);
                startActivity(intent);
            }
        });

        context = this;

        lv = (ListView) findViewById(R.id.list);
        lv.setAdapter(new Adapter(this, prgmNameList, prgmImages));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

}

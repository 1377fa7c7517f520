/*
 * Shows the pop layout as its own screen on a plain Activity. onCreate only inflates the layout,
 * and the button and popup fields stay unset.
 */
package pk.oblerix.LetsCook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.PopupWindow;

public class samp extends Activity {

    Button btnClosePopup;
    Button btnCreatePopup;
    private PopupWindow pwindo;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pop);
    }



}

/*
 * Spinner adapter that shows each string of the list in a TextView with the Roboto Medium font
 * loaded from assets; the row count follows the list size at each call.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class CustomAdapter extends BaseAdapter {
    Context context;
    int flags[];
    LayoutInflater inflter;
    ArrayList<String> ChList;
    public CustomAdapter(Context applicationContext, ArrayList<String> items) {
        this.context = applicationContext;
        this.flags = flags;
        this.ChList = items;
        inflter = (LayoutInflater.from(applicationContext));
    }

    @Override
    public int getCount() {
        return ChList.size();
    }

    /**
     * Returns the index, not the string; read ChList for the value.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A new row is inflated and the font file is read from assets on every call; the passed-in
        // view is never reused.
        view = inflter.inflate(R.layout.custom_spinner_items, null);
        TextView names = (TextView) view.findViewById(R.id.textView);
        Typeface tf = Typeface.createFromAsset(context.getAssets(),
                "font/Roboto-Medium.ttf");
        names.setTypeface(tf);
        names.setText(ChList.get(i));

        return view;
    }
}

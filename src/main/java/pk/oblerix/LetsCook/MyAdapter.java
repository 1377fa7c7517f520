/*
 * ArrayAdapter that shows each Item's name in the txt view of listview_layout. It keeps its own
 * reference to the list passed in and reads names from it, while the row count comes from
 * ArrayAdapter's own data.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapter extends ArrayAdapter< Item > {

    /**
     * The empty list is only a default; the constructor replaces it with the caller's list.
     */
    ArrayList<Item> listItems = new ArrayList< >();

    public MyAdapter(Context context, int textViewResourceId, ArrayList< Item > objects) {
        super(context, textViewResourceId, objects);
        listItems = objects;
    }

    @Override
    public int getCount() {
        return super.getCount();
    }

    @Override
    public int getViewTypeCount() {
        // Every row has the one type getItemViewType gives, also when there are no items.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater myinflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // A fresh row layout is inflated for every position.
        View rowView = myinflater.inflate(R.layout.listview_layout, null);

        TextView txt = (TextView) rowView.findViewById(R.id.txt);

        // Reads position from listItems, the constructor's list, rather than through getItem.
        txt.setText(listItems.get(position).getName());

        return rowView;
    }


}

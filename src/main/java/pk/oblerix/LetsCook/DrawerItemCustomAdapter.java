/*
 * Fills the navigation drawer's rows from an array of DataModel. Each getView call inflates a row
 * from the layout id given at construction, then sets the row's icon and name from the item at
 * that position.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Drawer rows: each item's icon and name.
 */
public class DrawerItemCustomAdapter extends ArrayAdapter<DataModel> {
    int layoutResourceId;

    public DrawerItemCustomAdapter(Context context, int layoutResourceId, DataModel[] data) {
        super(context, layoutResourceId, data);
        this.layoutResourceId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is ignored, so every call inflates a new row. Passing false leaves attaching
        // the row to the list itself.
        View row = LayoutInflater.from(getContext()).inflate(layoutResourceId, parent, false);
        DataModel item = getItem(position);
        ((ImageView) row.findViewById(R.id.imageViewIcon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.textViewName)).setText(item.name);
        return row;
    }
}

/*
 * Feeds a RecyclerView from a list of SingleItemModel rows: onCreateViewHolder inflates a tile and
 * wires its tap, and onBindViewHolder fills it with a Picasso-loaded thumbnail whose URL is built
 * from the row's code, the row's name and a short view count from coolFormat. Each holder keeps
 * the code of the row it last bound, and its click listener passes that code on when the tile is
 * tapped.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Binds a list of SingleItemModel rows to tiles showing a thumbnail, a title cut to 37 characters
 * and a compact view count; tapping a tile opens json with the row's code.
 */
public class SectionListDataAdapter extends RecyclerView.Adapter<SectionListDataAdapter.SingleItemRowHolder> {

    private ArrayList<SingleItemModel> itemsList;
    private Context mContext;
    // Short representations for really big numbers
    private static String[] unitSuffixes = {"K",
            "L", "Cr"};

    /**
     * Keeps the list passed in, not a copy. A null list counts as zero items in getItemCount.
     */
    public SectionListDataAdapter(Context context, ArrayList<SingleItemModel> itemsList) {
        this.itemsList = itemsList;
        this.mContext = context;
    }

    @Override
    public SingleItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The view is inflated with no parent, so it is not attached here; RecyclerView attaches
        // the holder's view itself.
        View v = null;
        // Inflate the layout for a single item

        v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recycle_items, null);
        SingleItemRowHolder mh = new SingleItemRowHolder(v);

        return mh;
    }

    @Override
    public void onBindViewHolder(SingleItemRowHolder holder, int i) {

        SingleItemModel singleItem = itemsList.get(i);

        // Stored on the holder so its click listener sends the code of the row currently bound,
        // even after the holder is reused for another position.
        holder.code = singleItem.getCode() + "";

        String url = "https://recipes-app.example/recipes/thumb/" + singleItem.getCode() + ".jpg";
        Picasso.with(mContext)
                .load(url) // remote URL of the image
                .placeholder(R.drawable.border) // show this image whilst loading
                .transform(new RoundedTransformation(10, 0)) // make rounded corners
                .error(R.drawable.fram) // if there is an error loading image show this
                .into(holder.itemImage); // into which ImageView to put the image


        holder.tvTitle.setText(singleItem.getName());
        holder.Viewd.setText(coolFormat(singleItem.getViewd()));
        // The name is read back from the view, so the length check sees the text that was actually
        // set. For example, a 40-character name keeps characters 0 to 33 plus "...".
        String title = holder.tvTitle.getText().toString();
        if (title.length() > 35) {
            holder.tvTitle.setText(title.substring(0, 34) + "...");
        } else {
            holder.tvTitle.setText(title);
        }

    }

    @Override
    public int getItemCount() {
        return (null != itemsList ? itemsList.size() : 0);
    }

    public class SingleItemRowHolder extends RecyclerView.ViewHolder {

        protected TextView tvTitle;
        protected TextView Viewd;
        ImageView itemImage;
        float ImageRadius = 10;
        Bitmap ImageBit;
        String json, label;
        String code;
        String cate;

        public SingleItemRowHolder(View view) {
            super(view);
            this.Viewd = (TextView) view.findViewById(R.id.textView1);
            this.tvTitle = (TextView) view.findViewById(R.id.tvTitle);
            this.itemImage = (ImageView) view.findViewById(R.id.itemImage);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads code when the tap happens, not when the listener was made, so it
                    // matches the latest onBindViewHolder call for this holder.
                    Intent sticky = new Intent(mContext, json.class);
                    sticky.putExtra("code", code);
                    mContext.startActivity(sticky);
                }
            });
        }
    }

    /**
     * Picks a divisor and a suffix from unitSuffixes by the count of decimal digits, then keeps
     * one decimal by scaling by 10, rounding and dividing back. For example, 1234 has 4 digits:
     * 1.234 * 10 = 12.34 rounds to 12, giving "1.2 K"; 250000 gives "2.5 L"; 12345678 gives "1.2
     * Cr". Values under four digits come back unchanged. Rounding can reach the next unit's size,
     * as 99999 gives "100.0 K".
     */
    private static String coolFormat(int n) {

        int l = String.valueOf(n).length();
        if (l >= 4 && l < 6) {
            int digits = 1;
            double sht = n / 1000.0;
            double ll = Math.pow(10, digits);
            sht = sht * ll;
            sht = Math.round(sht);
            return sht / ll + " " + unitSuffixes[0];
        } else if (l > 5 && l < 8) {
            int digits = 1;
            double sht = n / 100000.0;
            double ll = Math.pow(10, digits);
            sht = sht * ll;
            sht = Math.round(sht);
            return sht / ll + " " + unitSuffixes[1];
        } else if (l >= 8) {
            int digits = 1;
            double sht = n / 10000000.0;
            double ll = Math.pow(10, digits);
            sht = sht * ll;
            sht = Math.round(sht);
            return sht / ll + " " + unitSuffixes[2];
        } else {
            return n + "";
        }
    }



}

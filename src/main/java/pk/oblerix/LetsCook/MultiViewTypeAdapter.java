/*
 * Drives a vertical RecyclerView of Model rows in two layouts: text rows show a title in a card
 * that opens a web page when tapped, and image rows show a section title, a total-items label, a
 * horizontal nested list and an ad banner. getItemViewType turns each Model's type into a view
 * type, onCreateViewHolder picks the layout from it, and onBindViewHolder fills the holder and
 * wires its listeners. The See More button starts ProductList with the section title as the cat
 * extra.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;

public class MultiViewTypeAdapter extends RecyclerView.Adapter {

    Context mContext;
    /**
     * Snapshot of the list size at construction; getItemCount reads dataSet.size() live instead,
     * so the two can differ after the list changes.
     */
    int total_items;
    private ArrayList<Model> dataSet;

    public MultiViewTypeAdapter(ArrayList<Model> data, Context context) {
        this.dataSet = data;
        this.mContext = context;
        total_items = dataSet.size();

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder = null;
        // Text rows inflate text_type, image rows list_item; both pass attachToRoot false, since
        // RecyclerView attaches item views itself.
        switch (viewType) {
            case Model.TEXT_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.text_type, parent, false);
                viewHolder = new TextTypeViewHolder(view);
                break;
            case Model.IMAGE_TYPE:
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item, parent, false);
                viewHolder = new ImageTypeViewHolder(view);
                break;

        }
        return viewHolder;

    }

    @Override
    public int getItemViewType(int position) {

        // Type 0 maps to TEXT_TYPE and 1 to IMAGE_TYPE, the same values; any other type, e.g.
        // Loading (2), returns -1.
        switch (dataSet.get(position).type) {
            case 0:
                return Model.TEXT_TYPE;
            case 1:
                return Model.IMAGE_TYPE;
            default:
                return -1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final Model object = dataSet.get(position);
        // A null entry binds nothing, so a recycled holder keeps whatever it showed before.
        if (object != null) {

            switch (object.type) {
                case Model.TEXT_TYPE:
                    ((TextTypeViewHolder) holder).txtType.setText(object.getHeaderTitle());
                    // Open the link in a browser when the card is tapped
                    ((TextTypeViewHolder) holder).cardView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // ACTION_VIEW with a fixed web address lets the system choose an app
                            // to show it; the row's title plays no part in where it goes.
                            Uri uri = Uri.parse("http://www.google.com");
                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                            mContext.startActivity(intent);
                        }
                    });
                    break;
                case Model.IMAGE_TYPE:
                    final String sectionName = dataSet.get(position).getHeaderTitle();
                    final String totalItems = dataSet.get(position).getTotalItems();

                    final ArrayList<SingleItemModel> singleSectionItems = dataSet.get(position).getAllItemsInSection();

                    //Adapter for horizontal holder
                    final ImageTypeViewHolder itemRowHolder = (ImageTypeViewHolder) holder;
                    itemRowHolder.itemTitle.setText(sectionName);
                    itemRowHolder.totalitem.setText("TOTAL ITEMS: " + totalItems);

                    // A new inner adapter and layout manager are built on every bind, so a
                    // recycled holder drops the previous section's list.
                    SectionListDataAdapter itemListDataAdapter = new SectionListDataAdapter(mContext, singleSectionItems);

                    // Tells the nested list that its own size does not change with its content, so
                    // item changes need not re-measure it.
                    itemRowHolder.recycler_view_list.setHasFixedSize(true);

                    // false for reverseLayout: items run left to right from index 0.
                    LinearLayoutManager layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
                    itemRowHolder.recycler_view_list.setLayoutManager(layoutManager);
                    itemRowHolder.recycler_view_list.setAdapter(itemListDataAdapter);


                    //SEE More button Click
                    itemRowHolder.btnMore.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(mContext, ProductList.class);
                            // Passes the section title as cat, the value ProductList receives for
                            // this section.
                            intent.putExtra("cat", sectionName);
                            mContext.startActivity(intent);


                        }
                    });

                    // Runs on each bind of an image row, so initialization and an ad request
                    // repeat every time a section scrolls into view.
                    MobileAds.initialize(mContext, "YOUR_AD_UNIT_ID");
                    AdRequest adRequest = new AdRequest.Builder()
                            .build();

                    itemRowHolder.adView.setAdListener(new AdListener() {

                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }
                    });
                    itemRowHolder.adView.loadAd(adRequest);

                    break;

                default:
                    break;
            }
        }


    }


    @Override
    public int getItemCount() {
        return dataSet.size();
    }


    /**
     * Holds the views of one image section, found once when the holder is created and reused
     * across binds.
     */
    public static class ImageTypeViewHolder extends RecyclerView.ViewHolder {
        protected TextView itemTitle;
        protected RecyclerView recycler_view_list;
        protected TextView btnMore;
        protected TextView totalitem;
        AdView adView;


        public ImageTypeViewHolder(View view) {
            super(view);



            this.itemTitle = (TextView) view.findViewById(R.id.itemTitle);
            this.recycler_view_list = (RecyclerView) view.findViewById(R.id.recycler_view_list);
            this.btnMore= (TextView) view.findViewById(R.id.btnMore);
            this.totalitem= (TextView) view.findViewById(R.id.itemTotl);
            adView = (AdView) view.findViewById(R.id.adView);


        }

    }

    /**
     * Holds the title and the card whose click opens the web page.
     */
    public static class TextTypeViewHolder extends RecyclerView.ViewHolder {
        TextView txtType;
        android.support.v7.widget.CardView cardView;

        public TextTypeViewHolder(View itemView) {
            super(itemView);
            this.txtType = (TextView) itemView.findViewById(R.id.type);
            cardView = (android.support.v7.widget.CardView) itemView.findViewById(R.id.card_view);


        }
    }


}

/*
 * Shows a list of Product rows, each with a thumbnail fetched by Picasso from the product's code,
 * a name, a shortened description, and ingredient and serving counts. A LikeButton on each row
 * reflects and updates the favourite state kept by shareprefrence, keyed by product code. Tapping
 * a row opens the json activity with only the product code as extra.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.like.LikeButton;
import com.like.OnLikeListener;
import com.squareup.picasso.Picasso;

public class ProductListAdapter extends ArrayAdapter< Product> {
    /**
     * java.util.List is spelled out because this package has its own class named List.
     */
    java.util.List< Product> products;
    private Context context;
    shareprefrence sh;
    int lastPosition;
    String LastPosition = null;



    public ProductListAdapter(Context context, java.util.List< Product> products) {
        super(context, R.layout.product_list_item, products);
        this.context = context ;
        this.products = products;
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public  Product getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new holder is made each call and views are looked up again, but the row layout itself
        // is reused when convertView is given.
        final ViewHolder holder = new ViewHolder();
        View productListItemView = convertView;



        if(productListItemView==null){
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            productListItemView = inflater.inflate(R.layout.product_list_item, null);

        }

        holder.image = (ImageView) productListItemView.findViewById(R.id.list_image);
        Product currentPrdct = getItem(position);

        // The image path is built from the product code; placeholder shows while loading and error
        // if the load fails, and a new request into the same view replaces any earlier one for a
        // reused row.
        Picasso.with(context)
                .load("https://recipes.example/recipes/thumb/" + currentPrdct.getCode() + ".jpg")
                .placeholder(R.drawable.checked)
                .error(R.drawable.frame)
                .into(holder.image);
        holder.name = (TextView) productListItemView.findViewById(R.id.title4);
        holder.description = (TextView) productListItemView.findViewById(R.id.artist3);
       holder.productcode = (TextView) productListItemView.findViewById(R.id.code);
        holder.ing = (TextView) productListItemView.findViewById(R.id.textView2);
        holder.ser = (TextView) productListItemView.findViewById(R.id.textView3);


        holder.likeButton = (LikeButton) productListItemView.findViewById(R.id.images);

        holder.animSlideUp = AnimationUtils.loadAnimation(
                context, R.anim.slide_up);
        holder.animup = AnimationUtils.loadAnimation(
                context, R.anim.out);
        holder.animHide = AnimationUtils.loadAnimation(
                context, R.anim.up);


        sh = new shareprefrence(context);
        // The like state is set from storage on every bind, so a reused row never keeps the
        // previous product's state.
        if (sh.ifExists(products.get(position).getCode())) {

            holder.likeButton.setLiked(true);
        } else {
            holder.likeButton.setLiked(false);
        }


        // A new listener is set on each bind and captures this position, so it always acts on the
        // product now shown in the row.
        holder.likeButton.setOnLikeListener(new OnLikeListener() {
            @Override
            public void liked(LikeButton likeButton) {
                sh = new shareprefrence(context);
                boolean isLiked = sh.savedata(products.get(position).getCode());
                // Marked liked only when savedata reports true.
                if (isLiked) {
                    likeButton.setLiked(true);
                }
            }

            @Override
            public void unLiked(LikeButton likeButton) {

                sh = new shareprefrence(context);
                sh.deldata(products.get(position).getCode());

                likeButton.setLiked(false);
            }
        });




        Product currentProduct = getItem(position);

        // Appending an empty string turns a null value into the text null instead of failing.
        holder.name.setText(currentProduct.getName() + "");
        String str = currentProduct.getDescription() + "";
        // Descriptions over 30 characters keep the first 29 plus ..., e.g. 40 characters become
        // 32; exactly 30 stays whole. In both branches a comma followed by a non-space gets a
        // space, so a,b reads a, b.
        if (str.length() > 30)
            str = (str.substring(0, 29) + "...").replaceAll(",(\\S)", ", $1");
        else
            str = str.replaceAll(",(\\S)", ", $1");
        holder.description.setText(str);
        holder.ing.setText(currentProduct.getIng()+"");
        holder.ser.setText(currentProduct.getSer() + "");


        productListItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Product i = getItem(position);
                Intent inder = new Intent(context, json.class);

                inder.putExtra("code",i.getCode());
                context.startActivity(inder);


            }
        });


        return productListItemView;
    }

    private class ViewHolder {
        ImageView image;
        TextView name;
        TextView description;
        TextView productcode, ing, ser, mint1;
        private LikeButton likeButton;
        ImageView imge;
        ImageView mge;
        Animation animup;
        Animation animSlideUp;
        Animation animHide;
        }
}

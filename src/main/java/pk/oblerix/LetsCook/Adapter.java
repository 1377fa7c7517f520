/*
 * Feeds the main recipe ListView: each row pairs a name from one array with a drawable from a
 * parallel array at the same index. The name array's length sets the row count, so the image array
 * must be at least as long. getView builds a new row on every call and wires three listeners on
 * it: one icon swaps to a second icon with an animation and back, and a tap on the row opens the
 * json activity. The extras sent come from fixed strings in Holder, so every row sends the same
 * recipe data whatever its position.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

public class Adapter extends BaseAdapter {
    /**
     * Static, so it is shared by every Adapter instance; each constructor overwrites it with an
     * inflater from its own context.
     */
    private static LayoutInflater inflater = null;
    String result[];
    Context context;
    int[] imageId;

    public Adapter(MainActivity mainActivity, String[] prgmNameList, int[] prgmImages) {
        this.result = prgmNameList;
        this.context = mainActivity;
        this.imageId = prgmImages;
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return result.length;
    }

    /**
     * Returns the position itself rather than a row object, so callers get an Integer equal to the
     * index.
     */
    @Override
    public Object getItem(int position) {

        return position;
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    /**
     * Per-row bag of the inflated views and loaded animations, plus constant recipe text; the
     * click listeners capture it so they reach the same row's views.
     */
    public class Holder {
        final String rcpname = "Chicken Baryani";
        final String mint = "10 mint";
        final String serving = "10 serving";
        final String count = "10 Ingredients";
        TextView titleView;
        TextView tv1;
        TextView tv2;
        TextView tv3;
        ImageView img;
        ImageView imge;
        ImageView hideIcon;
        Animation animup;
        Animation animSlideUp;
        Animation animHide;

        final String preparation = "First in order to marinate the chicken take a large bowl put greek yogurt, turmeric chili powder along with salt according one's taste. Then, add the chicken thighs in the mixture and keep aside for about 20-30 minutes so that the yogurt mixture is properly absorbed by the chicken. Also, soak saffron in the milk and keep aside.In the meanwhile, pour refined oil in a deep-bottomed pan, keeping it on medium flame. Fry cumin seeds and green cardamom for about 2 minutes. Once done, immediately add the sliced onion and fry for 15 minutes straight. Make sure you don't burn it, so when the onion starts to get brown in color, add tomatoes and tomato puree and fry for another 5 minutes.Next, add the slit green chilies to the mixture along with ginger-garlic paste, frying the mixture yet again for a minute. Then, add coriander powder, turn the flame to medium low, add the marinated chicken and mix for a while so that the ingredients absorb the juices properly.";
        final String ingredients = "4(4.0 ounce fillet)red snapper, 2(tablespoon) olive oil, 2 cup basmati rice, 2(tablespoon) olive oil, 2(lemon)lemon juice, 2(lemon)lemon juice,4(4.0 ounce fillet)red snapper, 2(tablespoon) olive oil, 2 cup basmati rice, 2(tablespoon) olive oil, 2(lemon)lemon juice, 2(lemon)lemon juice";

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // convertView is ignored: a fresh Holder and row layout are made on every call, so each
        // row gets its own views and listeners.
        final Holder holder = new Holder();
        View rowView;
        rowView = inflater.inflate(R.layout.listview, null);
        holder.titleView = (TextView) rowView.findViewById(R.id.title4);
        holder.img = (ImageView) rowView.findViewById(R.id.list_image);
        holder.imge = (ImageView) rowView.findViewById(R.id.images);
        holder.hideIcon = (ImageView) rowView.findViewById(R.id.img);
        // The hide icon starts hidden, leaving only the first icon visible until it is tapped.
        holder.hideIcon.setVisibility(View.INVISIBLE);
        holder.titleView.setText(result[position]);
        holder.img.setImageResource(imageId[position]);
        holder.animSlideUp = AnimationUtils.loadAnimation(
                context, R.anim.slide_up);
        holder.animup = AnimationUtils.loadAnimation(
                context, R.anim.out);
        holder.animHide = AnimationUtils.loadAnimation(
                context, R.anim.up);

        // Swaps the icon for the hide icon. The second startAnimation replaces the first, so only
        // the "out" animation runs, and the hide icon is shown at once.
        holder.imge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imge.setVisibility(View.INVISIBLE);
                holder.hideIcon.startAnimation(holder.animSlideUp);
                holder.hideIcon.startAnimation(holder.animup);
                holder.hideIcon.setVisibility(View.VISIBLE);

            }
        });
        // Reverses the swap: the first icon returns, the up animation plays on the hide icon and
        // it becomes GONE, which also drops it from layout, unlike the INVISIBLE it started with.
        holder.hideIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.imge.setVisibility(View.VISIBLE);
                holder.hideIcon.startAnimation(holder.animHide);
                holder.hideIcon.setVisibility(View.GONE);
            }
        });


        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every extra below is read from the Holder constants, not from result or imageId,
                // so the clicked position does not change what is sent.
                Intent i = new Intent(context, json.class);
                i.putExtra("rcpname", holder.rcpname);
                i.putExtra("mint", holder.mint);
                i.putExtra("serving", holder.serving);
                i.putExtra("count", holder.count);
                // The ingredient text is sent under the key quotes.
                i.putExtra("quotes", holder.ingredients);
                i.putExtra("preparation", holder.preparation);
                context.startActivity(i);
            }
        });

        return rowView;
    }
}

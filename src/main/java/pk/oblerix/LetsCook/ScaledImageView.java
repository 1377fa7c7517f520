/*
 * ImageView that, when it has a drawable, takes the full offered width and a height that keeps the
 * drawable's aspect ratio; without one it measures as a plain image view.
 */
package pk.oblerix.LetsCook;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

public class ScaledImageView extends android.support.v7.widget.AppCompatImageView {
    public ScaledImageView(Context context) {
        super(context);
    }

    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScaledImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // Example: a 300 by 200 drawable given width 500 gets height 200*500/300 = 333;
        // multiplying before dividing limits integer rounding to that one truncation.
        Drawable drawable = getDrawable();

        // There may be no drawable
        if (drawable != null) {

            // Get width measure specification
            int specWidth = MeasureSpec.getSize(widthMeasureSpec);

            // Set our dimensions, keeping the drawable's aspect ratio
            setMeasuredDimension(
                    specWidth,
                    drawable.getIntrinsicHeight() * specWidth / drawable.getIntrinsicWidth()
            );

        } else
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}

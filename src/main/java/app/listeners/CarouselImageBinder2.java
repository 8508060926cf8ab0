/*
 * Fills each carousel slot with the image at the same index of a JSON array. Glide loads the image
 * asynchronously and shows a placeholder until it arrives, and each slot gets a click listener
 * that does nothing.
 */
package app.listeners;

import android.widget.ImageView;

import com.adbanao.R;
import com.bumptech.glide.Glide;

import org.json.JSONArray;

public final class CarouselImageBinder2 implements you.thiago.carouselview.ImageListener {
    public final JSONArray carosalBgRemovalList;

    @Override
    public final void setImageForPosition(final int n, final ImageView imageView) {
        // JSONArray.get throws a checked JSONException, which is rethrown unchecked.
        try {
            final JSONArray carosalBgRemovalList = this.carosalBgRemovalList;
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            // get(n) returns a plain Object, and Glide loads it according to its runtime type,
            // such as a URL string; an index outside the array makes JSONArray throw.
            Glide.with(imageView.getContext()).load(carosalBgRemovalList.get(n)).placeholder(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(CarouselNoOpClickListener.INSTANCE);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public CarouselImageBinder2(JSONArray carosalBgRemovalList) {
        this.carosalBgRemovalList = carosalBgRemovalList;
    }

    /**
     * Rethrows any throwable unchanged without declaring it; because the cast is unchecked, the
     * caller sees the original exception type.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

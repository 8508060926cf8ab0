/*
 * Carousel image listener that uses Glide to load the entry at each position of a JSON array into
 * the given ImageView. The image is stretched with FIT_XY and shows a placeholder until it loads.
 */
package app.listeners;

import android.widget.ImageView;

import com.adbanao.R;

import app.util2.AppUtils;

import org.json.JSONArray;

/**
 * Used by the carousel to display images from the given list
 */
public final class CarouselImageBinder implements you.thiago.carouselview.ImageListener {
    public final JSONArray carouselList;

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        try {
            AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(carouselList.get(position))
                    .placeholder(R.drawable.placeholder).into(imageView);
            // Each bound image gets the shared ReferAndEarnClickListener.instance as its click
            // handler.
            imageView.setOnClickListener(ReferAndEarnClickListener.instance);
        } catch (Throwable throwable) {
            // A position outside the array makes JSONArray.get throw JSONException, which is
            // rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    public CarouselImageBinder(JSONArray carouselList) {
        this.carouselList = carouselList;
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

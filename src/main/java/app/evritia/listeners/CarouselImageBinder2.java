package app.evritia.listeners;

import android.widget.ImageView;

import com.alvovan.adbanao.evritia.activity.EvriTiaHomePage;
import com.adbanao.R;

import org.json.JSONArray;

import app.util2.AppUtils;

/**
 * Binds the carousel image at position i from the JSON array and gives it a click listener that
 * does nothing.
 */
public final class CarouselImageBinder2 implements you.thiago.carouselview.ImageListener {
    public final JSONArray carouselImages;

    public CarouselImageBinder2(JSONArray carouselImages) {
        this.carouselImages = carouselImages;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        try {
            JSONArray carouselImages = this.carouselImages;
            int i2 = EvriTiaHomePage.defaultValue;
            // get(position) throws JSONException when position is outside the array. FIT_XY stretches the image
            // to fill the view.
            AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(carouselImages.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(HomeCardClickListener.INSTANCE);
        } catch (Throwable thrown) {
            // Any failure, including from Glide, is rethrown unchanged rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (e.g. JSONException) through an interface method that declares none
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

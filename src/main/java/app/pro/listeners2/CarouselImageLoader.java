package app.pro.listeners2;

import android.widget.ImageView;

import com.adbanao.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Loads carousel images from a JSON array.
 */
public final class CarouselImageLoader implements you.thiago.carouselview.ImageListener {
    public final JSONArray imageList;

    public CarouselImageLoader(JSONArray imageList) {
        this.imageList = imageList;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        try {
            Intrinsics.checkNotNullParameter(this.imageList, "$carosalProPlanList");
            // An index past the array's end raises JSONException.
            AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(this.imageList.get(position)).placeholder(R.drawable.placeholder).into(imageView);
        } catch (JSONException e) {
            // Passed on unchecked because the interface method cannot declare JSONException.
            throw sneakyThrow(e);
        }
    }

    // Rethrows a checked exception unchanged without declaring it, as the Kotlin lambda did.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

package app.pro.listeners2;

import android.widget.ImageView;

import com.adbanao.R;

import org.json.JSONArray;
import org.json.JSONException;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Loads carousel images from a JSON array held in a shared reference.
 */
public final class CarouselImageLoader implements you.thiago.carouselview.ImageListener {
    public final Ref.ObjectRef imageList;

    public CarouselImageLoader(Ref.ObjectRef objectRef) {
        this.imageList = objectRef;
    }

    @Override
    public final void setImageForPosition(int i, ImageView imageView) {
        try {
            int i2 = RedesignProFragment.defaultValue;
            Intrinsics.checkNotNullParameter(this.imageList, "$carosalProPlanList");
            // element is read at load time, so a later reassignment of the reference is picked up.
            // An index past the array's end raises JSONException.
            AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(((JSONArray) this.imageList.element).get(i)).placeholder(R.drawable.placeholder).into(imageView);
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

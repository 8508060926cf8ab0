/*
 * Binds carousel slides to images. For each position it loads the JSON array entry at that index
 * with Glide into the view, scaled to fill, with a placeholder while loading. It then gives the
 * view NoopClickListener's shared click listener. Any exception, including the checked
 * JSONException for a position past the array's end, is rethrown unchecked.
 */
package app.sticker.async;

import android.widget.ImageView;

import com.adbanao.R;

import org.json.JSONArray;

import app.util2.AppUtils;
import kotlin.jvm.internal.Intrinsics;

public final class CarouselImageBinder implements you.thiago.carouselview.ImageListener {

    public final JSONArray carouselList;

    public CarouselImageBinder(JSONArray carouselList) {
        this.carouselList = carouselList;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        try {
            JSONArray list = carouselList;
            Intrinsics.checkNotNullParameter(list, "$carosalBgRemovalList");
            AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load(list.get(position)).placeholder(R.drawable.placeholder).into(imageView);
            imageView.setOnClickListener(NoopClickListener.INSTANCE);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Supplies carousel images by loading the URL string at each position of the given list into that
 * slot's ImageView. It uses FIT_XY scaling and shows the placeholder drawable until loading
 * finishes.
 */
package app.ui.adapter;

import android.widget.ImageView;

import app.util2.AppUtils;
import com.adbanao.R;

import java.util.List;

public final class ImageListLoader2 implements you.thiago.carouselview.ImageListener {

    public final List imageList;

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        // Each list element is cast to String, so the list must hold only strings.
        AppUtils.setScaleTypeAndGlide(imageView, ImageView.ScaleType.FIT_XY).load((String) imageList.get(position)).placeholder(R.drawable.placeholder).into(imageView);
    }
    public ImageListLoader2(List imageList) {
        this.imageList = imageList;
    }
}

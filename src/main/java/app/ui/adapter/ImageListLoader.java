/*
 * Carousel image binder that uses Glide to load the string at each position of imageList into the
 * slot, stretched with FIT_XY and with a placeholder shown while loading.
 */
package app.ui.adapter;

import android.widget.ImageView;

import com.adbanao.R;
import com.bumptech.glide.Glide;

import java.util.List;

public final class ImageListLoader implements you.thiago.carouselview.ImageListener {
    /**
     * Raw list in which every element must be a String, or the cast when binding throws
     * ClassCastException.
     */
    public final List imageList;

    @Override
    public final void setImageForPosition(int position, ImageView view) {
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        Glide.with(view).load((String) imageList.get(position))
                .placeholder(R.drawable.placeholder).into(view);
    }

    public ImageListLoader(List imageList) {
        this.imageList = imageList;
    }
}

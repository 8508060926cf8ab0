/*
 * Fills each carousel slot of an ad dialog: for every position the carousel asks about, Glide
 * loads the URL string at that index of the list into the given view, and a tap on any slide
 * reports the one shared ad back to the fragment.
 */
package app.ui.dialog;

import android.widget.ImageView;

import com.alvovan.adbanao.model.Advertisement;
import com.adbanao.R;
import com.bumptech.glide.Glide;

import java.util.List;

public final class AdImageLoader implements you.thiago.carouselview.ImageListener {
    public final List imageList;
    public final AdvertisementDialogFragment fragment;
    public final Advertisement ad;

    public AdImageLoader(List imageList, AdvertisementDialogFragment fragment, Advertisement ad) {
        this.imageList = imageList;
        this.fragment = fragment;
        this.ad = ad;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        // FIT_XY stretches the image to the view's bounds and ignores its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        // The position indexes straight into the list, so the carousel's page count must not
        // exceed its size; the placeholder shows until the load ends.
        Glide.with(imageView).load((String) this.imageList.get(position)).placeholder(R.drawable.placeholder)
                .into(imageView);
        imageView.setOnClickListener(new AdItemClickListener(this.fragment, this.ad));
    }
}

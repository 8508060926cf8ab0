package app.evritia.callback;

import android.widget.ImageView;

import com.adbanao.R;

/** Loads the carousel image of each position into its view. */
public final class CarouselImageLoader implements you.thiago.carouselview.ImageListener {
    /**
     * Indexed by position in a().
     */
    public final String[] carouselUrls;

    public CarouselImageLoader(String[] carouselUrls) {
        this.carouselUrls = carouselUrls;
    }

    @Override
    public final void setImageForPosition(final int position, ImageView imageView) {
        String[] carouselUrls = this.carouselUrls;
        // position must be a valid index into carouselUrls, otherwise
        // ArrayIndexOutOfBoundsException is thrown.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        com.bumptech.glide.Glide.with(imageView.getContext()).load(carouselUrls[position]).placeholder(R.drawable.placeholder).into(imageView);
        // Replaces any earlier click listener on the view with one that does nothing.
        imageView.setOnClickListener(NoOpClickListener.INSTANCE);
    }
}

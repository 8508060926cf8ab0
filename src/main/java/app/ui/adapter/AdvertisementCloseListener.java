/*
 * Bridges a carousel image click to the owning HomeContentAdapter's callback by passing the
 * advertisement fixed at construction to onAdClick.
 */
package app.ui.adapter;

import com.alvovan.adbanao.model.Advertisement;

public final class AdvertisementCloseListener implements you.thiago.carouselview.ImageClickListener {

    public final HomeContentAdapter owner;

    public final Advertisement advertisement;

    @Override
    public final void onClick(int position) {
        // The clicked position is ignored, so every click reports the same advertisement.
        owner.callback.onAdClick(advertisement);
    }
    public AdvertisementCloseListener(HomeContentAdapter homeContentAdapter, Advertisement advertisement) {
        owner = homeContentAdapter;
        this.advertisement = advertisement;
    }
}

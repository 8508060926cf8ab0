package app.ui.adapter;

import com.alvovan.adbanao.model.Advertisement;

/**
 * Callback for handling clicks on an advertisement within the adapter.
 *
 * <p>This class implements the ImageClickListener interface and is associated with a HomeAdapter and an Advertisement instance.
 * When an item is clicked, it calls the onBannerClick method of the HomeAdapter's callback
 * with the advertisement instance as an argument.
 *
 * @param adapter The HomeAdapter associated with the callback
 * @param advertisement The Advertisement instance that is the data source for the item
 */
public final class AdvertisementCallback implements you.thiago.carouselview.ImageClickListener {
    public final HomeAdapter adapter;
    public final Advertisement advertisement;

    public AdvertisementCallback(HomeAdapter homeAdapter, Advertisement advertisement) {
        this.adapter = homeAdapter;
        this.advertisement = advertisement;
    }

    @Override // you.thiago.carouselview.ImageClickListener
    public final void onClick(int i) {
        // The int argument is ignored. Every call passes the advertisement bound in the
        // constructor, whatever value is received.
        adapter.callback.onAdClick(advertisement);
    }
}

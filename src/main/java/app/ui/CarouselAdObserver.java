/*
 * Runs each time the observed advertisement list changes, and fills the carousel only while the
 * owner fragment still has a context. The filtered ads go to an AdFilterImageLoader together with
 * the view model and owner. The page count is set to the filtered size, so each page index maps to
 * one kept ad. When no ad passes the filter, the ad card's visibility is left as it was. Any
 * exception inside is swallowed without a trace, for example a missing view, a detached fragment
 * or a list element that is not an Advertisement.
 */
package app.ui;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import androidx.lifecycle.Observer;
import you.thiago.carouselview.CarouselView;

/**
 * Brand-maker counterpart of NewHomeAdListObserver: keeps only ads whose showOnSizePage is 1 and binds
 * them to the carousel.
 */
public final class CarouselAdObserver implements Observer {
    public CarouselAdObserver(CarouselFragment owner, AdvertisementViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    public final CarouselFragment owner;
    public final AdvertisementViewModel viewModel;
    @Override
    public final void onChanged(Object o) {
        List<Advertisement> adList = (List<Advertisement>) o;
        try {
            if (this.owner.getContext() != null) {
                ArrayList<Advertisement> filteredAds = new ArrayList<>();
                for (Advertisement ad : adList) {
                    if (ad.getShowOnSizePage() == 1) {
                        filteredAds.add(ad);
                    }
                }
                if (!filteredAds.isEmpty()) {
                    ((ConstraintLayout) this.owner.requireView().findViewById(R.id.adCardView)).setVisibility(View.VISIBLE);
                    int carouselView = R.id.carouselView;
                    ((CarouselView) this.owner.requireView().findViewById(carouselView)).setImageListener(new AdFilterImageLoader(filteredAds, this.viewModel, this.owner));
                    ((CarouselView) this.owner.requireView().findViewById(carouselView)).setPageCount(filteredAds.size());
                }
            }
        } catch (Exception e) {}
    }
}

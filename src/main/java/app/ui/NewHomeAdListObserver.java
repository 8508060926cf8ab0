/*
 * Fills the home screen's ad carousel each time the observed advertisement list changes, keeping
 * only ads whose showOnSizePage is 0. Those ads go to a FilteredAdBinder with the view model and
 * owner. The carousel's page count is set to their number, so each page shows one of them. With no
 * matching ads, the card's visibility is left as it was.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import androidx.lifecycle.Observer;
import you.thiago.carouselview.CarouselView;

public final class NewHomeAdListObserver implements Observer {
    public NewHomeAdListObserver(NewHomeFragment owner, AdvertisementViewModel viewModel) {
        this.owner = owner;
        this.viewModel = viewModel;
    }

    public final NewHomeFragment owner;
    public final AdvertisementViewModel viewModel;

    @Override
    public final void onChanged(Object o) {
        // There is no context check or catch here. A detached fragment makes requireView throw,
        // and a null list fails at the loop.
        List<Advertisement> adList = (List<Advertisement>) o;
        ArrayList<Advertisement> filteredAds = new ArrayList<>();
        for (Advertisement ad : adList) {
            if (ad.getShowOnSizePage() == 0) {
                filteredAds.add(ad);
            }
        }
        if (!filteredAds.isEmpty()) {
            Log.d("ad_size", "ad_size view model " + filteredAds.size());
            ((ConstraintLayout) this.owner.requireView().findViewById(R.id.adCardView)).setVisibility(View.VISIBLE);
            int carouselView = R.id.carouselView;
            ((CarouselView) this.owner.requireView().findViewById(carouselView)).setImageListener(new FilteredAdBinder(filteredAds, this.viewModel, this.owner));
            ((CarouselView) this.owner.requireView().findViewById(carouselView)).setPageCount(filteredAds.size());
        }
    }
}

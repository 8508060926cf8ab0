/*
 * Observes the advertisement list and fills the home screen's ad carousel with the entries whose
 * show-on-size-page value is 0. When at least one entry passes, it shows the ad card, hands the
 * filtered list to a FilterAdImageLoader along with the view model and fragment, and sets the
 * carousel page count to the filtered size. An empty result leaves the card's visibility as it
 * was.
 */
package app.ui;

import android.util.Log;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alvovan.adbanao.R;
import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.Advertisement;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import kotlin.jvm.internal.Intrinsics;
import you.thiago.carouselview.CarouselView;

public final class AdListObserver implements androidx.lifecycle.Observer {
    public final HomeFragment homeFragment;
    public final AdvertisementViewModel viewModel;

    public AdListObserver(HomeFragment homeFragment, AdvertisementViewModel advertisements) {
        this.homeFragment = homeFragment;
        this.viewModel = advertisements;
    }

    @Override
    public final void onChanged(Object obj) {
        final HomeFragment homeFragment = this.homeFragment;
        final AdvertisementViewModel this$1 = this.viewModel;
        // The observed value must be a List, and each element is cast to Advertisement in the
        // loop, so other types fail with a ClassCastException.
        List it = (List) obj;
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        Intrinsics.checkNotNullParameter(this$1, "$viewModel");
        Intrinsics.checkNotNullExpressionValue(it, "adList");
        ArrayList adsList = new ArrayList<>();
        for (Object advertisement : it) {
            // Example: entries with values 0, 1 and 0 keep the first and third, giving a carousel
            // of two pages.
            if (((Advertisement) advertisement).getShowOnSizePage() == 0) {
                adsList.add(advertisement);
            }
        }
        if (!adsList.isEmpty()) {
            Log.d("ad_size", Intrinsics.stringPlus("ad_size view model ", Integer.valueOf(adsList.size())));
            ((ConstraintLayout) homeFragment._$_findCachedViewById(R.id.adCardView)).setVisibility(View.VISIBLE);
            //Set ads list to carousal view
            ((CarouselView) homeFragment._$_findCachedViewById(R.id.carouselView)).setImageListener(new FilterAdImageLoader(adsList, this$1, homeFragment));
            ((CarouselView) homeFragment._$_findCachedViewById(R.id.carouselView)).setPageCount(adsList.size());
        }
    }
}

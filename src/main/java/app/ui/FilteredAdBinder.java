/*
 * Supplies carousel images for the home screen's filtered ads. For each position the carousel asks
 * for, it takes that ad's comma-separated image list and loads the first URL into the view with
 * Glide and a placeholder. It then wires a click listener that carries the view model, the list
 * and the position.
 */
package app.ui;

import android.util.Log;
import android.widget.ImageView;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.Advertisement;
import com.adbanao.R;

import app.api.tasks.AdvertisementViewModel;
import app.glide.GlideRequests;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class FilteredAdBinder implements you.thiago.carouselview.ImageListener {
    public final List filterAdList;

    public final AdvertisementViewModel viewModel;

    public final NewHomeFragment fragment;

    public FilteredAdBinder(List filterAdList, AdvertisementViewModel newHomeViewModel, NewHomeFragment newHomeFragment) {
        this.filterAdList = filterAdList;
        this.viewModel = newHomeViewModel;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void setImageForPosition(int position, ImageView imageView) {
        boolean hasImages;
        List filterAdList = this.filterAdList;
        AdvertisementViewModel newHomeViewModel = this.viewModel;
        NewHomeFragment newHomeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(filterAdList, "$filterAdList");
        Intrinsics.checkNotNullParameter(newHomeViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(newHomeFragment, "this$0");
        Log.d("ad_size", Intrinsics.stringPlus("position ", Integer.valueOf(position)));
        // position indexes filterAdList directly, so the carousel's page count must match the list
        // size or get throws IndexOutOfBoundsException.
        String images = ((Advertisement) filterAdList.get(position)).getImages();
        List imageUrls = null;
        // With null images, imageUrls stays null when it reaches the Intrinsics.checkNotNull call below.
        if (images == null) {
            hasImages = false;
        } else {
            hasImages = true;
        }
        if (hasImages) {
            // Splitting "a.jpg,b.jpg" gives [a.jpg, b.jpg], and only a.jpg is shown. A value with
            // no comma gives a one-item list, and an empty string gives a list holding one empty
            // string.
            imageUrls = kotlin.text.StringsKt.split(images, new String[]{","}, false, 0);
        }
        // FIT_XY stretches the image to the view's bounds, ignoring its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideRequests glideRequests = app.glide.ImageLoader.with(imageView.getContext());
        Intrinsics.checkNotNull(imageUrls);
        glideRequests.loadString((String) kotlin.collections.CollectionsKt.first(imageUrls)).placeholder(R.drawable.placeholder).into(imageView);
        // A new listener is set on each bind, replacing the one left from the view's earlier
        // position.
        imageView.setOnClickListener(new NewHomeAdCtaClickListener(newHomeViewModel, filterAdList, position, newHomeFragment));
    }
}

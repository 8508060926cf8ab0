/*
 * Supplies carousel images for the home screen's advertisement list. For each slot index it logs
 * the position and splits that ad's comma-separated image string. It loads the first piece with
 * Glide into the slot's ImageView behind a placeholder and attaches an AdCtaClickListener for the
 * same index. The list, view model and HomeFragment are set once in the constructor and read on
 * every call.
 */
package app.ui;

import android.util.Log;
import android.widget.ImageView;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.Advertisement;
import com.adbanao.R;

import app.api.tasks.AdvertisementViewModel;
import app.glide.GlideRequests;
import you.thiago.carouselview.ImageListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.glide.ImageLoader;

import java.util.List;

public final class FilterAdImageLoader implements ImageListener {
    public final List filterAdList;
    public final AdvertisementViewModel viewModel;
    public final HomeFragment fragment;

    public FilterAdImageLoader(List filterAdList,
                               AdvertisementViewModel liveData,
                               HomeFragment fragmentLifecycle) {
        this.filterAdList = filterAdList;
        this.viewModel = liveData;
        this.fragment = fragmentLifecycle;
    }

    @Override
    public final void setImageForPosition(int index, ImageView view) {
        List filterAdList = this.filterAdList;
        AdvertisementViewModel liveData = this.viewModel;
        HomeFragment fragmentLifecycle = this.fragment;
        // These checks throw if any constructor argument was null, before the list is indexed.
        Intrinsics.checkNotNullParameter(filterAdList, "$filterAdList");
        Intrinsics.checkNotNullParameter(liveData, "$viewModel");
        Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");

        // Take first image from the comma-separated list of images
        Log.d("ad_size", Intrinsics.stringPlus("position ", Integer.valueOf(index)));
        // index must lie within the list; with "x.png,y.png" the split gives two pieces and only
        // "x.png" is shown.
        String adImages = ((Advertisement) filterAdList.get(index)).getImages();
        List imageList = null;
        if (adImages != null) {
            imageList = (List) StringsKt.split(
                    adImages,
                    new String[]{","},
                    false,
                    0
            );
        }

        // Configure ImageView scaling and load image
        view.setScaleType(android.widget.ImageView.ScaleType.FIT_XY);
        GlideRequests glideRequests = ImageLoader.with(view.getContext());
        // A null image string leaves imageList null, and this check throws before Glide is called.
        Intrinsics.checkNotNull(imageList);

        glideRequests
                .loadString((String) CollectionsKt.first(imageList))
                .placeholder(R.drawable.placeholder)
                .into(view);

        // Set click listener for ad advertisement
        view.setOnClickListener(new AdCtaClickListener(liveData, filterAdList, index, fragmentLifecycle));
    }
}

/*
 * Feeds a carousel with advertisement images. For each slot index it reads that ad's
 * comma-separated image string and loads the first entry with Glide into the slot's ImageView
 * behind a placeholder. It then attaches an AdvertisementClickListener for the same ad and index.
 * The list, view model and CarouselFragment are fixed at construction and shared by every slot.
 */
package app.ui;

import android.widget.ImageView;

import com.alvovan.adbanao.model.Advertisement;
import com.adbanao.R;

import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import app.glide.GlideRequests;
import you.thiago.carouselview.ImageListener;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import app.glide.ImageLoader;

public final class AdFilterImageLoader implements ImageListener {
  public final List filterAdList;
  public final AdvertisementViewModel viewModel;
  public final CarouselFragment fragment;

  public AdFilterImageLoader(List filterAdList, AdvertisementViewModel viewModel,
      CarouselFragment fragmentLifecycle) {
    this.filterAdList = filterAdList;
    this.viewModel = viewModel;
    this.fragment = fragmentLifecycle;
  }

  @Override
  public final void setImageForPosition(int index, ImageView view) {
    List filterAdList = this.filterAdList;
    AdvertisementViewModel liveData = this.viewModel;
    CarouselFragment fragmentLifecycle = this.fragment;

    Intrinsics.checkNotNullParameter(filterAdList, "$filterAdList");
    Intrinsics.checkNotNullParameter(liveData, "$viewModel");
    Intrinsics.checkNotNullParameter(fragmentLifecycle, "this$0");

    // Kotlin's split with limit 0 keeps every piece, so "a.jpg,b.jpg" becomes ["a.jpg", "b.jpg"]
    // and only "a.jpg" is loaded. A null image string leaves the list null, and the check below
    // then throws.
    String imageString = ((Advertisement) filterAdList.get(index)).getImages();
    List imageUrls = null;
    if (imageString != null) {
      imageUrls = StringsKt.split(
              imageString,
              new String[]{","},
              false,
              0
      );
    }
    // FIT_XY stretches the image to the view's bounds without keeping its aspect ratio.
    view.setScaleType(ImageView.ScaleType.FIT_XY);

    GlideRequests glideRequests = ImageLoader.with(view.getContext());
    Intrinsics.checkNotNull(imageUrls);
    glideRequests
            .loadString((String) CollectionsKt.first(imageUrls))
            .placeholder(R.drawable.placeholder)
            .into(view);

    view.setOnClickListener(
            new AdvertisementClickListener(liveData, filterAdList, index, fragmentLifecycle));
  }
}

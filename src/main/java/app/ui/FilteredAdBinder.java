package app.ui;

import android.util.Log;
import android.widget.ImageView;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.Advertisement;
import com.adbanao.R;

import app.api.tasks.AdvertisementViewModel;
import app.birthday.model.BirthdayCustomer;
import app.glide.GlideRequests;

import u.v.c.k_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Binds the advertisement at position i into a view and attaches a click listener for that same
 * position.
 */
public final class FilteredAdBinder implements d0.a.a.d {
    public final List filterAdList;

    public final AdvertisementViewModel viewModel;

    public final NewHomeFragment fragment;

    public FilteredAdBinder(List list, AdvertisementViewModel newHomeViewModel, NewHomeFragment newHomeFragment) {
        this.filterAdList = list;
        this.viewModel = newHomeViewModel;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void a(int i, ImageView imageView) {
        boolean hasImages;
        List list = this.filterAdList;
        AdvertisementViewModel newHomeViewModel = this.viewModel;
        NewHomeFragment newHomeFragment = this.fragment;
        ArrayList<BirthdayCustomer> arrayList = NewHomeFragment.birthdayCustomers;
        k_2.f(list, "$filterAdList");
        k_2.f(newHomeViewModel, "$viewModel");
        k_2.f(newHomeFragment, "this$0");
        Log.d("ad_size", k_2.k("position ", Integer.valueOf(i)));
        String images = ((Advertisement) list.get(i)).getImages();
        List list2 = null;
        // With null images, list2 stays null when it reaches the k_2.c call below.
        if (images == null) {
            hasImages = false;
        } else {
            hasImages = true;
        }
        if (hasImages) {
            list2 = u.b0.a.G(images, new String[]{","}, false, 0, 6);
        }
        // FIT_XY stretches the image to fill the view without keeping its aspect ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        GlideRequests glideRequests = m.f0.a.E(imageView.getContext());
        k_2.c(list2);
        glideRequests.loadString((String) u.q.h.r(list2)).placeholder(R.drawable.placeholder).into(imageView);
        // A new listener is set on every bind, so a reused view always carries the listener for
        // its current position.
        imageView.setOnClickListener(new AdCtaClickListener2(newHomeViewModel, list, i, newHomeFragment));
    }
}

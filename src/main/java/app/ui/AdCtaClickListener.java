/*
 * Handles a tap on an advertisement's call-to-action in the home feed. The view model, ad list and
 * position are captured when the listener is built. Each click first passes the ad's id to the
 * view model, then switches on the ad's CTA string to pick a HomeFragment action, and falls back
 * to DeepLinkHandler for any other value.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import com.alvovan.adbanao.fragment.HomeFragment;
import com.alvovan.adbanao.model.Advertisement;

import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class AdCtaClickListener implements View.OnClickListener {
    public final AdvertisementViewModel viewModel;

    public final List adList;

    /**
     * Read on every click, not when the listener is built. The list must still hold an ad at this
     * index when the tap arrives, otherwise get throws IndexOutOfBoundsException.
     */
    public final int position;

    public final HomeFragment fragment;

    public AdCtaClickListener(AdvertisementViewModel advertisementViewModel, List adList, int position, HomeFragment homeFragment) {
        this.viewModel = advertisementViewModel;
        this.adList = adList;
        this.position = position;
        this.fragment = homeFragment;
    }

    @Override
    public final void onClick(View view) {
        AdvertisementViewModel advertisementViewModel = this.viewModel;
        List adList = this.adList;
        int position = this.position;
        HomeFragment homeFragment = this.fragment;
        Intrinsics.checkNotNullParameter(advertisementViewModel, "$viewModel");
        Intrinsics.checkNotNullParameter(adList, "$filterAdList");
        Intrinsics.checkNotNullParameter(homeFragment, "this$0");
        // This runs before the CTA is examined, so the id reaches the view model for every CTA
        // type, including those that end in the deep-link fallback.
        advertisementViewModel.loadAdvertisement(String.valueOf(((Advertisement) adList.get(position)).getId()));
        // Matching is exact and case-sensitive, so "mobile" falls through to the fallback, and a
        // null CTA makes the string switch throw NullPointerException. Example: CTA "Mobile" dials
        // the CTA value, while CTA "web" leaves the switch and is opened as a link.
        switch (((Advertisement) adList.get(position)).getCta()) {
            case "Mobile":
                homeFragment.dialPhone(((Advertisement) adList.get(position)).getCtaValue());
                return;
            case "whatsapp_sticker":
                homeFragment.openWhatsappSticker((Advertisement) adList.get(position));
                return;
            case "lottie":
                homeFragment.openLottieCategory((Advertisement) adList.get(position));
                return;
            case "subcategory":
                homeFragment.openSubcategory((Advertisement) adList.get(position));
                return;
            default:
                break;
        }
        // Reached only for unmatched CTA types, with the raw CTA value used as the link.
        // requireContext and requireActivity throw if the fragment is detached.
        DeepLinkHandler deepLinkHandler = DeepLinkHandler.INSTANCE;
        Context requireContext = homeFragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        androidx.fragment.app.FragmentActivity requireActivity = homeFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
        deepLinkHandler.handleLink(requireContext, requireActivity, ((Advertisement) adList.get(position)).getCtaValue());
    }
}

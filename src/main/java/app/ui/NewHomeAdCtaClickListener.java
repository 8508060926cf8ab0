/*
 * Handles a tap on the call-to-action of the advertisement at a fixed position in the filtered
 * list. It first asks the view model to load that advertisement by id, then dispatches on the CTA
 * type. Four types go to a fragment action, and any other type goes to DeepLinkHandler with the
 * CTA value.
 */
package app.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.alvovan.adbanao.fragment.NewHomeFragment;
import com.alvovan.adbanao.model.Advertisement;

import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import app.util.DeepLinkHandler;
import androidx.fragment.app.FragmentActivity;

/**
 * OnClickListener for handling ad CTA actions
 */
public final class NewHomeAdCtaClickListener implements View.OnClickListener {
    public final AdvertisementViewModel viewModel;
    public final List filterAdList;
    /**
     * Index into filterAdList fixed at construction; the list is read again on each click, so if
     * it has shrunk, get throws IndexOutOfBoundsException.
     */
    public final int position;
    public final NewHomeFragment fragment;

    public NewHomeAdCtaClickListener(AdvertisementViewModel advertisementViewModel, List filterAdList, int position, NewHomeFragment newHomeFragment) {
        this.viewModel = advertisementViewModel;
        this.filterAdList = filterAdList;
        this.position = position;
        this.fragment = newHomeFragment;
    }

    @Override
    public final void onClick(View view) {
        AdvertisementViewModel viewModel = this.viewModel;
        List filterAdList = this.filterAdList;
        int position = this.position;
        NewHomeFragment fragment = this.fragment;
        // The advertisement load is requested before the CTA branches, so it runs for every CTA
        // type.
        viewModel.loadAdvertisement(String.valueOf(((Advertisement) filterAdList.get(position)).getId()));
        Log.e("cta handling ",
                "values " + ((Advertisement) filterAdList.get(position)).getCta() + " "
                        + ((Advertisement) filterAdList.get(position)).getCtaValue());
        // A switch on a String throws NullPointerException when getCta returns null. Matching is
        // case-sensitive, so "mobile" falls through to the default branch.
        switch (((Advertisement) filterAdList.get(position)).getCta()) {
            case "Mobile":
                fragment.dialPhone(((Advertisement) filterAdList.get(position)).getCtaValue());
                return;
            case "whatsapp_sticker":
                fragment.handleWhatsappStickerCta((Advertisement) filterAdList.get(position));
                return;
            case "lottie":
                fragment.openLottieCategory((Advertisement) filterAdList.get(position));
                return;
            case "subcategory":
                fragment.openSubCategory((Advertisement) filterAdList.get(position));
                return;
            default:
                break;
        }
        // Reached for every CTA type not listed above; the raw CTA value is passed on as the link
        // to handle.
        DeepLinkHandler handler = DeepLinkHandler.INSTANCE;
        Context context = fragment.requireContext();
        FragmentActivity activity = fragment.requireActivity();
        handler.handleLink(context, activity, ((Advertisement) filterAdList.get(position)).getCtaValue());
    }
}

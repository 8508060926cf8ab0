/*
 * Handles a tap on one advertisement in a carousel. It first reports the ad through the view
 * model's loadAdvertisement, using the ad's id as text, then routes by the ad's call-to-action
 * type. The phone, sticker, animated-video and subcategory types each open their own screen or
 * start a token request. Every other type hands the ad's ctaValue to DeepLinkHandler. The listener
 * keeps the list and position it was built with, and each branch reads the same element from
 * adList again rather than holding on to it.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity;
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories;
import com.alvovan.adbanao.model.Advertisement;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;

import java.util.ArrayList;
import java.util.List;

import app.api.tasks.AdvertisementViewModel;
import app.api.tasks.LottieVideosViewModel;
import app.util.DeepLinkHandler;
import kotlin.jvm.internal.Intrinsics;

public final class AdvertisementClickListener implements View.OnClickListener {
    public final AdvertisementViewModel viewModel;
    /**
     * Raw list whose elements are cast to Advertisement where they are used. The position must be
     * a valid index into it when the click arrives, or get throws.
     */
    public final List adList;
    public final int position;
    public final CarouselFragment fragment;

    public AdvertisementClickListener(AdvertisementViewModel advertisementViewModel, List adList, int position, CarouselFragment brandMakerFragment) {
        this.viewModel = advertisementViewModel;
        this.adList = adList;
        this.position = position;
        this.fragment = brandMakerFragment;
    }

    @Override
    public final void onClick(View view) {
        // This runs before the routing switch, so the ad is reported whichever branch follows,
        // including branches that end without opening anything.
        viewModel.loadAdvertisement(String.valueOf(((Advertisement) adList.get(position)).getId()));
        switch (((Advertisement) adList.get(position)).getCta()) {
            case "Mobile":
                {
                    String ctaValue = ((Advertisement) adList.get(position)).getCtaValue();
                    // ACTION_DIAL only opens the dialer with the number filled in, and the user
                    // still places the call; a ctaValue of 12345 becomes the URI tel:12345.
                    Intent intent = new Intent("android.intent.action.DIAL");
                    intent.setData(Uri.parse(Intrinsics.stringPlus("tel:", ctaValue)));
                    fragment.startActivity(intent);
                    return;
                }
            case "whatsapp_sticker":
                {
                    Advertisement advertisement = (Advertisement) adList.get(position);
                    // With no signed-in user the branch returns silently. Otherwise the ID token
                    // is fetched without a forced refresh (false), and
                    // AdStickerCategoryTokenListener carries on with this ad once the task
                    // completes.
                    com.google.firebase.auth.FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
                    if (user == null) {
                        return;
                    }
                    Task task = user.getIdToken(false);
                    if (task == null) {
                        return;
                    }
                    task.addOnCompleteListener(new AdStickerCategoryTokenListener(advertisement, fragment));
                    return;
                }
            case "lottie":
                {
                    Advertisement advertisement = (Advertisement) adList.get(position);
                    FragmentActivity activity = fragment.getActivity();
                    ArrayList list = null;
                    LottieVideosViewModel lottieViewModel;
                    // The view model comes from the hosting activity's ViewModelProvider, so it is
                    // the instance shared across that activity. If the fragment is detached,
                    // activity is null and the branch finds no categories.
                    if (activity == null) {
                        lottieViewModel = null;
                    } else {
                        lottieViewModel = new ViewModelProvider(activity).get(LottieVideosViewModel.class);
                    }
                    if (lottieViewModel != null) {
                        LiveData categories = lottieViewModel.categories;
                        if (categories != null) {
                            // getValue gives whatever category list was last posted, or null if
                            // none has been posted yet; this branch does not start a load itself.
                            Iterable iterable = (List) categories.getValue();
                            if (iterable != null) {
                                list = new ArrayList<>();
                                // Keep the categories that match the advertised video layout category
                                for (Object item : iterable) {
                                    // Ids are compared as strings, so a category with id 12
                                    // matches a videoLayoutCategoryId of "12".
                                    if (Intrinsics.areEqual(String.valueOf(((LottieVideosLayoutCategories) item).getId()),
                                            advertisement.getVideoLayoutCategoryId())) {
                                        list.add(item);
                                    }
                                }
                            }
                        }
                    }
                    // With no categories loaded or no match, the click does nothing beyond the
                    // earlier loadAdvertisement call.
                    if (list == null || list.isEmpty()) {
                        return;
                    }
                    Intent intent = new Intent(fragment.getContext(), LottieCategoryVideoActivity.class);
                    // Only the first matching category is passed on, as a Parcelable extra.
                    intent.putExtra("lottie_category", (Parcelable) kotlin.collections.CollectionsKt.first(list));
                    fragment.startActivity(intent);
                    return;
                }
            case "subcategory":
                {
                    Advertisement advertisement = (Advertisement) adList.get(position);
                    Intent intent;
                    // Category id "8" switches to the industry subcategory fields. For example,
                    // categoryId "8" with industrySubCategoryCartoon 1 opens
                    // CartoonSubcategoryListActivity with industrySubCategoryId and
                    // poster_only_subcategory true. By contrast, categoryId "3" with
                    // subCategoryCartoon 0 opens SubcategoryListActivity with subCategoryId and
                    // false.
                    if (Intrinsics.areEqual(advertisement.getCategoryId(), "8")) {
                        if (advertisement.getIndustrySubCategoryCartoon() == 1) {
                            intent = new Intent(fragment.getContext(), CartoonSubcategoryListActivity.class);
                        } else {
                            intent = new Intent(fragment.getContext(), SubcategoryListActivity.class);
                        }
                    } else if (advertisement.getSubCategoryCartoon() == 1) {
                        intent = new Intent(fragment.getContext(), CartoonSubcategoryListActivity.class);
                    } else {
                        intent = new Intent(fragment.getContext(), SubcategoryListActivity.class);
                    }
                    intent.putExtra("category_name", advertisement.getSubCategoryName());
                    intent.putExtra("subcategory_id",
                            Intrinsics.areEqual(advertisement.getCategoryId(), "8") ? advertisement.getIndustrySubCategoryId()
                            : advertisement.getSubCategoryId());
                    intent.putExtra("poster_only_subcategory", Intrinsics.areEqual(advertisement.getCategoryId(), "8"));
                    fragment.startActivity(intent);
                    return;
                }
            // Any other cta value, including an unknown one, breaks out to the deep-link handling
            // below; each of the four cases above returns before reaching it.
            default:
                break;
        }
        // requireContext and requireActivity throw if the fragment is no longer attached, unlike
        // getActivity in the lottie branch, which yields null.
        Context context = fragment.requireContext();
        FragmentActivity activity = fragment.requireActivity();
        DeepLinkHandler.INSTANCE.handleLink(context, activity, ((Advertisement) adList.get(position)).getCtaValue());
    }
}

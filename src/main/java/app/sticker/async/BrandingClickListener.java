/*
 * Switches the sticker list screen to its branding filter. On click it restyles the two filter
 * chips so branding looks selected and all-industry looks unselected. It then keeps only
 * categories that have no sub-industry or match the user's sub-industry from the activity's brand
 * details. The activity loads each kept category against that filtered list, and the same list is
 * handed to the adapter, which is then refreshed.
 */
package app.sticker.async;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.model.UploadBrandDetailsModel;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import com.adbanao.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class BrandingClickListener implements View.OnClickListener {

    public final WhatsappStickerListActivity activity;

    public BrandingClickListener(WhatsappStickerListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        WhatsappStickerListActivity activity = this.activity;

        Intrinsics.checkNotNullParameter(activity, "this$0");
        ((RelativeLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.brandingView)).setBackgroundResource(R.drawable.fill_chip);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.brandingTextView)).setTextColor(ContextCompat.getColor(activity, R.color.actual_black));
        ((RelativeLayout) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.allIndustryView)).setBackgroundResource(R.drawable.gray_outline_border);
        ((TextView) activity._$_findCachedViewById(com.alvovan.adbanao.R.id.allIndustryTextView)).setTextColor(ContextCompat.getColor(activity, R.color.gray_edittext_background));
        // The brand details must be non-null here, because data.getSubIndustryId() is read for
        // every category that has its own sub-industry id.
        UploadBrandDetailsModel data = activity.getUploadBrandDetailsModel();
        Iterable categories = activity.categories;
        Collection filtered = new ArrayList();
        for (Object element : categories) {
            WhatsappCategoryList category = (WhatsappCategoryList) element;
            String subIndustryId = category.getSubIndustryId();
            // A category with a null sub-industry counts as general and is always kept. For
            // example, ids null, "5" and "7" with a user sub-industry of "5" keep the first two.
            if (subIndustryId == null || Intrinsics.areEqual(subIndustryId, data.getSubIndustryId())) {
                filtered.add(element);
            }
        }
        // This mutable list is the single object given to each loadCategories call and then to the
        // adapter.
        List brandingCategories = CollectionsKt.toMutableList((List) filtered);
        Iterable categoriesToLoad = brandingCategories;
        for (Object element : categoriesToLoad) {
            WhatsappCategoryList category = (WhatsappCategoryList) element;
            activity.loadCategories(category, brandingCategories);
        }
        WhatsAppCategoryAdapter whatsAppCategoryAdapter = activity.adapter;
        if (whatsAppCategoryAdapter != null) {
            whatsAppCategoryAdapter.setCategories(brandingCategories);
        }
        RecyclerView.Adapter recyclerAdapter = activity.adapter;
        if (recyclerAdapter != null) {
            recyclerAdapter.notifyDataSetChanged();
        }
    }
}

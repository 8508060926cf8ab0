/*
 * Handles a click on the all-industry filter. It styles that chip as selected and the branding
 * chip as unselected. It then shows every category that has a sub-industry id. The filtered list
 * is passed to the activity's loadCategories once per category and becomes the adapter's data, and
 * the adapter then redraws all rows. An empty result makes no loadCategories calls and leaves the
 * adapter with an empty list.
 */
package app.sticker.async;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.alvovan.adbanao.admin.model.WhatsappCategoryList;
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity;
import com.adbanao.R;

import java.util.ArrayList;
import java.util.List;

public final class SubIndustryFilterClickListener implements View.OnClickListener {
    public final WhatsappStickerListActivity activity;

    public SubIndustryFilterClickListener(WhatsappStickerListActivity whatsappStickerListActivity) {
        this.activity = whatsappStickerListActivity;
    }

    @Override
    public final void onClick(View view) {
        WhatsappStickerListActivity whatsappStickerListActivity = this.activity;
        ((RelativeLayout) whatsappStickerListActivity._$_findCachedViewById(com.alvovan.adbanao.R.id.allIndustryView))
                .setBackgroundResource(R.drawable.fill_chip);
        ((TextView) whatsappStickerListActivity._$_findCachedViewById(com.alvovan.adbanao.R.id.allIndustryTextView))
                .setTextColor(ContextCompat.getColor(whatsappStickerListActivity, R.color.actual_black));
        ((RelativeLayout) whatsappStickerListActivity._$_findCachedViewById(com.alvovan.adbanao.R.id.brandingView))
                .setBackgroundResource(R.drawable.gray_outline_border);
        ((TextView) whatsappStickerListActivity._$_findCachedViewById(com.alvovan.adbanao.R.id.brandingTextView))
                .setTextColor(ContextCompat.getColor(whatsappStickerListActivity, R.color.gray_edittext_background));
        // Reads the activity's full category list, so each click filters from scratch, not from
        // the last filtered view.
        Iterable categories = whatsappStickerListActivity.categories;
        ArrayList subIndustryCategories = new ArrayList();
        for (Object category : categories) {
            // Only a null sub-industry id excludes a category. For example, A with id 5 and B with
            // none leave just [A].
            if (((WhatsappCategoryList) category).getSubIndustryId() != null) {
                subIndustryCategories.add(category);
            }
        }
        // A mutable copy is made because the same list goes both to loadCategories and to the
        // adapter.
        List allSubIndustry = kotlin.collections.CollectionsKt.toMutableList(subIndustryCategories);
        for (Object category : allSubIndustry) {
            // Each call gets the whole filtered list as well as its own category, so n categories
            // mean n calls on one shared list.
            whatsappStickerListActivity.loadCategories((WhatsappCategoryList) category, allSubIndustry);
        }
        WhatsAppCategoryAdapter whatsAppCategoryAdapter = whatsappStickerListActivity.adapter;
        // A null adapter skips both the data update and the redraw, so the filter takes effect
        // only once the adapter exists.
        if (whatsAppCategoryAdapter != null) {
            whatsAppCategoryAdapter.setCategories(allSubIndustry);
        }
        RecyclerView.Adapter adapter = whatsappStickerListActivity.adapter;
        if (adapter != null) {
            // A full data-set change redraws every row, since the whole list was replaced.
            adapter.notifyDataSetChanged();
        }
    }
}

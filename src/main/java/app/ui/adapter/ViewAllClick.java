/*
 * Click handler for a subcategory's view-all label. It logs an analytics event carrying the
 * subcategory name, then opens a list screen for that subcategory. The cartoon list screen is
 * chosen when the entry's cartoon category is 1, and the regular one otherwise. The launch intent
 * carries the name, id, poster-only flag and CRM user data, all read from the adapter at click
 * time.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.util2.AppUtils;

public final class ViewAllClick implements View.OnClickListener {
    public final SubCategoryAdapter5 adapter;
    public final SubCategoryAdapter5.ViewHolder holder;
    public final int position;

    public ViewAllClick(SubCategoryAdapter5.ViewHolder viewHolder, SubCategoryAdapter5 subCategoryAdapter5, int position) {
        this.holder = viewHolder;
        this.adapter = subCategoryAdapter5;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // The label's context is used only for analytics, while the activity is started from the
        // adapter's own context.
        Context context = this.holder.moreLabel.getContext();
        String subCategoryName = this.adapter.categorySocialList.get(this.position).getSub_category_name();
        FirebaseAnalytics analytics;
        // Without a context, no analytics instance is made and the event is skipped, but
        // navigation still happens.
        if (context == null) {
            analytics = null;
        } else {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        // The bundle holds one entry that pairs the name key with the subcategory name.
        Bundle bundle = AppUtils.newBundleOne("category_view_all_name", subCategoryName);
        if (analytics != null) {
            analytics.logEvent("category_view_all", bundle);
        }
        // Cartoon subcategories open their own list screen
        Integer cartoonCategory;
        // A null or non-1 cartoon category, for example 0, selects SubcategoryListActivity, and
        // only a value of exactly 1 selects CartoonSubcategoryListActivity.
        Intent intent = new Intent(this.adapter.context,
                (cartoonCategory = this.adapter.categorySocialList.get(this.position).getCartoonCategory()) == null || cartoonCategory.intValue() != 1
                        ? SubcategoryListActivity.class : CartoonSubcategoryListActivity.class);
        // The extras are copied from the adapter's fields and the entry at the bound position.
        intent.putExtra("poster_only_subcategory", this.adapter.posterByOnlySubCategory);
        intent.putExtra("category_name", this.adapter.categorySocialList.get(this.position).getSub_category_name());
        intent.putExtra("subcategory_id", this.adapter.categorySocialList.get(this.position).getSubCategory_id());
        intent.putExtra("is_crm_user", this.adapter.isCrmUser);
        intent.putExtra("user_obj", this.adapter.crmUserString);
        // The start uses the adapter's context, so that context must still be able to launch
        // activities.
        this.adapter.context.startActivity(intent);
    }
}

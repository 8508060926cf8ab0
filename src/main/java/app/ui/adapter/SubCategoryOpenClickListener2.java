/*
 * Handles a click on a SubCategoryAdapter5 row by logging a "category_view_all" analytics event
 * and then opening a sub-category list screen. Both steps read the row from
 * owner.categorySocialList by the position fixed at construction, so the list must still contain
 * that index when the click arrives. Analytics uses the context of the holder's root view. The
 * activity is created and started with the adapter's own context.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import app.util2.AppUtils;
import com.alvovan.adbanao.activities.SubcategoryListActivity;
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity;
import com.google.firebase.analytics.FirebaseAnalytics;

public final class SubCategoryOpenClickListener2 implements android.view.View.OnClickListener {

    public final SubCategoryAdapter5.ViewHolder holder;

    public final SubCategoryAdapter5 owner;

    public final int position;

    @Override
    public final void onClick(android.view.View view) {
        Context context = holder.rootLayout.getContext();
        String subCategoryName = owner.categorySocialList.get(position).getSub_category_name();
        FirebaseAnalytics analytics;
        // A null context only disables logging. The screen below is opened in either case.
        if (context == null) {
            analytics = null;
        } else {
            analytics = FirebaseAnalytics.getInstance(context);
        }
        Bundle bundle = AppUtils.newBundleOne("category_view_all_name", subCategoryName);
        if (analytics != null) {
            analytics.logEvent("category_view_all", bundle);
        }
        // cartoon categories open their own list screen
        Integer cartoonCategory = owner.categorySocialList.get(position).getCartoonCategory();
        // A cartoon value of 1 opens CartoonSubcategoryListActivity. Any other value, or null,
        // opens SubcategoryListActivity.
        Intent intent = new Intent(owner.context,
                cartoonCategory == null || cartoonCategory.intValue() != 1
                ? SubcategoryListActivity.class : CartoonSubcategoryListActivity.class);
        // The extras carry the poster-only flag, the row's name and sub-category id, and the
        // adapter's CRM values.
        intent.putExtra("poster_only_subcategory", owner.posterByOnlySubCategory);
        intent.putExtra("category_name", owner.categorySocialList.get(position).getSub_category_name());
        intent.putExtra("subcategory_id", owner.categorySocialList.get(position).getSubCategory_id());
        intent.putExtra("is_crm_user", owner.isCrmUser);
        intent.putExtra("user_obj", owner.crmUserString);
        owner.context.startActivity(intent);
    }
    public SubCategoryOpenClickListener2(SubCategoryAdapter5.ViewHolder viewHolder, SubCategoryAdapter5 subCategoryAdapter5, int position) {
        holder = viewHolder;
        owner = subCategoryAdapter5;
        this.position = position;
    }
}

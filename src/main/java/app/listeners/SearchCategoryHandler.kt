/*
 * Runs when a category is picked on the search screen. It logs the pick to analytics, then either
 * returns the category id to the caller or opens a subcategory list, forwarding the CRM flag and
 * user object the search activity received.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.analytics.FirebaseAnalytics

class SearchCategoryHandler(private val activity: SearchActivity) : (GetSubCategoryModel) -> Unit {
    override fun invoke(gridItem: GetSubCategoryModel) {
        val categoryName = gridItem.sub_category_name
        FirebaseAnalytics.getInstance(activity).logEvent(
            "search_category_selected",
            Bundle().apply { putString("search_category_name", categoryName) }
        )

        // Category "8" opens no list; the search activity finishes with RESULT_OK and the id in
        // the result intent.
        if (gridItem.category_id == "8") {
            Intent().apply {
                putExtra("category_id", gridItem.category_id)
                activity.setResult(Activity.RESULT_OK, this)
            }
            activity.finish()
        } else {
            // cartoonCategory 1 opens the cartoon list; every other value opens the regular list.
            val targetActivity = when (gridItem.cartoonCategory) {
                1 -> CartoonSubcategoryListActivity::class.java
                else -> SubcategoryListActivity::class.java
            }
            Intent(activity, targetActivity).apply {
                putExtra("category_name", gridItem.sub_category_name)
                putExtra("subcategory_id", gridItem.subCategory_id)
                putExtra("is_crm_user", activity.intent.getBooleanExtra("is_crm_user", false))
                putExtra("user_obj", activity.intent.getStringExtra("user_obj"))
                // Only value 0 registers the search activity as the static template listener.
                if (gridItem.cartoonCategory == 0) {
                    SubcategoryListActivity.templateListener = activity
                }
                if (activity.intent.hasExtra("from")) {
                    // The incoming value is not copied; a fixed value is sent whenever the extra
                    // exists.
                    putExtra("from", "crcreateFeed")
                }
            }.let(activity::startActivity)
        }
    }
}

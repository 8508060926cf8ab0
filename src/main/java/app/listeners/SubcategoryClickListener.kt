/*
 * Opens the subcategory list screen for a tapped grid cell, passing that subcategory's name, its
 * id and the poster-only flag fixed at construction.
 */
package app.listeners

import android.content.Intent
import app.ui.adapter.SubCategoryGridAdapter
import com.alvovan.adbanao.activities.CategoryGridActivity
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.model.GetSubCategoryModel

class SubcategoryClickListener(
    val activity: CategoryGridActivity,
    val subcategories: List<GetSubCategoryModel>,
    val posterOnly: Boolean
) : SubCategoryGridAdapter.ItemClickListener {
    override fun onItemClick(position: Int) {
        Intent(activity, SubcategoryListActivity::class.java).run {
            // The position indexes subcategories directly, so it must match the adapter's order;
            // an out-of-range position throws.
            putExtra("category_name", subcategories[position].sub_category_name)
            putExtra("subcategory_id", subcategories[position].subCategory_id)
            putExtra("poster_only_subcategory", posterOnly)
            activity.startActivity(this)
        }
    }
}

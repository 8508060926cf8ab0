/*
 * Opens a subcategory list when a subcategory is tapped on the home screen, passing its name and
 * id as intent extras. It then logs a home_category_selected analytics event carrying the name.
 */
package app.ui

import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.analytics.FirebaseAnalytics

class SubcategorySelectAction(
    private val fragment: NewHomeFragment,
) : Function1<GetSubCategoryModel, Unit> {

    override fun invoke(subCategory: GetSubCategoryModel) {
        val intent = Intent(
            fragment.requireContext(),
            if (subCategory.cartoonCategory?.equals(1) == true) {
                CartoonSubcategoryListActivity::class.java
            } else {
                SubcategoryListActivity::class.java
            }
        ).apply {
            putExtra("category_name", subCategory.sub_category_name)
            putExtra("subcategory_id", subCategory.subCategory_id)
        }
        fragment.startActivity(intent)

        // An id of "-1" still opens the screen but skips the analytics event.
        if (subCategory.subCategory_id != "-1") {
            val analytics = FirebaseAnalytics.getInstance(fragment.requireContext())
            val bundle = Bundle().apply {
                putString("home_category_name", subCategory.sub_category_name)
            }
            analytics.logEvent("home_category_selected", bundle)
        }
    }
}

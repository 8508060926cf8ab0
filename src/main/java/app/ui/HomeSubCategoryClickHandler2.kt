/*
 * Handles taps on home subcategories in HomeFragment through two entry points. invoke(Int) opens
 * the story view at a position in subCategoryList. invoke(GetSubCategoryModel) starts either the
 * cartoon or the regular subcategory list activity with the name and id as extras, then logs a
 * "home_category_selected" analytics event unless the id is "-1". The class is a one-argument
 * Lambda, so Java and Kotlin callers can pass it wherever a single-parameter function is expected.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.google.firebase.analytics.FirebaseAnalytics
import kotlin.jvm.internal.Lambda

class HomeSubCategoryClickHandler2(
    private val homeFragment: HomeFragment,
    private val subCategoryList: List<GetSubCategoryModel>
) : Lambda<Unit>(1), (GetSubCategoryModel) -> Unit {

    /**
     * This constructor leaves subCategoryList empty, so invoke(Int) then hands the story view an
     * empty list for any position.
     */
    constructor(fragment: HomeFragment) : this(fragment, emptyList())

    /**
     * Opens the story view at the tapped position in subCategoryList, with no customers.
     */
    operator fun invoke(position: Int) {
        HomeFragment.openStoryView(
            homeFragment,
            subCategoryList, position, arrayListOf<Any>()
        )
    }

    override fun invoke(subCategory: GetSubCategoryModel) {
        val intent = Intent(
            homeFragment.requireContext() as Context?,
            if (subCategory.cartoonCategory == 1) CartoonSubcategoryListActivity::class.java
            else SubcategoryListActivity::class.java
        )

        intent.putExtra("category_name", subCategory.sub_category_name)
        intent.putExtra("subcategory_id", subCategory.subCategory_id)
        homeFragment.startActivity(intent)

        // An id of "-1" still opens the activity but skips the analytics event.
        if (subCategory.subCategory_id != "-1") {
            val context = homeFragment.requireContext() as Context?
            val name = subCategory.sub_category_name
            // The analytics instance is fetched from the fragment's context on each tap, and the
            // event carries the subcategory name under "home_category_name".
            val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            bundle.putString("home_category_name", name)
            analytics?.logEvent("home_category_selected", bundle)

        }
    }
}

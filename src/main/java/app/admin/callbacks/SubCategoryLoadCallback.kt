/*
 * Loads the sub category list for the admin screen and binds it to a MaterialSpinner. It can then
 * schedule selection of a given sub category. The loader is hidden and the data view shown before
 * the status is checked, so both happen even when the request failed.
 */
package app.admin.callbacks

import android.view.View
import android.widget.ArrayAdapter
import android.widget.RelativeLayout
import androidx.core.widget.NestedScrollView
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse
import fr.ganfra.materialspinner.MaterialSpinner

class SubCategoryLoadCallback(val activity: SubCategoryAdminActivity,
                              private val subCategoryId: String?) : ApiCallback<SuperResponse<ArrayList<GetSubCategoryModel>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<GetSubCategoryModel>>?) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
        activity.findViewById<NestedScrollView>(R.id.dataView).visibility = View.VISIBLE
        // A null response makes the non-null assertion throw a NullPointerException.
        if (response!!.isStatus) {
            val result = response.response
            // Only items whose cartoonCategory is exactly 0 are kept. Null and non-zero values are
            // dropped.
            val subCategoryList = result?.filter {
                it.cartoonCategory != null && it.cartoonCategory == 0
            }
            val subCategoryTitles = subCategoryList?.map { it.sub_category_name }?.toList()
            if (subCategoryList != null && subCategoryTitles != null) {
                // activity.subCategories and the spinner titles come from the same filtered list
                // in the same order, so spinner position i matches subCategories[i].
                activity.subCategories = java.util.ArrayList(subCategoryList)
                // Rows use the app's subcategory row layout, while the open dropdown uses the
                // platform's simple spinner item.
                val adapter = ArrayAdapter(activity, com.adbanao.R.layout.adapter_subcategory_admin, subCategoryTitles)
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                activity.findViewById<MaterialSpinner>(R.id.subCategorySpinner).adapter = adapter
                // Fall back to the sub category id passed in the launching intent
                val id = subCategoryId ?: activity.intent.getStringExtra("sub_category_id")
                if (id != null) {
                    // The selection runnable is posted on the spinner with a 500 ms delay rather
                    // than run at once, after the new adapter is set. It gets the filtered list
                    // and the chosen id.
                    activity.findViewById<MaterialSpinner>(R.id.subCategorySpinner).postDelayed(
                        SubCategorySelectRunnable(
                            subCategoryList,
                            activity,
                            id
                        ), 500
                    )
                }
            }
        }
    }

    /**
     * Failures only hide the loader. The data view stays in whatever state it had.
     */
    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_admin_subcategory).visibility = View.GONE
    }
}

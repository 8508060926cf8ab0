/*
 * Handles the subcategory request for the category grid. Every outcome hides the loader overlay,
 * and a successful response with a body decides which list the grid shows.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.CategoryGridActivity
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.ComboSubcategory
import app.network.ApiCallback

class CategorySubcategoryCallback(private val activity: CategoryGridActivity) : ApiCallback<SuperResponse<ComboSubcategory>>() {
    override fun onSuccess(responseObject: SuperResponse<ComboSubcategory>?) {
        val superResponse = responseObject as SuperResponse<*>?
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
        // A null response or body leaves the grid unchanged once the loader is hidden.
        val comboSubCategory = superResponse?.response as ComboSubcategory?
        if(comboSubCategory != null){
            // Industry subcategories win when present and are shown with true. Otherwise the plain
            // subcategory list is shown with false, and a null subCategoryList in that branch
            // throws.
            if(comboSubCategory.industrySubCategoryList.isNullOrEmpty().not()){
                activity.showCategories(comboSubCategory.industrySubCategoryList!!,true)
            }else{
                activity.showCategories(comboSubCategory.subCategoryList!!,false)
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_loader_shape).visibility = View.GONE
    }
}

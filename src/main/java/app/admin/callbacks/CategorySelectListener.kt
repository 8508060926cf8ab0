/*
 * Reacts to a choice in the category spinner. It looks up the category at the same position in the
 * loaded category list and asks SubCategoryAdminActivity to reload for that category with no
 * subcategory chosen.
 */
package app.admin.callbacks

import android.view.View
import android.widget.AdapterView
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.SuperResponse

class CategorySelectListener(
    private val response: SuperResponse<ArrayList<GetCategoryModel>>,
    private val activity: SubCategoryAdminActivity
) : AdapterView.OnItemSelectedListener {

    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {

        // The spinner position indexes straight into response.response, so the spinner items must
        // be built from this same list in the same order. An entry with a null categoryId is
        // skipped without a reload.
        if (position != AdapterView.INVALID_POSITION) {
            val selectedCategoryId =
                response.response!![position].categoryId ?: return

            activity.loadCategoryAndSubCategory(
                categoryId = selectedCategoryId,
                subCategoryId = null
            )
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {}
}

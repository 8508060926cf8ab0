/*
 * Shows the business subcategories returned for BusinessPrefDialog. Those whose IDs are already in
 * the dialog's selected set are listed first and the rest after, with each group kept in server
 * order. It then drops selected IDs that the response no longer contains and installs a new
 * SubCategoryAdapter4 built on that same set. Both error paths only hide the loading animation.
 */
package app.ui

import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.SubCategoryAdapter4
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SuperResponse

class PosterClickHandler(private val fragment: BusinessPrefDialog) : ApiCallback<SuperResponse<List<GetSubCategoryModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<List<GetSubCategoryModel>>?) {
        if (fragment.context != null) {
            if (fragment.loadingAnimation != null) {
                fragment?.loadingAnimation!!.visibility = View.GONE
            }
            fragment.requireView().findViewById<LinearLayout>(R.id.linearLayoutView).visibility = View.VISIBLE
            val selectedSubCategories: MutableList<GetSubCategoryModel> = mutableListOf()
            val unselectedSubCategories: MutableList<GetSubCategoryModel> = mutableListOf()

            for (subCategory in superResponse?.response as List<GetSubCategoryModel>) {
                val subCategoryId = subCategory.subCategory_id!!.toInt()
                if (fragment.selectedCategoryIds.contains(subCategoryId)) {
                    selectedSubCategories.add(subCategory)
                } else {
                    unselectedSubCategories.add(subCategory)
                }
            }

            val arrayList = arrayListOf<GetSubCategoryModel>()
            arrayList.addAll(selectedSubCategories)
            arrayList.addAll(unselectedSubCategories)
            // Removing through the iterator avoids ConcurrentModificationException while the set
            // changes mid-loop. Example: selected {5, 9} with response IDs 3, 5, 7 gives the order
            // 5, 3, 7 and leaves the set as {5}.
            val iterator: MutableIterator<Int> = fragment.selectedCategoryIds.iterator()
            while (iterator.hasNext()) {
                val id: Int = iterator.next()
                if (!arrayList.any { it.subCategory_id == id.toString() }) {
                    iterator.remove()
                }
            }
            // The adapter receives the fragment's own set object rather than a copy, so both refer
            // to the same selection.
            fragment.adapter = SubCategoryAdapter4(
                fragment.requireContext(), arrayList, fragment.selectedCategoryIds
            )
            fragment.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = fragment.adapter
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.loadingAnimation != null) {
            fragment.loadingAnimation!!.visibility = View.GONE
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.loadingAnimation != null) {
            fragment.loadingAnimation!!.visibility = View.GONE
        }
    }
}

package app.ui.adapter

import android.view.View

import app.network.ApiCallback

import com.alvovan.adbanao.model.ComboSubcategory
import com.alvovan.adbanao.model.SuperResponse

 class SubcategoryCallback(private val holder: HomeAdapter.CategoryHolder, private val presenter: HomeAdapter, private val subcategoryKey: String) : ApiCallback<SuperResponse<ComboSubcategory>>() {
     override fun onSuccess(response: SuperResponse<ComboSubcategory>?) {
         holder.loader.visibility = View.GONE
         // This runs before any null check, so the loader hides and onLoadComplete fires even for
         // an empty response.
         presenter.callback.onLoadComplete()
         if (response != null) {
             val comboSubcategory = response.response
             if (comboSubcategory != null) {

                 // Cached under subcategoryKey even when both lists are empty.
                 presenter.comboCache[subcategoryKey] = comboSubcategory
                 val industrySubCategoryList = comboSubcategory.industrySubCategoryList
                 val subCategoryList = comboSubcategory.subCategoryList

                 if (industrySubCategoryList.isNullOrEmpty() && subCategoryList.isNullOrEmpty()) {
                     // Hide the container if both lists are null or empty
                     holder.container.visibility = View.GONE
                 } else {
                     // Show the container if at least one list is non-empty
                     holder.container.visibility = View.VISIBLE
                     holder.recycler.setHasFixedSize(true)

                     // The industry list wins; subCategoryList is used only when it is null or
                     // empty, and the check above then ensures subCategoryList is non-empty.
                     if (!industrySubCategoryList.isNullOrEmpty()) {
                         // Show the recyclerView and populate it with industrySubCategoryList
                         holder.recycler.visibility = View.VISIBLE
                         holder.recycler.adapter = SubCategoryAdapter2(comboSubcategory.industrySubCategoryList!!, SubCategoryClickHandler(presenter, holder))
                     } else {
                         // Handle case when only subCategoryList is non-empty
                         holder.recycler.visibility = View.VISIBLE
                         holder.recycler.adapter = SubCategoryAdapter2(comboSubcategory.subCategoryList!!, SubCategoryTapHandler(presenter, holder))
                     }
                 }

             }
         }
     }

     /**
      * Errors only hide the loader and never call onLoadComplete.
      */
     override fun showErrorMessage(errorMessage: String) {
         holder.loader.visibility = View.GONE
     }

     override fun validationError(validationErrorResponse: Map<*, *>) {
         holder.loader.visibility = View.GONE
     }
 }

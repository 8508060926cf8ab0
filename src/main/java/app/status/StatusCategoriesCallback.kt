/*
 * Handles the status-category response. It hides the loader, then builds the category strip with
 * the current selection first, followed by the server's list, and wires taps to
 * CategorySelectHandler. When the launching intent carries click_keyword, the first category whose
 * name matches it, ignoring case, is selected. Its statuses are loaded from page 1 and the strip
 * scrolls to it. Error callbacks only hide the loader.
 */
package app.status

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.status.adapter.CategoryAdapter
import app.status2.StatusCategoryModel
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.status.StatusActivity

class StatusCategoriesCallback(private val statusActivity: StatusActivity) : ApiCallback<SuperResponse<List<StatusCategoryModel>>>() {

    override fun onSuccess(result: SuperResponse<List<StatusCategoryModel>>?) {
        val response = result as SuperResponse<*>?
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
        if (response != null) {
            if (response.response as List<StatusCategoryModel?>? != null) {
                try {
                    val list = ArrayList<StatusCategoryModel>()
                    // The current selection takes index 0, so it shows first even if the server
                    // list repeats it. The !! throws, and is caught below, when no category is
                    // set.
                    list.add(statusActivity.selectedCategory!!)
                    list.addAll((response.response as List<StatusCategoryModel>?)!!)
                    val categoryAdapter = CategoryAdapter(
                        statusActivity,
                        list,
                        CategorySelectHandler(statusActivity)
                    )
                    statusActivity.findViewById<RecyclerView>(R.id.recyclerStatusCategory).adapter =
                        categoryAdapter

                    // Preselect the category whose name was passed with the intent
                    statusActivity.intent.getStringExtra("click_keyword")?.let {

                        val index = list.indexOfFirst { categoryModel ->
                            categoryModel.name.equals(it, ignoreCase = true)
                        }
                        // Index 0 is the entry already selected and -1 means no match, so only a
                        // later position triggers a reload. For example, a keyword matching
                        // list[3] selects that entry, loads its statuses and scrolls to position
                        // 3.
                        if (index > 0) {
                            val selectedCategory = list[index]
                            statusActivity.selectedCategory = selectedCategory
                            statusActivity.loadStatuses(selectedCategory.categoryId.toString(), 1)

                            categoryAdapter.selectedPosition = index
                            categoryAdapter.notifyDataSetChanged()

                            statusActivity.findViewById<RecyclerView>(R.id.recyclerStatusCategory)
                                .apply {
                                    val layoutManager = layoutManager
                                    layoutManager?.scrollToPosition(index)
                                }
                        }

                    }

                } catch (e: Exception) {
                    // Any failure while building the strip is only logged, and the adapter may
                    // stay unset.
                    e.printStackTrace()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        statusActivity.findViewById<RelativeLayout>(R.id.loader).visibility = View.GONE
    }

}

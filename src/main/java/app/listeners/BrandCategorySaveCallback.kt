/*
 * Handles the server reply to saving business category preferences. When the response payload is
 * not null, it writes the chosen category ids into the activity's brand details and stores them as
 * JSON under the UserData key. Errors, validation failures and exceptions during the save are all
 * ignored.
 */
package app.listeners

import app.network.ApiCallback
import app.util.saveString
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.model.SuperResponse
import com.google.gson.Gson

class BrandCategorySaveCallback(private val activity: DashboardActivity, private val businessCategoryPrefs: List<Int>) : ApiCallback<SuperResponse<String?>>() {
    override fun onSuccess(`object`: SuperResponse<String?>?) {
        val sp = `object` as SuperResponse<*>?
        if (sp != null) {
            try {
                // A null payload leaves local storage untouched.
                if ((sp.response as String?) != null) {
                    // Successfully saved, update local storage
                    val brandDetails = activity.getBrandDetails()
                    // If getBrandDetails returns null, the safe call skips the assignment and
                    // toJson receives null.
                    brandDetails?.businessCategoryPrefList = businessCategoryPrefs
                    saveString("UserData", Gson().toJson(brandDetails))
                }
            } catch (e: Exception) {
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

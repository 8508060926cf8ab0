/*
 * Handles one page of WhatsApp sticker templates, tagged with its page number. Page 1 replaces the
 * list: it clears loaded templates, resets the scroll listener and shows or hides the empty view
 * depending on whether the page is empty. Any non-empty page is then appended, and maxPage is
 * guessed from the page size. Every outcome hides the loader, and errors show a retry snackbar
 * without touching the list.
 */
package app.admin.callbacks

import android.view.View
import android.widget.TextView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminWhatsappStickerActivity
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.model.GetTemplatesModel

class WhatsappStickerPageCallback(
    private val activity: AdminWhatsappStickerActivity,
    val pageNumber: Int, val refresh: Boolean
) : ApiCallback<SuperResponse<List<GetTemplatesModel>>>() {


    /**
     * For example, page 3 with 12 items appends them and sets maxPage to 4, and page 3 with 7
     * items sets it to 3. An empty page 1 clears the list and shows the empty view.
     */
    override fun onSuccess(response: SuperResponse<List<GetTemplatesModel>>?) {
        val apiResponse = response as SuperResponse<List<GetTemplatesModel>>?
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE
        if (apiResponse != null) {
            val templateList = apiResponse.response as List<*>?
            if (templateList != null) {
                // The list and scroll state are reset only on page 1, so later pages append to the
                // rows already shown.
                if (pageNumber == 1) {
                    activity.templates.clear()
                    activity.scrollListener?.resetState()
                    activity.adapter?.notifyDataSetChanged()
                    activity.findViewById<TextView>(R.id.noDataFoundView).visibility =
                        if (templateList.isEmpty()) View.VISIBLE else View.GONE
                }
                // An empty later page leaves the list and maxPage unchanged.
                if (templateList.isNotEmpty()) {
                    // a full page of 12 means another page may follow
                    activity.maxPage = if (templateList.size >= 12) pageNumber + 1 else pageNumber
                    activity.templates.addAll(templateList as List<Nothing>)
                    activity.adapter?.notifyDataSetChanged()
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE
        showSnackbar(
            activity.findViewById(R.id.frameRelative), activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation)
            .visibility = View.GONE
        showSnackbar(
            activity.findViewById(R.id.frameRelative), activity.getString(
                com.adbanao.R.string.try_again
            )
        )
    }
}

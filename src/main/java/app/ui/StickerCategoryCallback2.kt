/*
 * Handles the response to a sticker category request from the new home screen. A success hides the
 * home loader, logs an analytics event that names the category, and opens
 * WhatsappStickerAllActivity with the tapped category and the returned category list. Error and
 * validation replies only hide the loader.
 */
package app.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.google.firebase.analytics.FirebaseAnalytics

class StickerCategoryCallback2(
    private val fragment: NewHomeFragment,
    private val category: WhatsappCategoryList
) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {

    override fun onSuccess(apiResponse: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        try {
            // The loader is hidden before the response is checked, so a null response still ends
            // the loading state.
            fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
                View.GONE

            // With no response list, nothing is opened.
            val list = apiResponse?.response ?: return
            val context = fragment.context
            val categoryName = category.categoryName
            // Analytics is skipped when the fragment has no context, but the activity start is
            // still tried.
            val analytics = context?.let { FirebaseAnalytics.getInstance(it) }
            val bundle = Bundle()
            bundle.putString("search_whatsapp", categoryName)
            analytics?.logEvent("search_click_whatsapp", bundle)
            // Fragment.startActivity throws when the fragment is detached; the catch below prints
            // that and drops it.
            fragment.startActivity(
                Intent(
                    fragment.context as Context?,
                    WhatsappStickerAllActivity::class.java
                ).apply {
                    // Both extras go through putExtra, so their types must be Parcelable or
                    // Serializable.
                    putExtra("category", category)
                    putExtra("sticker_categories", list)
                })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
            View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.rl_loader_home).visibility =
            View.GONE
    }
}

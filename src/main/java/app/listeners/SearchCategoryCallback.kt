/*
 * Handles the API reply for a sticker category chosen in search. Every shown reply path hides the
 * search loader. On success with a non-null category list, it logs a search_click_whatsapp
 * analytics event with the category name and opens WhatsappStickerAllActivity with the category
 * and the list as extras. Error and validation replies only hide the loader.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SearchActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.google.firebase.analytics.FirebaseAnalytics

class SearchCategoryCallback(
    private val activity: SearchActivity,
    private val categoryList: WhatsappCategoryList
) : ApiCallback<SuperResponse<ArrayList<*>>>() {
    override fun onSuccess(response: SuperResponse<ArrayList<*>>?) {
        // An object that is not a SuperResponse fails before the try, so it is not caught here and
        // the loader stays visible.
        try {
            activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
            if (response != null) {
                // A null response or a null payload hides the loader and does nothing more.
                val mStickerCategories =
                    response.response as ArrayList<*>?
                if (mStickerCategories != null) {
                    val context: Activity = activity
                    val categoryName = categoryList.categoryName
                    val mFirebaseAnalytics =
                        FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString("search_whatsapp", categoryName)
                    mFirebaseAnalytics
                        .logEvent("search_click_whatsapp", bundle)
                    val i = Intent(
                        context,
                        WhatsappStickerAllActivity::class.java
                    )
                    i.putExtra("category", categoryList)
                    // ArrayList<*> goes to the Serializable overload of putExtra, so its elements
                    // must be serializable when the intent is delivered.
                    i.putExtra("sticker_categories", mStickerCategories)
                    context.startActivity(i)
                }
            }
        } catch (e: Exception) {
            // Any exception in the steps above, such as a failed activity launch, is only printed.
            // If the first line succeeded, the loader is already hidden.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE
    }
}

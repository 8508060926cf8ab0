/*
 * Receives the templates for one category of WhatsappStickerListActivity and updates the shared
 * list that the sticker RecyclerView displays. A non-empty result replaces the category's template
 * list, and an empty one removes the category from that list. Either way, the RecyclerView's
 * adapter is told to redraw. Failures hide the loading animation and show a try-again snackbar,
 * leaving the category as it was.
 */
package app.sticker.async

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.airbnb.lottie.LottieAnimationView

class TemplateLoadCallback(
    private val activity: WhatsappStickerListActivity,
    private val categories: MutableList<WhatsappCategoryList>,
    private val category: WhatsappCategoryList
) : ApiCallback<SuperResponse<List<SortTemplateModel>>>() {

    override fun onSuccess(result: SuperResponse<List<SortTemplateModel>>?) {
        // A null result or null response does nothing at all, so the loading animation stays
        // visible.
        result?.response?.let { templates ->
            activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE;

            if (templates.isEmpty()) {
                categories.remove(category);
            } else {
                // A fresh ArrayList replaces any earlier templates instead of appending to them.
                category.template = ArrayList();
                category.template!!.addAll(templates);
            }

            activity.findViewById<RecyclerView>(R.id.recyclerWhatsappStickers).adapter?.notifyDataSetChanged();
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE;
        activity.findViewById<ConstraintLayout>(R.id.constraintSticker).let { layout ->
            showSnackbar(layout, activity.getString(com.adbanao.R.string.try_again));
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE;
        activity.findViewById<ConstraintLayout>(R.id.constraintSticker).let { layout ->
            showSnackbar(layout, activity.getString(com.adbanao.R.string.try_again));
        }
    }
}

/*
 * Turns the category list response for WhatsappStickerListActivity into the rows of its adapter.
 * After the loading animation is hidden and the response accepted, the user's own sub-industry
 * category is moved to the front and copied into activity.categories. That list is then narrowed
 * to a display list, which loadCategories fills with templates and the adapter shows. The error
 * paths only hide the animation.
 */
package app.sticker.async

import android.view.View
import app.network.ApiCallback
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerListActivity
import com.airbnb.lottie.LottieAnimationView

class StickerListResponseHandler(private val activity: WhatsappStickerListActivity) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {
    override fun onSuccess(result: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        if (AppUtils.setLottieVisibility(activity.findViewById<LottieAnimationView>(R.id.loadingAnimation), View.GONE, result)) {

            val sortedCategories = ArrayList<WhatsappCategoryList>();
            val userModel = activity.uploadBrandDetailsModel;
            result?.response?.let { categories ->
                val indexToMove = categories.indexOfFirst { it.subIndustryId == userModel.subIndustryId };
                // A result of -1 (no match) or 0 (already first) leaves the order as is. Otherwise
                // the response list itself is reordered in place before being copied.
                if (indexToMove > 0) {
                    val item = categories.removeAt(indexToMove);
                    categories.add(0, item);
                }
                sortedCategories.addAll(categories);
            }
            activity.categories.clear();
            activity.categories.addAll(sortedCategories);
            // One shared list: template loading removes empty categories from the list the adapter shows
            val filteredCategories = activity.categories.filter { category ->
                if (category.subIndustryId != null) {
                    // Categories tied to a sub-industry stay only when it is the user's. For
                    // example, with user id 5, entries with id null and id 5 stay and id 7 is
                    // dropped.
                    category.subIndustryId == userModel.subIndustryId;
                } else {
                    true;
                }
            }.toMutableList();
            filteredCategories.forEach { filteredCategory ->
                activity.loadCategories(filteredCategory, filteredCategories);
            }
            // The adapter gets the very list passed to loadCategories, so later template callbacks
            // change what it displays.
            activity.adapter?.categories = filteredCategories;
            activity.adapter?.notifyDataSetChanged();
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE;
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE;
    }
}

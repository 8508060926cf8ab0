/*
 * Handles the category search response for WhatsAppCategorySearchActivity. It rebuilds the
 * activity's categoryList with the user's own sub-industry category moved to the front. It then
 * splits that list between two RecyclerViews: entries with no subIndustryId go to the highlight
 * list and the rest go to the category list. Each adapter hands a clicked category back through
 * returnSelectedCategory. Both error paths only hide the loader, so the lists keep whatever they
 * showed before.
 */
package app.sticker.async

import android.view.View
import android.widget.RelativeLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.sticker.ui.adapter.HighlightCategoryAdapter
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.whatsppsticker.WhatsAppCategorySearchActivity
import com.google.gson.Gson

class SearchResultCallback(private val activity: WhatsAppCategorySearchActivity) : ApiCallback<SuperResponse<ArrayList<WhatsappCategoryList>>>() {

    override fun onSuccess(result: SuperResponse<ArrayList<WhatsappCategoryList>>?) {
        // setVisibilityAndStatus hides the loader, and its Boolean result gates the whole rebuild;
        // when it returns false, categoryList is left untouched.
        if (AppUtils.setVisibilityAndStatus(activity.findViewById<RelativeLayout>(R.id.rl_searchLoader), View.GONE, result)) {
            activity.categoryList.clear();
            // The stored UserData JSON supplies the sub-industry id that decides which category
            // goes first.
            val userData = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java);

            result?.response?.let { list ->
                val moveIndex = list.indexOfFirst { it.subIndustryId == userData.subIndustryId };

                // indexOfFirst gives -1 when nothing matches, and 0 means the match is already
                // first. Only a match further down, e.g. index 3, is removed and reinserted at 0,
                // which changes the response list in place.
                if (moveIndex > 0) {
                    val item = list.removeAt(moveIndex);
                    list.add(0, item);
                }

                activity.categoryList.addAll(list);
            }
            activity.findViewById<RecyclerView>(R.id.highLightCategoryRecyclerView).apply {
                layoutManager = activity.LAYOUT_MANAGER;
                adapter = HighlightCategoryAdapter(
                    activity.categoryList.filter { it.subIndustryId == null }.toMutableList()) { category ->
                    WhatsAppCategorySearchActivity.returnSelectedCategory(activity, category);
                };
            };

            activity.findViewById<RecyclerView>(R.id.categoryRecyclerView).apply {
                layoutManager = activity.LAYOUT_MANAGER;
                adapter = HighlightCategoryAdapter(
                    activity.categoryList.filter { it.subIndustryId != null }
                        .toMutableList()
                ) { category ->
                    WhatsAppCategorySearchActivity.returnSelectedCategory(activity, category);
                };
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE;
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.rl_searchLoader).visibility = View.GONE;
    }
}

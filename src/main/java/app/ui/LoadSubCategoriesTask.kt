/*
 * Fills a CarouselFragment's sub-category RecyclerView when invoked. It hides the loading
 * animation, sets a vertical list layout and attaches a TemplateClickHandler. That handler is
 * built from the sub-categories, the fragment's CRM arguments and the brand's premium and admin
 * flags.
 */
package app.ui

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView

class LoadSubCategoriesTask (
    private val fragment: CarouselFragment,
    private val brandDetails: UploadBrandDetailsModel,
    private val subCategories: ArrayList<GetSubCategoryModel>
) : Function0<Unit> {

    override fun invoke() {
        // A detached fragment has no context, so the task does nothing instead of touching a view
        // that may be gone.
        if (fragment.context == null) return

        // Any exception, such as requireView failing after the view is destroyed, is printed and
        // swallowed, leaving the list partly set up.
        try {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).setHasFixedSize(true)
            fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).layoutManager =
                LinearLayoutManager(fragment.context, LinearLayoutManager.VERTICAL, false)

            val isCrmUser = fragment.arguments?.getBoolean("is_crm_user", false) ?: false
            val user = fragment.arguments?.getString("user_obj")

            // Premium access comes from a "YES" content creator flag or any non-empty
            // partner_content_creator value.
            val isPremiumAccess = brandDetails.isContentCreator == "YES" ||
                    getStringValue("partner_content_creator") != ""
            val isAdmin = brandDetails.isMasterAdmin == "YES"

            val adapter = TemplateClickHandler(
                subCategories,
                fragment,
                fragment.requireContext(),
                isCrmUser,
                user,
                isPremiumAccess,
                isAdmin
            )

            fragment.requireView().findViewById<RecyclerView>(R.id.rv_poster_subcategory).adapter = adapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

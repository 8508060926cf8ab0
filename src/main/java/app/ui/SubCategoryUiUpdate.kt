/*
 * While the fragment is attached, this hides the loading animation and appends the received
 * sub-categories to the fragment's buffer. It then has the adapter redraw every row. Exceptions
 * are printed and dropped.
 */
package app.ui

import android.view.View
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.airbnb.lottie.LottieAnimationView

class SubCategoryUiUpdate(
    private val owner: CategoryFragment,
    private val subCategories: List<GetSubCategoryModel>
) : Function0<Unit> {
    override fun invoke() {
        if (owner.context != null) {
            try {
                owner.requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                // Items are appended, so calling this twice with the same list shows each row
                // twice.
                owner.subCategoryBuffer.addAll(subCategories)
                owner.categoryAdapter?.notifyDataSetChanged()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}

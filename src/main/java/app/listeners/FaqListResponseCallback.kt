/*
 * Handles the FAQ category reply. It hides the Lottie loader, copies the categories into the
 * activity's list and shows them in a RecyclerView with one category selected and scrolled into
 * view. Both error callbacks show the same generic try-again snackbar and ignore the server's
 * text.
 */
package app.listeners

import unnamed.FaqCategoryAdapter
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.FaqActivity
import com.alvovan.adbanao.model.FaqCategory
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import java.util.ArrayList

class FaqListResponseCallback(private val activity: FaqActivity) : ApiCallback<SuperResponse<List<FaqCategory>>>() {
    override fun onSuccess(responseData: SuperResponse<List<FaqCategory>>?) {
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        try {
            responseData?.response?.isEmpty()
            // A fresh list replaces any earlier categories each time. A null reply or body makes
            // the !! throw; the catch below turns that into a logged stack trace, and no adapter
            // is set.
            activity.faqCategories = ArrayList()
            activity.faqCategories!!.addAll(responseData?.response!!)
            // Opened with a "from" extra: preselect the business card category
            val selectPos = if (activity.intent.hasExtra("from"))
                // Example: names ["General", "Business Card FAQ"] give 1. With no match,
                // indexOfFirst gives -1, takeIf turns it into null and the position falls back to
                // 0.
                activity.faqCategories?.indexOfFirst {
                    it.faq_category_name.lowercase().contains("business card")
                }?.takeIf { it >= 0 } ?: 0 else 0
            val adapter = FaqCategoryAdapter(
                    activity.faqCategories!!,
                    selectPos,
                    FaqCategoryHandler(activity)
            )
            activity.findViewById<RecyclerView>(R.id.recycler_faq_category).adapter = adapter
            // Scrolling to the preselected index keeps a match further down the list visible.
            activity.findViewById<RecyclerView>(R.id.recycler_faq_category).scrollToPosition(selectPos)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        showSnackbar(
                activity.findViewById<ConstraintLayout>(R.id.constraint_faq),
                activity.getString(com.adbanao.R.string.try_again)
        )
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        showSnackbar(
                activity.findViewById<ConstraintLayout>(R.id.constraint_faq),
                activity.getString(com.adbanao.R.string.try_again)
        )
    }
}

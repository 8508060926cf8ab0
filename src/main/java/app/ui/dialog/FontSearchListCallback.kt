/*
 * Handles the reply to a font search for FontSelectDialog. On success it keeps only the fonts this
 * user may see, stores them in the dialog and reapplies the query. On a network or validation
 * error it hides the loader and the not-found text and shows a retry toast.
 */
package app.ui.dialog

import android.view.View
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.FontModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

internal class FontSearchListCallback(
    private val fragment: FontSelectDialog,
    private val query: String
) : ApiCallback<SuperResponse<List<FontModel>>>() {

    override fun onSuccess(superResponse: SuperResponse<List<FontModel>>?) {
        try {
            val context = fragment.context
            if (context != null) {
                // The !! throws when the dialog has no arguments; the catch below swallows it and
                // the reply is dropped.
                val isAdmin = fragment.arguments?.getBoolean("is_admin", false)!!
                // If the response is not a list, or an element is not a FontModel, a
                // ClassCastException ends in the same catch.
                val list = superResponse?.response as List<*>?

                val filteredFonts = list?.mapNotNull { item ->
                    val fontModel = item as FontModel
                    // Admins get every font. Other users get only fonts whose isAdmin is exactly
                    // the string "false", so null or "False" hides a font.
                    if (isAdmin || fontModel.isAdmin == "false") fontModel else null
                }

                if (filteredFonts != null) {
                    fragment.fonts = filteredFonts
                    // fonts must be replaced before filterFonts so the query runs over the fresh
                    // list.
                    fragment.filterFonts(query)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        // The reply can arrive after the dialog's view is gone; returning early keeps requireView
        // and requireContext from throwing.
        if (fragment.view == null || fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).visibility = View.GONE
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(com.adbanao.R.string.try_again),
            Toast.LENGTH_LONG
        ).show()
    }

    /**
     * Validation errors get the same screen as other errors: loader hidden, not-found text hidden,
     * retry toast.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.view == null || fragment.context == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).visibility = View.GONE
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(com.adbanao.R.string.try_again),
            Toast.LENGTH_LONG
        ).show()
    }
}

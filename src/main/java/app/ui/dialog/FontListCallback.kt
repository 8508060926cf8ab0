/*
 * Applies one page of the font list request to FontSelectDialog, with the page number passed in as
 * position. A successful page is first narrowed by the dialog's is_admin argument. The whole page
 * then goes into allFonts, the part that passes the admin-only checkbox goes into filteredFonts,
 * and the adapter is told to redraw. The error and validation callbacks hide the loader and the
 * empty-state text and show a retry toast.
 */
package app.ui.dialog

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.FontModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView

internal class FontListCallback(
    private val fragment: FontSelectDialog,
    private val position: Int
) : ApiCallback<SuperResponse<List<FontModel>>>() {
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            try {
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                    View.GONE
                fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).visibility =
                    View.GONE
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(com.adbanao.R.string.try_again),
                    Toast.LENGTH_LONG
                ).show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Like showErrorMessage, this does nothing without a context. It also returns when the
     * fragment has no view.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null || fragment.view == null) return
        fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
            View.GONE
        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).visibility = View.GONE
        Toast.makeText(
            fragment.requireContext(),
            fragment.getString(com.adbanao.R.string.try_again),
            Toast.LENGTH_LONG
        ).show()
    }

    override fun onSuccess(response: SuperResponse<List<FontModel>>?) {
        try {
            if (fragment.context != null) {
                // Throws when the dialog has no arguments bundle; the catch below then drops this
                // page.
                val isAdmin =
                    fragment.arguments?.getBoolean("is_admin", false)!!
                val list: ArrayList<FontModel>?
                if (response != null) {
                    list = if (response.response != null) {
                        ArrayList<FontModel>(
                            (response.response as List<FontModel>).filter {
                                // Non-admins keep only fonts whose isAdmin is exactly "false", so
                                // a null or any other value hides the font from them.
                                isAdmin || it.isAdmin == "false"
                            }
                        )
                    } else {
                        null
                    }
                } else {
                    list = null
                }
                // With no list in the response, the loader stays visible and both lists stay
                // unchanged.
                if (list != null) {
                    if (list.isEmpty()) {
                        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).text =
                            fragment.resources.getString(com.adbanao.R.string.no_font_found)
                        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError)
                            .visibility =
                            View.VISIBLE
                    } else {
                        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError)
                            .visibility =
                            View.GONE
                    }
                    fragment.requireView().findViewById<LottieAnimationView>(R.id.loader).visibility =
                        View.GONE
                    // Page 1 replaces the previous results; any other page appends to them.
                    if (position == 1) {
                        fragment.filteredFonts.clear()
                        fragment.allFonts.clear()
                    }
                    // If filter is applied, filter the list
                    val toggle = fragment.requireView().findViewById<CheckBox>(R.id.adminOnlyCheckBox)
                    // The checkbox filter applies only while the box is visible: checked keeps
                    // fonts with isAdmin "true", unchecked keeps the rest. For example, a page of
                    // [true, false] with the box checked adds [true], and with the box hidden it
                    // adds both.
                    if (toggle.visibility == View.VISIBLE) {
                        fragment.filteredFonts.addAll(list.filter { model ->
                            (model.isAdmin == "true") == toggle.isChecked
                        })
                    } else {
                        fragment.filteredFonts.addAll(list)
                    }
                    // allFonts takes the whole page, whatever the checkbox says.
                    fragment.allFonts.addAll(list)
                    fragment.fontAdapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            // requireView throws once the dialog's view is gone; that and any other failure are
            // only logged.
            e.printStackTrace()
        }
    }
}

/*
 * Applies a font search result to FontSelectDialog, replacing both of its font lists instead of
 * appending. The result is narrowed by the dialog's is_admin argument and copied in full to
 * allFonts. The part that passes the admin-only checkbox goes into filteredFonts, and the adapter
 * is told to redraw. An empty result shows a no-fonts-for-this-language message. The error and
 * validation callbacks hide the loader and the empty-state text and show a retry toast.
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

internal class FontSearchCallback(private val fragment: FontSelectDialog) : ApiCallback<SuperResponse<List<FontModel>>>() {
    override fun showErrorMessage(errorMessage: String) {
        // Nothing happens once the fragment is detached; if only the view is gone, requireView
        // throws and the catch logs it.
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

    override fun validationError(validationErrorResponse: Map<*, *>) {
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

    override fun onSuccess(response: SuperResponse<List<FontModel>>?) {
        try {
            if (fragment.context != null) {
                // The !! throws when the dialog has no arguments bundle, and the catch below drops
                // the result.
                val isAdmin = fragment.arguments?.getBoolean("is_admin", false)!!
                val list: ArrayList<FontModel>?
                if (response?.response != null) {
                    list = ArrayList<FontModel>(
                        (response.response as List<FontModel>).filter {
                            // Admins keep every font; others keep only those whose isAdmin is
                            // exactly "false".
                            isAdmin || it.isAdmin == "false"
                        }
                    )
                } else {
                    list = null
                }
                // A null response or payload changes nothing, and the loader stays visible.
                if (list != null) {
                    if (list.isEmpty()) {
                        fragment.requireView().findViewById<TextView>(R.id.txtNotFontError).text =
                            fragment.resources.getString(com.adbanao.R.string.their_is_no_fonts_found_for_this_language)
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
                    // Clearing on every result means a new search never mixes with an earlier
                    // search or with pages loaded by FontListCallback.
                    fragment.filteredFonts.clear()
                    fragment.allFonts.clear()
                    // If filter is applied, filter the list
                    val toggle = fragment.requireView().findViewById<CheckBox>(R.id.adminOnlyCheckBox)
                    // The checkbox filter applies only while the box is visible: checked keeps
                    // fonts with isAdmin "true", unchecked keeps the others. For example, results
                    // of [true, false, true] with the box unchecked give filteredFonts [false].
                    if (toggle.visibility == View.VISIBLE) {
                        fragment.filteredFonts.addAll(list.filter { model ->
                            (model.isAdmin == "true") == toggle.isChecked
                        })
                    } else {
                        fragment.filteredFonts.addAll(list)
                    }
                    // allFonts holds the whole narrowed result, whatever the checkbox state.
                    fragment.allFonts.addAll(list)
                    fragment.fontAdapter?.notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/*
 * Handles the reply to the mouth set request that fills MouthSetSelectFragment, and drives that
 * fragment's loader, empty message and grid. On success it shows or hides the "not found" text,
 * hides the loader and passes the list to showMouthSets. On an error or a validation failure it
 * hides both the loader and the text and shows a retry toast. Every path first checks
 * fragment.context, so nothing touches views once the fragment is detached.
 */
package app.admin.character.listeners

import android.view.View
import android.widget.TextView
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.cartoon.character_master.model.MouthSetData
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import app.network.ApiCallback

class MouthSetResponseHandler(private val fragment: MouthSetSelectFragment) : ApiCallback<SuperResponse<List<MouthSetData?>?>>() {
    @Suppress("UNCHECKED_CAST")
    override fun onSuccess(response: SuperResponse<List<MouthSetData?>?>?) {
        try {
            if (fragment.context != null) {
                // The cast drops the nullable element type. A null response or a null list returns
                // here and leaves the loader visible.
                val mouthSetDataList = response?.response as List<MouthSetData>? ?: return

                // Handle UI elements based on data
                if (mouthSetDataList.isEmpty()) {
                    // An empty list still reaches showMouthSets below, so the grid gets an empty
                    // adapter while this text explains why.
                    fragment.requireView().findViewById<TextView>(R.id.txtNotMouthError).text =
                        fragment.resources.getString(com.adbanao.R.string.no_font_found)
                    fragment.requireView().findViewById<TextView>(R.id.txtNotMouthError)
                        .visibility = View.VISIBLE
                } else {
                    fragment.requireView().findViewById<TextView>(R.id.txtNotMouthError)
                        .visibility = View.GONE
                }

                fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility =
                    View.GONE
                fragment.showMouthSets(mouthSetDataList)
            }
        } catch (e: Exception) {
            // Exceptions, such as requireView throwing after the view is destroyed, are printed
            // and dropped, so the UI stays in whatever state it had reached.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context != null) {
            try {
                // The loader and the message are both hidden, so after an error the sheet shows
                // only the toast.
                fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility =
                    View.GONE
                fragment.requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility =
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
     * This ends the same way as showErrorMessage and does not read the validation map. These steps
     * are not in a try block, so an exception from requireView reaches the caller.
     */
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context != null) {
            fragment.requireView().findViewById<LottieAnimationView>(R.id.loaderMouthset).visibility =
                View.GONE
            fragment.requireView().findViewById<TextView>(R.id.txtNotMouthError).visibility = View.GONE
            Toast.makeText(
                fragment.requireContext(),
                fragment.getString(com.adbanao.R.string.try_again),
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

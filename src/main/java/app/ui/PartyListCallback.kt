/*
 * Fills the party spinner of UploadPoliticsBrandFragment from an API response listing political
 * parties. On success it rebuilds fragment.partyList with a placeholder first and sets a
 * PartySpinnerAdapter over that list. If the stored user profile already has a partyId, it
 * schedules PartySpinnerUpdater 500 ms later to apply that selection. The error callbacks do
 * nothing, and onSuccess does nothing once the fragment has no context.
 */
package app.ui

import android.widget.Spinner
import app.network.ApiCallback
import app.ui.adapter.PartySpinnerAdapter
import com.alvovan.adbanao.model.Party
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import app.util.getStringValue
import com.google.gson.Gson

class PartyListCallback(private val fragment: UploadPoliticsBrandFragment) : ApiCallback<SuperResponse<List<Party>?>>() {
    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun onSuccess(superResponse: SuperResponse<List<Party>?>?) {
        if (fragment.context != null) {
            try {
                fragment.partyList = ArrayList()
                // The placeholder with id "-1" always sits at index 0, so real parties start at
                // index 1; a null response leaves only the placeholder.
                fragment.partyList?.add(
                    Party(
                        "-1",
                        fragment.resources.getString(R.string.select_political_party), "", "", ""
                    )
                )
                superResponse?.response?.let {
                    fragment.partyList!!.addAll(it)
                }
                fragment.partyList?.apply {
                    PartySpinnerAdapter(fragment.context!!, this).apply {
                        fragment.requireView().findViewById<Spinner>(com.alvovan.adbanao.R.id.partySpinner).adapter = this
                    }
                    Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java).apply {
                        if (partyId != null)
                            // Posting on the spinner runs the update on the UI thread 500 ms
                            // later, after the adapter above is already in place.
                            fragment.requireView().findViewById<Spinner>(com.alvovan.adbanao.R.id.partySpinner)
                                .postDelayed(
                                    PartySpinnerUpdater(fragment, superResponse, this),
                                    500
                                )
                    }
                }

            } catch (e: Exception) {
                // Any exception here is only printed; views already set up before the failure stay
                // as they are.
                e.printStackTrace()
            }
        }
    }
}

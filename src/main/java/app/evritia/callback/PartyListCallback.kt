/*
 * Handles the API response listing parties. It appends them to the fragment's parties list, then
 * either hides the party section when that list is empty or loads the first party's personal cards
 * and fills a horizontal list of party names. Taps on that list go to PartySelectedHandler.
 * validationError and showErrorMessage ignore their input.
 */
package app.evritia.callback

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.RelativeLayout
import app.evritia.adapter2.NeevPartyAdapter
import app.network.ApiCallback
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevParty

class PartyListCallback(
    val fragment: NeevEvriTiaFragment
) : ApiCallback<SuperResponse<List<NeevParty>>>() {
    override fun onSuccess(response: SuperResponse<List<NeevParty>>?) {
        // Does nothing once the fragment has lost its context, because every step below reads the
        // fragment's view.
        if (fragment.context != null) {
            try {
                if (response != null) {
                    val parties = response.response
                    // Appends to whatever the list already holds; a null response or null party
                    // list adds nothing.
                    if (parties != null) fragment.parties.addAll(parties)
                }
                if (fragment.parties.isEmpty()) {
                    fragment.requireView().findViewById<RelativeLayout>(R.id.relativeParty).visibility = View.GONE
                } else {
                    // Sets pendingType and fetches page 1 for the same first party, the same pair
                    // of steps PartySelectedHandler takes on a tap.
                    fragment.pendingType = fragment.parties.get(0).id
                    fragment.fetchCards(
                        1,
                        "personal",
                        null,
                        fragment.parties.get(0).id,
                        "Party"
                    )
                    val handler = PartySelectedHandler(fragment)
                    val partyAdapter = NeevPartyAdapter(
                        fragment.parties,
                        handler
                    )
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerPartyName)
                        .setLayoutManager(
                            LinearLayoutManager(fragment.activity, RecyclerView.HORIZONTAL, false)
                        )
                    fragment.requireView().findViewById<RecyclerView>(R.id.recyclerPartyName).setAdapter(partyAdapter)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}

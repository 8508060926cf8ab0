/*
 * Receives the user-details API response and opens the card screen through loadUserCard, using the
 * action and card id given at construction. It uses the response's details, or getUserDetails when
 * those are absent. It does nothing without a context, and the error callbacks ignore their input.
 */
package app.evritia.callback

import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails

class UserDetailsCallback(
    val fragment: NeevEvriTiaFragment,
    val action: String?,
    val cardId: String?
) : ApiCallback<SuperResponse<NeevDBCUserDetails>>() {
    override fun onSuccess(response: SuperResponse<NeevDBCUserDetails>?) {
        if (fragment.context != null) {
            val userDetails: NeevDBCUserDetails?
            userDetails = if (response!!.response != null) {
                response.response as NeevDBCUserDetails
            } else {
                NeevEvriTiaFragment.getUserDetails(fragment)
            }
            // Throws if both the response and the fallback give null details.
            NeevEvriTiaFragment.loadUserCard(fragment, action, cardId, userDetails!!)
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {}
    override fun showErrorMessage(errorMessage: String) {}
}

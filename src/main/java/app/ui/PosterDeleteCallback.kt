/*
 * Shows a long toast confirming the deletion when the poster delete request succeeds, without
 * inspecting the response. The validation and error callbacks do nothing.
 */
package app.ui

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.SuperResponse

class PosterDeleteCallback(private val newHomeFragment: NewHomeFragment) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(response: SuperResponse<String?>?) {
        Toast.makeText(newHomeFragment.context, "Poster deleted successfully", Toast.LENGTH_LONG).show()
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }
}

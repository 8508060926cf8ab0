/*
 * Reports a poster deletion to the user. Any success, whatever the result holds, shows a toast in
 * the owner adapter's context, while error messages and validation errors are dropped silently.
 */
package app.ui.adapter

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class PosterDeleteResultCallback : ApiCallback<SuperResponse<*>> {
    val owner: SubCategoryAdapter5

    constructor(owner: SubCategoryAdapter5) {
        this.owner = owner
    }

    override fun onSuccess(result: SuperResponse<*>?) {
        Toast.makeText(owner.context, "Poster deleted successfully", Toast.LENGTH_LONG).show()
    }

    override fun showErrorMessage(errorMessage: String) {}

    override fun validationError(validationErrorResponse: Map<*, *>) {}
}

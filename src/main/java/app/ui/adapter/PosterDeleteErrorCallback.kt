package app.ui.adapter

import android.widget.Toast
import app.network.ApiCallback
import com.alvovan.adbanao.model.SuperResponse

class PosterDeleteErrorCallback : ApiCallback<SuperResponse<*>> {
    val owner: SubCategoryAdapter5

    constructor( owner: SubCategoryAdapter5) {
        this.owner = owner
    }

    /**
     * Any success shows the deleted toast, even with a null result; the cast throws if the result
     * is another type.
     */
    override fun onSuccess(result: SuperResponse<*>?) {
        result as SuperResponse<*>?
        Toast.makeText(
            owner.context,
            "Poster deleted successfully",
            Toast.LENGTH_LONG
        ).show()
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

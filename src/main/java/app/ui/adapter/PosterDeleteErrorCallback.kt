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
     * Any success shows the deleted toast, even with a null result; a result of another type throws
     * ClassCastException before this runs.
     */
    override fun onSuccess(result: SuperResponse<*>?) {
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

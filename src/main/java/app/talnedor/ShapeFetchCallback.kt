package app.talnedor

import android.view.View
import android.widget.Toast
import app.network.ApiCallback
import com.adbanao.R
import com.alvovan.adbanao.model.ShapeEffectModel
import com.alvovan.adbanao.model.SuperResponse
import kotlinx.android.synthetic.main.dialog_remove_background_dialog.*

class ShapeFetchCallback(private val fragment: RemoveBackgroundDialogFragment, private val page: Int):ApiCallback<SuperResponse<List<ShapeEffectModel>>>() {
    // Errors are ignored once the fragment has no context, so detached views and resources are
    // never touched.
    override fun showErrorMessage(errorMessage: String) {
        if (fragment.context == null) return
        fragment.loadingAnimation.visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(R.string.try_again), Toast.LENGTH_LONG).show()
    }

    // The spinner is hidden before the response is checked. A null result or list leaves the
    // current shapes and nextPage unchanged.
    override fun onSuccess(result: SuperResponse<List<ShapeEffectModel>>?) {
        try {
            if (fragment.context!=null) {
                fragment.loadingAnimation.visibility = View.GONE
                if (result != null) {
                    val shapeList = result.response as List<ShapeEffectModel>?
                    if (shapeList!=null)  {
                        // A full page of 16 or more advances the page: page 2 with 16 items gives
                        // 3. With 10 items it stays at 2, so that page is requested again.
                        fragment.nextPage = if (shapeList.size<16) page else page+1
                        fragment.showShapes(shapeList)
                    }
                }
            }
        }
        catch (e:Exception) {
            // Failures in casting or showing the shapes are only printed.
            e.printStackTrace()
        }
    }

    // Handled the same way as a general error: the spinner is hidden and the retry message is
    // shown.
    override fun validationError(validationErrorResponse: Map<*, *>) {
        if (fragment.context == null) return
        fragment.loadingAnimation.visibility = View.GONE
        Toast.makeText(fragment.context, fragment.getString(R.string.try_again), Toast.LENGTH_LONG).show()
    }
}

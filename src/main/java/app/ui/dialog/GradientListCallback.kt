/*
 * Fills the gradient picker's list when the gradient request succeeds. The non-null payload
 * becomes the data of a GradientAdapter, which is set on the fragment's gradientRecyclerView with
 * a GradientSelectLambda built from the same fragment. Nothing happens when the fragment has no
 * context, and the validation and error callbacks leave the screen as it is.
 */
package app.ui.dialog

import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.GradientAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.SampleGradient

class GradientListCallback(private val fragment: GradientPickerFragment): ApiCallback<SuperResponse<List<SampleGradient>>>() {

    override fun onSuccess(result: SuperResponse<List<SampleGradient>>?) {
        val response: SuperResponse<*>? = result as SuperResponse<*>?
        fragment.context?.let { context ->
            response?.let { res ->
                try{
                    // A null payload skips the update, and any exception here, such as
                    // requireView() throwing once the view is gone, is only printed.
                    res.response?.let { list ->
                        fragment.requireView().findViewById<RecyclerView>(R.id.gradientRecyclerView).adapter = GradientAdapter(list as List<SampleGradient>, GradientSelectLambda(fragment))
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }

    override fun showErrorMessage(errorMessage: String) {
    }

}

/*
 * Binds the gradient samples from an API reply to the host BackgroundColorFragment's horizontal
 * recycler, with a GradientSelectHandler receiving selections. A detached host, a null reply or a
 * null list leaves the views untouched, and error and validation replies are ignored.
 */
package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.GradientColorAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SuperResponse

class GradientListCallback(private val host: BackgroundColorFragment) : ApiCallback<SuperResponse<List<*>>>() {
    override fun onSuccess(result: SuperResponse<List<*>>?) {
        if (host.context == null) return
        try {
            if (result != null) {
                // This cast checks only the list itself. Element types are not checked until the
                // adapter reads the elements.
                @Suppress("UNCHECKED_CAST")
                val gradientList = result.response as List<com.alvovan.adbanao.model.SampleGradient>?
                if (gradientList != null) {
                    // The recycler scrolls sideways, in normal rather than reversed order.
                    host.requireView().findViewById<RecyclerView>(R.id.gradientRecyclerView)
                        .layoutManager = LinearLayoutManager(
                        host.requireContext(),
                        LinearLayoutManager.HORIZONTAL,
                        false
                    )

                    val adapter =
                        GradientColorAdapter(gradientList, GradientSelectHandler(host))

                    host.requireView()
                        .findViewById<RecyclerView>(R.id.gradientRecyclerView).adapter = adapter
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

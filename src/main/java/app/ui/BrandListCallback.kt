/*
 * Handles the brand list reply for the home screen. While the fragment still has a context, it
 * shows the brand label only when brands came back and fills the horizontal chip list, whose click
 * handler receives the fragment and the reply. Validation errors and error messages are ignored.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.BrandChipAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.SuperResponse

class BrandListCallback(private val response: HomeFragment) : ApiCallback<SuperResponse<BrandListResponse>>() {
    override fun onSuccess(response: SuperResponse<BrandListResponse>?) {
        try {
            val bos = response?.response
            // A fragment without a context is not attached, so the reply is dropped instead of
            // reaching for views.
            if (this.response.context != null) {
                if (bos != null && bos.allBrandList != null && bos.allBrandList!!.isNotEmpty()) {
                    this.response.requireView().findViewById<TextView>(R.id.textViewBrandLable).visibility = View.VISIBLE
                } else
                    this.response.requireView().findViewById<TextView>(R.id.textViewBrandLable).visibility = View.GONE
                val recyclerView = this.response.requireView().findViewById<RecyclerView>(R.id.rv_home_social)
                recyclerView.layoutManager = LinearLayoutManager(this.response.context, RecyclerView.HORIZONTAL, false)
                // With a null reply body the label is hidden first, then bos!! throws and the
                // catch only prints the trace, so the list keeps its previous adapter.
                recyclerView.adapter = BrandChipAdapter(bos!!.allBrandList, BrandClickHandler(this.response, bos))

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun validationError(validationErrorResponse: Map<*, *>) {

    }

    override fun showErrorMessage(errorMessage: String) {

    }

}

/*
 * Fills the home screen's horizontal brand chip row when the brand list request succeeds. The
 * brand label is hidden for a null or empty list and shown otherwise. The RecyclerView then gets a
 * new horizontal layout manager and an adapter whose click handler shares the same response. Error
 * and validation replies are ignored.
 */
package app.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ApiCallback
import app.ui.adapter.BrandChipAdapter
import com.alvovan.adbanao.R
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.SuperResponse

class NewHomeBrandListCallback(private val homeFragment: NewHomeFragment) : ApiCallback<SuperResponse<BrandListResponse>>() {

    override fun onSuccess(response: SuperResponse<BrandListResponse>?) {
        try {
            val brandResponse = response?.response
            // A null context means the fragment is detached, so the views are left alone.
            if (homeFragment.context != null) {
                val brandList = brandResponse?.allBrandList
                if (brandList.isNullOrEmpty()) {
                    homeFragment.requireView().findViewById<TextView>(R.id.textViewBrandLable).visibility = View.GONE
                } else {
                    homeFragment.requireView().findViewById<TextView>(R.id.textViewBrandLable).visibility = View.VISIBLE
                }
                homeFragment.requireView().findViewById<RecyclerView>(R.id.rv_home_social).apply {
                    layoutManager = LinearLayoutManager(homeFragment.context, LinearLayoutManager.HORIZONTAL, false)
                    adapter = BrandChipAdapter(
                        brandResponse!!.allBrandList,
                        NewHomeBrandClickHandler(homeFragment, brandResponse)
                    )
                }

            }
        } catch (e: Exception) {
            // Any exception thrown while binding is only printed, and the row keeps its previous
            // state.
            e.printStackTrace()
        }
    }

    override fun showErrorMessage(errorMessage: String) {
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
    }
}

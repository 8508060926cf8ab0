/*
 * Handles the brand list API reply for the brands screen. Every outcome first hides the loader. A
 * successful status with a body stores both brand lists in a BrandsViewModel and then builds the
 * two-tab pager, while a failed status shows the server message. Validation and other errors only
 * hide the loader and show the user nothing.
 */
package app.listeners

import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import app.api.tasks.BrandsViewModel
import app.network.ApiCallback
import app.ui.CategoriesBrandsFragment3
import app.ui.CategoriesBrandsFragment4
import app.util.TabPagerAdapter
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ListBrandsActivity
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.SuperResponse
import com.google.android.material.tabs.TabLayout

class BrandListResponseCallback(private val activity: ListBrandsActivity) : ApiCallback<SuperResponse<BrandListResponse>>() {
    override fun onSuccess(responseData: SuperResponse<BrandListResponse>?) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        if (responseData != null) {
            if (responseData.isStatus) {
                // A successful status with a null body leaves the pager unset.
                val brandListResponse = responseData.response as BrandListResponse?
                if (brandListResponse != null) {
                    // The ViewModel is scoped to the activity, so any fragment that requests it
                    // with this activity as owner gets this same instance; the lists are stored
                    // before the fragments are created.
                    val viewModel = androidx.lifecycle.ViewModelProvider(activity).get(BrandsViewModel::class.java)
                    viewModel.brands.setValue(brandListResponse.allBrandList)
                    viewModel.featuredBrands.setValue(brandListResponse.followBrandList)
                    val mFragmentManager = activity.supportFragmentManager
                    // A new adapter is built on each successful reply and replaces any pager
                    // contents already shown; tab 0 is all brands and tab 1 the followed ones.
                    val mFragmentAdapter = TabPagerAdapter(mFragmentManager)
                    mFragmentAdapter.addFragment(
                            CategoriesBrandsFragment3(),
                            activity.getString(com.adbanao.R.string.txt_all_brands)
                    )
                    mFragmentAdapter.addFragment(
                            CategoriesBrandsFragment4(),
                            activity.getString(com.adbanao.R.string.txt_my_follow)
                    )
                    activity.findViewById<ViewPager>(R.id.view_pager_brands).adapter =
                            mFragmentAdapter
                    activity.findViewById<TabLayout>(R.id.tab_brands)
                            .setupWithViewPager(activity.findViewById(R.id.view_pager_brands))
                }
            } else {
                // A failed status without a message gives no feedback beyond hiding the loader.
                responseData.message?.let {
                    showSnackbar(
                            activity.findViewById<ConstraintLayout>(R.id.rootView),
                            it
                    )
                }
            }
        }
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun showErrorMessage(errorMessage: String) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}

/*
 * Handles the server reply to unfollowing a brand, and every outcome hides the loader. On a
 * success status it shows a confirmation and removes the brand from featuredBrands. It also lowers
 * the brand's follower count by one, reposts both brand lists so their observers refresh, and
 * removes the brand id from the stored "followed_brand" set. Finally it refreshes the adapter. A
 * failed status shows the server message if there is one, and a null reply only hides the loader.
 */
package app.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.network.ApiCallback
import app.util.getLanguageSet
import app.util.saveLanguageSet
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.SuperResponse

class BrandUnfollowCallback(private val fragment: CategoriesBrandsFragment4, private val brand: Brands) : ApiCallback<SuperResponse<String?>>() {

    override fun onSuccess(superResponse: SuperResponse<String?>?) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        if (superResponse != null) {
            if (superResponse.isStatus) {
                fragment.requireView().findViewById<FrameLayout>(R.id.rootView).showSnackbar(fragment.getString(com.adbanao.R.string.brand_unfollow_successfully))
                val brandsList = fragment.viewModel.featuredBrands.value!!
                // remove relies on Brands equality. If the brand is not in the list, the list
                // stays the same, but the follower count below still drops by one.
                brandsList.remove(brand)
                brand.followersCount = brand.followersCount - 1
                fragment.viewModel.featuredBrands.value = brandsList
                // set the same list again so its observers refresh
                fragment.viewModel.brands.value?.let {fragment.viewModel.brands.value = it }
                val followedBrand = getLanguageSet("followed_brand")
                val followedBrandNew = HashSet<String>()
                // The stored set is copied into a new HashSet, edited, and saved back under the
                // same key.
                followedBrandNew.addAll(followedBrand)
                followedBrandNew.remove(brand.id)
                saveLanguageSet("followed_brand", followedBrandNew)
                fragment.adapter?.notifyDataSetChanged()
            } else {
                superResponse.message?.let {
                    fragment.requireView().findViewById<FrameLayout>(R.id.rootView).showSnackbar(it)
                }
            }
        }
    }

    override fun showErrorMessage(errorMessage: String) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    override fun validationError(validationErrorResponse: Map<*, *>) {
        fragment.requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}

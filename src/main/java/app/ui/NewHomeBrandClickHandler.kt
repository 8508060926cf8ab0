/*
 * Handles a tap on a brand in NewHomeFragment's list by opening BrandDetailsActivity. It passes
 * the brand and whether the response's followBrandList contains it, a check that relies on Brands
 * equality.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.fragment.NewHomeFragment
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.Brands

class NewHomeBrandClickHandler (private val fragment: NewHomeFragment, private val response: BrandListResponse) :
    Function1<Brands, Unit> {
    override fun invoke(brand: Brands) {
        val intent = Intent(fragment.context, BrandDetailsActivity::class.java).apply {
            putExtra("brand", brand)
            putExtra("is_following", response.followBrandList.contains(brand))
        }
        // The result returns to the fragment under NewHomeFragment.REQUEST_AUTH.
        fragment.startActivityForResult(intent, NewHomeFragment.REQUEST_AUTH)
    }
}

/*
 * Serves as the click callback for a brand in HomeFragment's list. It opens BrandDetailsActivity
 * with the brand and whether it appears in the response's followed list, and waits for a result
 * under the fragment's requestAuth code.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.fragment.HomeFragment
import com.alvovan.adbanao.model.BrandListResponse
import com.alvovan.adbanao.model.Brands

class BrandClickHandler(private val fragment: HomeFragment, private val response: BrandListResponse) :
    (Brands) -> Unit {

    override fun invoke(brand: Brands) {
        val intent = Intent(fragment.context, BrandDetailsActivity::class.java)
        intent.putExtra("brand", brand)
        intent.putExtra("is_following", response.followBrandList.contains(brand))
        fragment.startActivityForResult(intent, fragment.requestAuth)
    }
}

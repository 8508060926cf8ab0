/*
 * Click handler for a brand that opens BrandDetailsActivity for a result, passing the brand and
 * whether it is in featuredBrands.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.model.Brands

class BrandClickAction2(val fragment: CategoriesBrandsFragment4) : Function1<Brands, Unit> {
    override fun invoke(brand: Brands) {
        val intent = Intent(fragment.context, BrandDetailsActivity::class.java)
        intent.putExtra("brand", brand)
        // featuredBrands must hold a list before any click, because the !! throws on null.
        intent.putExtra("is_following", fragment.viewModel.featuredBrands.value!!.contains(brand))
        fragment.startActivityForResult(intent, fragment.REQUEST_CODE)
    }
}

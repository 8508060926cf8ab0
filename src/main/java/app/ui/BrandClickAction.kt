/*
 * Opens the brand details screen for a tapped brand, passing the brand and whether it is in the
 * holder's featured brands list, and waits for a result under the fragment's brands request code.
 */
package app.ui

import android.content.Intent
import app.api.tasks.BrandsViewModel
import com.alvovan.adbanao.activities.BrandDetailsActivity
import com.alvovan.adbanao.model.Brands

class BrandClickAction(private val fragment: CategoriesBrandsFragment3, private val brandsHolder: BrandsViewModel?): (Brands) -> Unit {
    override fun invoke(brand: Brands) {
        val intent = Intent(fragment.context, BrandDetailsActivity::class.java)
        intent.putExtra("brand", brand)
        // A null holder or null list makes the non-null assertion below throw, so the holder must
        // be loaded before any brand is clicked.
        val followedBrands = brandsHolder?.featuredBrands?.value as ArrayList<*>?
        intent.putExtra(
            "is_following",
            followedBrands!!.contains(brand)
        )
        fragment.startActivityForResult(intent, fragment.brandsRequestCode)
    }
}

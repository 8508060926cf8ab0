/*
 * Opens the detail screen for the tapped PoliticianModel and passes "is_following" as whether
 * filteredPoliticians contains it. The result comes back under the fragment's brandRequestCode.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.PoliticianModel

class PoliticianClickHandler(private val fragment: CategoriesBrandsFragment2) : Function1<Any?, Unit> {
    override fun invoke(item: Any?) {
        val politician = item as PoliticianModel
        val intent = Intent(fragment.context, PolticianDetailsActivity::class.java).apply {
            putExtra("politician", politician)
            // The !! throws if filteredPoliticians has no value yet.
            putExtra("is_following", fragment.viewModel.filteredPoliticians.value!!.contains(politician))
        }
        fragment.startActivityForResult(intent, fragment.brandRequestCode)
    }
}

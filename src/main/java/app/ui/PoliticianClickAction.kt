/*
 * Click handler for a politician that opens PolticianDetailsActivity for a result under the
 * fragment's requestCode. It passes the politician and its isFollow flag.
 */
package app.ui

import android.content.Intent
import com.alvovan.adbanao.activities.PolticianDetailsActivity
import com.alvovan.adbanao.model.PoliticianModel

class PoliticianClickAction(private val fragment: CategoriesBrandsFragment) : Function1<PoliticianModel, Unit> {
    override fun invoke(politician: PoliticianModel) {
        fragment.startActivityForResult(Intent(fragment.context, PolticianDetailsActivity::class.java).apply {
            putExtra("politician", politician)
            putExtra("is_following", politician.isFollow)
        }, fragment.requestCode)
    }
}

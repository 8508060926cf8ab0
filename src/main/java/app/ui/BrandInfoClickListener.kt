/*
 * Click handler that opens the brand info screen from the home fragment.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.alvovan.adbanao.activities.BrandInfoActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.fragment.NewHomeFragment

class BrandInfoClickListener(
    private val fragment: NewHomeFragment,
) : View.OnClickListener {
    override fun onClick(view: View) {
        // This cast throws if the fragment is not hosted by DashboardActivity. The activity is
        // used only as the intent's context.
        val activity = fragment.activity as DashboardActivity
        val intent = Intent(activity, BrandInfoActivity::class.java)
        fragment.startActivity(intent)
    }

}

/*
 * Opens BrandInfoActivity from the home fragment when the listened view is clicked.
 */
package app.ui

import android.content.Intent
import android.view.View
import com.alvovan.adbanao.activities.BrandInfoActivity
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.fragment.HomeFragment

class HomeBrandInfoClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The cast throws if the fragment has no activity or its host is not a DashboardActivity.
        // The activity serves only as the intent's context.
        val dashboardActivity = fragment.activity as DashboardActivity
        val intent = Intent(dashboardActivity, BrandInfoActivity::class.java)
        fragment.startActivity(intent)
    }
}

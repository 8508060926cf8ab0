/*
 * Builds an Intent for DashboardActivity from the fragment's context, with next_page set to
 * size_page, and starts it when this function is invoked.
 */
package app.cartoon.player

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity

internal class OpenDashboardAction(
    private val fragment: CartoonPlayerFragment
) : Function0<Unit> {
    override fun invoke() {
        val intent = Intent(
            fragment.requireContext(),
            DashboardActivity::class.java
        ).apply {
            putExtra("next_page", "size_page")
        }
        fragment.startActivity(intent)
    }
}

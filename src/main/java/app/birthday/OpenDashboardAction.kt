/*
 * No-argument callback that opens DashboardActivity from the birthday screen, passing next_page =
 * "size_page" as an extra.
 */
package app.birthday

import android.content.Intent
import com.alvovan.adbanao.activities.DashboardActivity
import com.alvovan.adbanao.birthday.BirthdayHomeActivity

class OpenDashboardAction(
    private val binding: BirthdayHomeActivity
) : () -> Unit {

    override fun invoke() {
        val intent = Intent(binding, DashboardActivity::class.java).apply {
            putExtra("next_page", "size_page")
        }
        binding.startActivity(intent)
    }
}

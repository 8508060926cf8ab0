package app.main.core.activities

import android.view.View
import com.alvovan.adbanao.activities.FilterActivity

/** Back button of the filter screen; goes through onBackPressed so the usual back handling runs. */
class FilterBackClickListener(private val activity: FilterActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

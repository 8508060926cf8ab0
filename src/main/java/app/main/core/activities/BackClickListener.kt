package app.main.core.activities

import android.view.View
import com.alvovan.adbanao.activities.CategoryPosterListActivity

/** Back button of the category poster list; goes through onBackPressed. */
class BackClickListener(private val activity: CategoryPosterListActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

package app.main.core.activities

import android.view.View
import com.alvovan.adbanao.activities.FilterItemDisplayActivity

/** Back button of the filtered items screen; goes through onBackPressed. */
class FilterItemBackClickListener(private val activity: FilterItemDisplayActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}

package app.main.core.activities

import android.view.View
import com.alvovan.adbanao.activities.NewProVersionActivity

/** Back button of the new pro page; closes it like the old pro page's OldProFinishClickListener. */
class NewProBackClickListener(private val activity: NewProVersionActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.finish()
    }
}

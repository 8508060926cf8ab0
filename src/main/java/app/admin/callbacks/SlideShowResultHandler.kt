/*
 * A function object that receives the local video path (possibly null), hides the activity's
 * loader and passes the path on to saveTemplate.
 */
package app.admin.callbacks

import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.AdminSlideShowCreateActivity

class SlideShowResultHandler(private val activity: AdminSlideShowCreateActivity) : (String?) -> Unit {
    override fun invoke(localVideoPath: String?) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        activity.saveTemplate(localVideoPath)
    }
}

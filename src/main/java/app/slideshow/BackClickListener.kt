package app.slideshow

import android.app.Activity
import android.view.View

/**
 * Goes through the host activity's onBackPressed, so its own back handling runs.
 */
object BackClickListener : View.OnClickListener {
    override fun onClick(view: View) {
        (view.context as? Activity)?.onBackPressed()
    }
}

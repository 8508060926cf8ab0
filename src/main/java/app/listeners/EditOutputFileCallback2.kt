/*
 * When an output file is finished, schedules EditNoOpRunnable for 3 s later, passes the file to
 * onComplete with true, then hides the loader.
 */
package app.listeners

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditOutputFileCallback2(private val onComplete: (File, Boolean) -> Unit, private val activity: EditActivity) :
    (File) -> Unit {
    override fun invoke(outputFile: File) {
        // Handler() binds to the calling thread's Looper, so this must be invoked on a Looper
        // thread.
        val handler = Handler()
        val runnable = EditNoOpRunnable(activity)
        handler.postDelayed(runnable, 3000)
        onComplete.invoke(outputFile, true)
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
}

/*
 * Runs when an output file is ready: it hides the loader, ends the progress dialog, marks the edit
 * activity saved, schedules EditIdleRunnable after 3000 ms, then hands the file on with true.
 */
package app.listeners

import android.os.Handler
import android.view.View
import android.widget.RelativeLayout
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class OutputFileHandler3(
    private val activity: EditActivity,
    private val processor: ProgressDialog2,
    private val onOutputReady: (File, Boolean) -> Unit
) : (File) -> Unit {
    override fun invoke(outputFile: File) {
        activity.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        processor.finishProgress()
        activity.onOutputSaved()

        // Handler() binds to the calling thread's Looper, so this must run on a thread that has
        // one.
        Handler().postDelayed(EditIdleRunnable(activity), 3000L)
        onOutputReady(outputFile, true)
    }

}

/*
 * Finishes an export in EditActivity once it receives the output file. It hides both the stock and
 * the own watermark views, clears isProcessingActive and calls isShareButtonClicked. It then
 * schedules EditFlagResetRunnable for 3000 ms later and passes the file to onFileSaved with true.
 */
package app.listeners

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class OutputFileHandler2(private val activity: EditActivity,private val onFileSaved: (File, Boolean) -> Unit) : (File) -> Unit {
    override fun invoke(outputFile: File) {
        // Hide watermark after processing
        activity.findViewById<ImageView>(R.id.adBanaoWatermark1).visibility = View.GONE
        activity.findViewById<ImageView>(R.id.adBanaoWatermark2).visibility = View.GONE
        activity.findViewById<TextView>(R.id.ownWatermark1).visibility = View.GONE
        activity.findViewById<TextView>(R.id.ownWatermark2).visibility = View.GONE
        // The processing flag is cleared before the share check and before the callback, so both
        // run with the export already marked as finished.
        activity.isProcessingActive = false
        activity.isShareButtonClicked()
        // The no-argument Handler posts to the current thread's looper, so EditFlagResetRunnable runs
        // 3000 ms later there.
        Handler().postDelayed(EditFlagResetRunnable(activity), 3000)
        // onFileSaved runs last, after the view and flag updates above, and its Boolean is always
        // true.
        onFileSaved(outputFile,true)
    }
}

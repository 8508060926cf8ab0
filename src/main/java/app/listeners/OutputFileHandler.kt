/*
 * On each output file, schedules NullCheckRunnable to run 3000 ms later, then forwards the file
 * with true to onOutputFile.
 */
package app.listeners

import android.os.Handler
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class OutputFileHandler(
    val onOutputFile: (File, Boolean) -> Unit,
    private val activity: EditActivity
) : (File) -> Unit {

    override fun invoke(outputFile: File) {
        // Handler() binds to the calling thread's Looper, so invoke must run on a thread that has
        // one.
        val handler = Handler()
        handler.postDelayed(NullCheckRunnable(activity), 3000)
        onOutputFile(outputFile, true)
    }
}

/*
 * Adapts a two-argument file callback to one argument, always passing true. It also schedules
 * EditFlagResetRunnable on the edit activity three seconds later.
 */
package app.listeners

import android.os.Handler
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class DelayedFileCallback(
    private val callback: (File?, Boolean) -> Unit,
    private val activity: EditActivity
) : (File) -> Unit {
    override fun invoke(file: File) {
        Handler().postDelayed(EditFlagResetRunnable(activity), 3000)
        callback(file, true)
    }
}

/*
 * Callback for a finished video save: it shows a success toast on the editor and ignores the file
 * it receives.
 */
package app.listeners

import android.widget.Toast
import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class VideoSavedToast(private val activity: EditActivity): Function1<File, Unit> {
    override fun invoke(file: File) {
        Toast.makeText(activity, "Video Save successfully", Toast.LENGTH_LONG).show()
    }
}

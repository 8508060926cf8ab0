/*
 * Ignores its flag and hands the file to the edit activity's processExportedFile with true and a
 * new EditAudioCallback.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity
import java.io.File

class EditFileSaveFunction(
    private val activity: EditActivity
) : (File, Boolean) -> Unit {
    override fun invoke(file: File, shouldSave: Boolean) {
        activity.processExportedFile(file, true, EditAudioCallback(activity))
    }
}

/*
 * Called with a finished file, it closes the progress dialog, then finishes the fragment's
 * activity with RESULT_OK and the path as audio_path.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import app.ui.dialog.ProgressDialog2
import java.io.File

class AudioPathReceiver(private val data: ProgressDialog2, private val response: BackgroundSelectFragment3) : (File) -> Unit {
    override fun invoke(outFile: File) {
        data.dismiss()
        val intent = Intent()
        intent.putExtra("audio_path", outFile.path)
        response.activity?.setResult(Activity.RESULT_OK, intent)
        response.activity?.finish()
    }

}

/*
 * CameraX save callback for the card scan screen. Once the photo is written, a file Uri for the
 * given file is handed to CropCardImageJob on the IO dispatcher. A failed capture is only logged.
 */
package app.listeners

import android.net.Uri
import android.util.Log
import android.widget.ImageView
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ScanCardAtivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File

class ImageSaveCallback(val file: File, val activity: ScanCardAtivity) : ImageCapture.OnImageSavedCallback {
    override fun onImageSaved(output: ImageCapture.OutputFileResults) {
        // The Uri is built from the file passed in, not from output, so that file must be where
        // the capture was written.
        val savedUri = Uri.fromFile(file)
        val viewLocation = IntArray(2)
        if(activity.isProcessing) {
            activity.findViewById<ImageView>(R.id.iv_capture1).getLocationOnScreen(viewLocation)
        }else{
            activity.findViewById<ImageView>(R.id.iv_capture).getLocationOnScreen(viewLocation)
        }

        // Each save starts a fresh scope that is not bound to the activity's lifecycle, so the
        // crop work runs off the main thread.
        CoroutineScope(Dispatchers.IO).launch {
            CropCardImageJob(savedUri, activity).execute()
        }
    }

    override fun onError(exc: ImageCaptureException) {
        Log.e("CameraXGFG", "Photo capture failed: ${exc.message}", exc)
    }
}

/*
 * In gifMode, copies a finished file into public storage as a GIF, then posts a delayed task to
 * the main looper and hands a file plus the showSend flag to the callback. On API 29 and later it
 * inserts a MediaStore image entry and writes the bytes through the returned URI. On older
 * releases it writes a copy into a SampleStudio folder and asks the media scanner to index it.
 * Only that older branch changes which file the callback receives.
 */
package app.listeners

import android.content.ContentValues
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.widget.Toast
import com.alvovan.adbanao.activities.EditActivity
import java.io.File
import java.io.FileOutputStream

class GifSaveAction(
    private val activity: EditActivity,
    private val callback: (File, Boolean) -> Unit
) : (File, Boolean) -> Unit {

    override fun invoke(file: File, showSend: Boolean) {
        var exportedFile: File? = null
        if (activity.gifMode) {
            // The whole file is read into memory once, so either branch can write the same bytes.
            val fileContent = file.readBytes()
            val fileName = file.name
            // API 29+ saves through MediaStore, older versions write the file directly
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                var uri: Uri? = null
                val contentResolver = activity.contentResolver
                if ("image" == "image") {
                    // The entry lands under Pictures/SampleStudio with the original file name and
                    // the image/gif type.
                    val imageValues = ContentValues().apply {
                        put("_display_name", fileName)
                        put("mime_type", "image/gif")
                        put("relative_path", Environment.DIRECTORY_PICTURES + "/SampleStudio")
                    }
                    uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues)
                } else {
                    val videoValues = ContentValues().apply {
                        put("_display_name", fileName)
                        put("mime_type", "image/gif")
                        put("relative_path", Environment.DIRECTORY_MOVIES + "/SampleStudio")
                    }
                    uri = contentResolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, videoValues)
                }
                // A null URI from insert skips writing without notice, and a write failure only
                // shows a toast; either way exportedFile stays null, so the callback gets the
                // input file.
                if (uri != null) {
                    try {
                        contentResolver.openOutputStream(uri)?.use { os ->
                            os.write(fileContent)
                        }
                    } catch (exception: Exception) {
                        Toast.makeText(activity, "Error saving the file", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                try {
                    var directory: File
                    try {
                        // DCIM/SampleStudio is tried first; if resolving that public directory
                        // throws, the app-specific Pictures directory is used instead.
                        directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, "SampleStudio/")
                    } catch (exception: Exception) {
                        directory = File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "SampleStudio/")
                    }
                    if(!directory.exists()) {
                        directory.mkdirs()
                    }
                    val savedFile: File
                    // If mkdirs could not create the folder, the copy goes to
                    // cacheDir/SampleStudio instead.
                    if (directory.exists()) {
                        savedFile = File(directory, fileName)
                    } else {
                        val fileDir = File(activity.cacheDir, "SampleStudio/")
                        fileDir.mkdirs()
                        savedFile = File(fileDir, fileName)
                    }
                    // An existing file with the same name is deleted first, so the new bytes
                    // replace it rather than add to it.
                    if (savedFile.exists()) {
                        savedFile.delete()
                    }
                    savedFile.createNewFile()
                    FileOutputStream(savedFile).use { fos ->
                        fos.write(fileContent)
                        fos.flush()
                    }
                    // Scanning lets gallery apps see the new GIF; no completion listener is
                    // registered.
                    MediaScannerConnection.scanFile(activity, arrayOf(savedFile.path), arrayOf("image/gif"), null)
                    exportedFile = savedFile
                } catch (exception: Exception) {
                    // Any failure in this branch leaves exportedFile null, so the callback falls
                    // back to the input file.
                    Toast.makeText(activity, "Error saving the file", Toast.LENGTH_LONG).show()
                }
            }
            // The delayed task is only posted; the callback runs right away without waiting the
            // three seconds.
            Handler(Looper.getMainLooper()).postDelayed(EditActivityNoOpTask(activity), 3000L)
            callback(exportedFile ?: file, showSend)
        } else {
            // Outside gifMode nothing is written and the file passes through unchanged.
            Handler(Looper.getMainLooper()).postDelayed(EditActivityNoOpRunnable(activity), 3000L)
            callback(file, showSend)
        }
    }
}

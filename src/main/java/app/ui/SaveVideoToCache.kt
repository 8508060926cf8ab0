/*
 * Copies the content behind a video Uri into a new file in the activity's cache directory and
 * returns that file. The file is named by the current time in milliseconds plus the given
 * extension. The copy runs on Dispatchers.IO in 4 KB chunks until read returns -1, and use closes
 * both streams.
 */
package app.ui

import android.net.Uri
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

suspend fun GraphicsSelectFragment.saveVideoToCache(videoUri: Uri, extension: String): File = withContext(Dispatchers.IO) {
    val inputStream = activity?.contentResolver?.openInputStream(videoUri)
    // The extension is appended as is, so it needs its own dot: timestamp 123 with ".mp4" gives
    // "123.mp4".
    val file = File(activity?.cacheDir, System.currentTimeMillis().toString() + extension)

    inputStream.use {
        FileOutputStream(file).use { outputStream ->
            val buffer = ByteArray(4 * 1024)
            while (true) {
                // If openInputStream returned null, this !! throws a NullPointerException out of
                // the suspend call.
                val byteCount = inputStream!!.read(buffer)
                if (byteCount == -1) break
                outputStream.write(buffer, 0, byteCount)
            }
            outputStream.flush()
        }
    }
    return@withContext file
}

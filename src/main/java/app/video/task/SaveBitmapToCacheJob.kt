package app.video.task

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * Saves a bitmap to the cache directory.
 * 
 * @param cacheDirPath The path to the cache directory
 * @param screenshotName The name of the file to save
 * @param bmp The bitmap to save
 * @param compressFormat The format to compress the bitmap (PNG, JPEG, etc.)
 * @param quality The quality of the compression (0-100)
 * @return The file where the bitmap was saved
 */
suspend fun saveBitmapToCache(
    cacheDirPath: String,
    screenshotName: String,
    bmp: Bitmap,
    compressFormat: Bitmap.CompressFormat,
    quality: Int
): File {
    val file = File("$cacheDirPath/$screenshotName")
    
    // Ensure directory exists
    val dir = File(cacheDirPath)
    if (!dir.exists()) {
        dir.mkdirs()
    }
    
    // Write failures are only logged. The File is returned either way, so it may be missing or
    // partial.
    try {
        val fos = FileOutputStream(file)
        fos.use {
            // PNG is lossless and ignores quality.
            bmp.compress(compressFormat, quality, fos)
            fos.flush()
        }
    } catch (e: IOException) {
        e.printStackTrace()
    } catch (e: Exception) {
        e.printStackTrace()
    }
    
    return file
}

/*
 * Gathers file helpers for images. They stamp EXIF tags onto image files, compress bitmaps to disk
 * either synchronously or on the IO dispatcher, and copy a content Uri's bytes into the cache
 * directory. saveBitmapAsync and saveBitmapInCacheDirectory both delegate to saveBitmap.
 */
package app.video.task

import android.app.Activity
import android.graphics.Bitmap
import android.net.Uri
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ImageUtil {

    /**
     * Only jpg, png, jpeg or webp extensions are touched, compared case-insensitively, so
     * PHOTO.JPG passes and other files are left as they are. An IOException is printed and
     * swallowed.
     */
    @JvmStatic
    fun writeExifMetadata(file : File) {

        try {
            if (file.extension.lowercase(Locale.ROOT) == "jpg" ||
                file.extension.lowercase(Locale.ROOT) == "png" ||
                file.extension.lowercase(Locale.ROOT) == "jpeg" ||
                file.extension.lowercase(Locale.ROOT) == "webp") {

                val exif = ExifInterface(file.absolutePath)

                exif.setAttribute(ExifInterface.TAG_SOFTWARE, "Postify v3.2.4")

                val date = Date()
                // Uses the EXIF date layout with colons in the date part, in the device's default
                // time zone.
                exif.setAttribute(ExifInterface.TAG_DATETIME, SimpleDateFormat("yyyy:MM:dd HH:mm:ss").format(date))

                val calendar = Calendar.getInstance()
                // The year comes from the current calendar at call time.
                exif.setAttribute(ExifInterface.TAG_COPYRIGHT, "© ${calendar.get(Calendar.YEAR)} Postify. All rights reserved.")

                exif.saveAttributes()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Creates the directory if needed and returns the File even when compression threw, so the
     * returned file may be missing or partial. For PNG the quality value has no effect, because
     * PNG is lossless.
     */
    fun saveBitmap(
        bitmap: Bitmap,
        imageName: String,
        path: String,
        quality: Int = 100,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
    ): File {
        val file = File("$path/$imageName")
        val directory = File(path)
        if (!directory.exists()) {
            directory.mkdirs()
        }

        try {
            FileOutputStream(file).use { outputStream ->
                bitmap.compress(format, quality, outputStream)
                outputStream.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return file
    }

    /**
     * Uses saveBitmap's defaults: PNG at quality 100.
     */
    fun saveBitmapInCacheDirectory(bitmap: Bitmap, fileName: String, outputDir: String): File =
        saveBitmap(bitmap, fileName, outputDir)

    suspend fun saveBitmapAsync(
        bitmap: Bitmap,
        imageName: String,
        path: String,
        quality: Int = 100,
        format: Bitmap.CompressFormat = Bitmap.CompressFormat.PNG
    ): File {
        // Moves the blocking write onto the IO dispatcher, so callers on the main thread only
        // suspend.
        return withContext(Dispatchers.IO) {
            saveBitmap(
                bitmap,
                imageName,
                path,
                quality,
                format
            )
        }
    }


    /**
     * Copies in 4 KB chunks until read returns -1. The cache file is named from the millisecond
     * clock plus the given extension, so "png" gives a name such as 123456789.png.
     */
    fun copyUriToCache(uri: Uri, activity : Activity?, extension : String) : File {
        val inputStream: InputStream? = activity?.contentResolver?.openInputStream(uri)
        val file = File(activity?.cacheDir, "${System.currentTimeMillis()}.$extension") // specify the file name here
        inputStream.use { input ->
            file.outputStream().use { output ->
                val buffer = ByteArray(4 * 1024) // buffer size
                while (true) {
                    val byteCount = input?.read(buffer)!!
                    if (byteCount == -1) {
                        output.flush()
                        break
                    }
                    output.write(buffer, 0, byteCount)
                }
            }
        }

        return file
    }
}

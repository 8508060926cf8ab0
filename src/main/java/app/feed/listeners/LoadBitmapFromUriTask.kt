/*
 * Loads a downsampled bitmap from a content URI by decoding the same file descriptor twice. The
 * first pass reads only the bounds, and the second decodes the pixels with a power-of-two sample
 * size. Any exception makes the result null.
 */
package app.feed.listeners

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileDescriptor

@Suppress("NAME_SHADOWING")
suspend fun getBitmapFromUri(context: Context, uri: Uri): Bitmap? {
    return try {
        val parcelFileDescriptor: ParcelFileDescriptor? = context.contentResolver?.openFileDescriptor(uri, "r")
        val fileDescriptor: FileDescriptor? = parcelFileDescriptor?.fileDescriptor
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        val imageHeight: Int = options.outHeight
        val imageWidth: Int = options.outWidth

        var scale = 1
        // Example: a 1000x800 image gives halves of 500 and 400. Scale 2 keeps both at or above
        // 200 (250, 200), so scale grows to 4. Then 125 falls below 200, and the image decodes at
        // about 250x200.
        if (imageHeight > 200 || imageWidth > 200) {
            val halfHeight: Int = imageHeight / 2
            val halfWidth: Int = imageWidth / 2
            while (halfHeight / scale >= 200 && halfWidth / scale >= 200) {
                scale *= 2
            }
        }
        options.inSampleSize = scale
        options.inJustDecodeBounds = false
        val bitmap = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        parcelFileDescriptor?.close()
        bitmap
    } catch (e: Exception) {
        null
    }
}

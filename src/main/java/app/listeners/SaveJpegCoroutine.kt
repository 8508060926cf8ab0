/*
 * Writes one animation frame as a quality-100 JPEG named by the counter into outputDir, creating
 * the directory if needed. The file is added to the caller's list only when no IOException
 * occurred. The bitmap is then recycled either way, so the caller must not draw it again.
 */
package app.listeners

import android.graphics.Bitmap
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

suspend fun saveJpeg(files: ArrayList<File>, bitmap: Ref.ObjectRef<Bitmap>, counter: Ref.IntRef, outputDir: String) {
    val bitmapFile = File(outputDir, "animation_${counter.element}.jpeg")
    val outputDirFile = File(outputDir).apply { if (!exists()) mkdirs() }
    try {
        FileOutputStream(bitmapFile).use { outputStream ->
            bitmap.element.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
            outputStream.flush()
        }
        files.add(bitmapFile)
    } catch (e: IOException) {
        e.printStackTrace()
    }
    if (bitmap.element.isRecycled.not()) {
        bitmap.element.recycle()
    }
}

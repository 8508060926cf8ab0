/*
 * Helpers that decode a content uri to a Bitmap through the content resolver, and save bitmaps to
 * a directory.
 */
package app.video.task

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import java.io.File

/**
 * Decodes the image behind the uri; null when it can't be read.
 */
fun BitmapFromUriCoroutine(context: Context, uri: Uri): Bitmap? = try {
    context.contentResolver.openInputStream(uri).use { BitmapFactory.decodeStream(it) }
} catch (e: Exception) {
    e.printStackTrace()
    null
}

/**
 * The JVM name keeps this from clashing with the two-argument function. Unlike that function, a
 * failed decode throws here.
 */
@JvmName("bitmapFromUri")
fun Context.BitmapFromUriCoroutine(uri: Uri): Bitmap = BitmapFromUriCoroutine(this, uri)!!

fun Uri.BitmapFromUriCoroutine(context: Context): Bitmap? = BitmapFromUriCoroutine(context, this)

fun saveBitmapInCacheDirectory(bitmap: Bitmap, imageName: String, directoryPath: String): File =
    ImageUtil.saveBitmap(bitmap, imageName, directoryPath)

/*
 * Encodes the crop fragment's result bitmap as PNG in memory and writes it through a FileProvider
 * URI for "changeBitmap.png" in the cache directory. It then posts CropImageRunnable on the UI
 * thread with that URI. Every save reuses the same file name, so each one overwrites the last.
 */
package app.ui.dialog

import android.content.ContentValues
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import java.io.ByteArrayOutputStream
import java.io.File

class SaveBitmapCoroutine(
    val fragment: CropFragment,
    val dialog: ProgressDialog2
) {
    fun save() {


        // resultBitmap must be set before save() is called, or the !! throws.
        val bitmap = fragment.resultBitmap!!
        val context = fragment.requireContext()

        val bytes = ByteArrayOutputStream()
        val parent = context.cacheDir
        val output = File(parent, "changeBitmap.png")
        // PNG is lossless, so the quality value has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, bytes)

        val values = ContentValues()
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "changeBitmap.png")
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
        values.put(MediaStore.MediaColumns.RELATIVE_PATH, parent.path + "/" + "changeBitmap.png")

        // The authority must match a manifest provider whose paths cover the cache directory, or
        // getUriForFile throws IllegalArgumentException.
        val imageUri: Uri? = FileProvider.getUriForFile(context, context.packageName + ".provider", output)
        imageUri?.let {
            val resolver = context.contentResolver
            resolver?.openOutputStream(imageUri)?.use { os ->
                os.write(bytes.toByteArray())
            }
            fragment.activity?.runOnUiThread(CropImageRunnable(dialog, fragment, imageUri))
        }
    }
}

/*
 * Saves a bitmap as a PNG and returns a File copy carrying EXIF tags. On Android 10 and later it
 * inserts a MediaStore image row under Pictures, streams the PNG into it, and then writes a second
 * copy into the app's external files directory; that copy is the one returned. On IOException the
 * MediaStore row is deleted and the exception is rethrown. On older versions it writes into a DCIM
 * subfolder, falling back to app-specific storage. Any failure there posts a SaveErrorToastTask
 * and returns null, so callers must handle both a throw and a null.
 */
package app.video.task

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

internal class StoreImageCoroutine (
    private val context: Context,
    private val fileName : String,
    private val bitmap: Bitmap,
    private val activity : Activity,
) {

    fun invokeSuspend(): File? {

        var imageFile : File
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            // This private copy, not the MediaStore entry, is what gets EXIF tags and is returned.
            imageFile = File(context.getExternalFilesDir(null)?.path, fileName)

            // save image using MediaStore API
            val appDir = Environment.DIRECTORY_PICTURES + "/Postify"

            // RELATIVE_PATH places the row in a subfolder of Pictures, and DISPLAY_NAME becomes
            // its file name.
            val imageValues =  ContentValues()
            imageValues.apply {
                put(
                    MediaStore.MediaColumns.DISPLAY_NAME,
                    fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
                put(MediaStore.Images.Media.RELATIVE_PATH, appDir)
            }

            val contentResolver: ContentResolver = context.contentResolver

            var uri: Uri? = null
            var stream: OutputStream? = null
            try {
                // A null Uri or stream becomes an IOException, so the catch below can remove the
                // half-created row.
                uri = contentResolver
                    .insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues)
                    ?: throw IOException("Failed to create new MediaStore record.")

                // save the file and get path
                stream = contentResolver.openOutputStream(uri)
                    ?: throw IOException("Failed to get output stream.")

                // compress returns false when encoding fails, and that is turned into an
                // IOException for the same cleanup.
                if (!bitmap.compress(Bitmap.CompressFormat.PNG,
                        100,
                        stream)) {
                    throw IOException("Failed to save bitmap.")
                }

                // Deleting first and then recreating means an older file with the same name is
                // replaced, not appended to.
                if (imageFile.exists()) {
                    imageFile.delete()
                }
                imageFile.createNewFile()

                FileOutputStream(imageFile).use { imageOut ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut)
                    imageOut.flush()
                }

                //add image metadata
                ImageUtil.writeExifMetadata(imageFile)

                return imageFile
            } catch (e: IOException) {

                // drop the MediaStore record that could not be written
                if (uri != null) {
                    contentResolver.delete(uri, null, null)
                }
                throw e
            } finally {
                // Runs after the return as well as after the rethrow, so the MediaStore stream is
                // closed on every path.
                stream?.close()
            }
        }
        else
        {
            //below android 10
            try {
                // If the public DCIM lookup throws, app-specific Pictures storage is used.
                val picDir = try {
                    File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath}/Postify/")
                } catch (e: Exception) {
                    File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "Postify/")
                }

                if (!picDir.exists()) {
                    picDir.mkdirs()
                }
                // mkdirs can fail without throwing, so existence is checked again before cacheDir
                // is chosen.
                imageFile = if (picDir.exists()) {
                    File(picDir, fileName)
                } else {
                    // fall back to a folder in cacheDir
                    File(activity.cacheDir, "Postify/").also {
                        it.mkdirs()
                    }.let {
                        File(it, fileName)
                    }
                }

                if (imageFile.exists()) {
                    imageFile.delete()
                }
                imageFile.createNewFile()

                FileOutputStream(imageFile).use { imageOut ->
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, imageOut)
                    imageOut.flush()
                }

                //add image metadata
                ImageUtil.writeExifMetadata(imageFile)

                return  imageFile
            } catch (e: Exception) {

                // Posts the error toast task to the UI thread, since this method may run off the
                // main thread.
                activity.runOnUiThread(
                    SaveErrorToastTask(
                    context
                )
                )

                return null
            }
        }
    }
}

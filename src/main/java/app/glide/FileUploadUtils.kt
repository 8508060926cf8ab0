/*
 * Prepares local files for upload and starts the upload once the signed-in user's ID token is
 * fetched, passing path, file and callback to UploadCompleteListener. compressAndUpload first
 * shrinks large JPEG or PNG files by overwriting them on disk, while uploadFile sends the file
 * unchanged. getMimeType supplies the content type that ImagePutCallback puts on the PUT body.
 * With no signed-in user, neither method ever calls the callback.
 */
package app.glide

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.google.firebase.auth.FirebaseAuth
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import java.io.File
import java.io.FileOutputStream

object FileUploadUtils {
    /**
     * Receives the end result of an upload: onSuccess gets the final file URL, and onError gets a
     * readable message.
     */
    interface UploadCallback {
        fun onSuccess(fileUrl: String)
        fun onError(error: String)
    }

    /**
     * Matches the extension case-insensitively, so "Photo.JPG" gives image/jpeg. A missing or
     * unlisted extension gives application/octet-stream.
     */
    fun getMimeType(file: File): MediaType {
        return when (file.extension.lowercase()) {
            "7z" -> "application/x-7z-compressed"
            "aac" -> "audio/aac"
            "avi" -> "video/x-msvideo"
            "bmp" -> "image/bmp"
            "csv" -> "text/csv"
            "doc", "docx" -> "application/msword"
            "flac" -> "audio/flac"
            "gif" -> "image/gif"
            "jpg", "jpeg" -> "image/jpeg"
            "m4a" -> "audio/mp4"
            "mkv" -> "video/x-matroska"
            "mp3" -> "audio/mpeg"
            "mp4" -> "video/mp4"
            "mov" -> "video/quicktime"
            "ogg" -> "audio/ogg"
            "pdf" -> "application/pdf"
            "png" -> "image/png"
            "ppt", "pptx" -> "application/vnd.ms-powerpoint"
            "rar" -> "application/vnd.rar"
            "txt" -> "text/plain"
            "wav" -> "audio/wav"
            "webp" -> "image/webp"
            "xls", "xlsx" -> "application/vnd.ms-excel"
            "zip" -> "application/zip"
            else -> "application/octet-stream" // Default binary type
        }.toMediaType()
    }

    fun compressAndUpload(
        file: File,
        path: String,
        callback: UploadCallback
    ) {
        val imageExtensions = listOf("jpg", "jpeg", "png")
        // Only .jpg, .jpeg and .png files over 1 MiB (1,048,576 bytes) are re-encoded. Every other
        // file goes straight to the token request below.
        if (imageExtensions.any { file.name.endsWith(it, ignoreCase = true) } && file.length() > 1024 * 1024) {
            // If the file cannot be decoded, the original is uploaded unchanged and this method
            // returns early.
            var bitmap = BitmapFactory.decodeFile(file.absolutePath) ?: return uploadFile(file, path, callback)
            if (
                bitmap.height != 0 && bitmap.width != 0 &&
                (bitmap.width >= 1200 && bitmap.height >= 1200)
            ) {
                val width = 1200.toFloat()
                val height = 1200.toFloat()
                val widthScale = width / bitmap.width
                val heightScale = height / bitmap.height
                // Taking the smaller scale fits the image inside 1200x1200 and keeps its aspect
                // ratio. For example, 4000x3000 gives scales 0.3 and 0.4, so 0.3 wins and the
                // result is 1200x900.
                val ratio = widthScale.coerceAtMost(heightScale)
                val tempWidth = (bitmap.width * ratio).toInt()
                val tempHeight = (bitmap.height * ratio).toInt()
                bitmap = Bitmap.createScaledBitmap(bitmap, tempWidth, tempHeight, true)
            }
            // Overwrites the caller's file in place at quality 95: as PNG for .png names and as
            // JPEG otherwise. This runs even when no downscaling happened.
            FileOutputStream(file).apply {
                bitmap.compress(
                    if (file.name.endsWith("png", true)) Bitmap.CompressFormat.PNG else
                        Bitmap.CompressFormat.JPEG,
                    95,
                    this
                )
                flush()
                close()
            }
        }
        val user = FirebaseAuth.getInstance().currentUser
        user?.getIdToken(false)
            ?.addOnCompleteListener(UploadCompleteListener(path, file, callback))
    }

    /**
     * Uploads the file unchanged to path once the user's ID token is ready; compressAndUpload
     * without the re-encoding. With no signed-in user the callback is never called.
     */
    @JvmStatic
    fun uploadFile(file: File, path: String, callback: UploadCallback) {
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(UploadCompleteListener(path, file, callback))
    }
}

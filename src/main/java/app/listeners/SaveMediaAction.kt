/*
 * Receives a finished export together with a video flag and acts on it using EditActivity state
 * read at call time. isPdfMode is checked first, then the share-button state, then the
 * instagram_grid extra. The PDF and image paths use the given file in place or through a single
 * copy. The video gallery path copies the bytes itself: through MediaStore on Android 10 and
 * later, and into a DCIM folder with fallbacks before that. Several paths report their outcome
 * with a toast.
 */
package app.listeners

import android.content.Intent
import android.media.MediaScannerConnection
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import androidx.core.content.FileProvider
import app.util.DeepLinkHandler
import app.util2.AppUtils
import app.video.task.ImageUtil
import app.video.task.OutputFileGenerator
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.activities.ElraTiaShareActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

/**
 * Handles a finished export file and routes it by activity state: PDF mode copies to Documents, a
 * video goes to the picked app on a share and to the gallery otherwise, and an image goes to grid
 * sharing or a gallery scan.
 */
class SaveMediaAction(val editActivity: EditActivity) : Function2<File, Boolean, Unit> {
    /**
     * isVideo only matters outside PDF mode.
     */
    override fun invoke(file: File, isVideo: Boolean) {
        if (editActivity.isPdfMode) {
            // --- PDF Logic (Documents Folder) ---
            val template = editActivity.intent.getParcelableExtra<GetTemplatesModel>("template")
            
            // Build filename
            val fileName = "${System.currentTimeMillis().toString().substring(System.currentTimeMillis().toString().length - 6)}_${template?.sub_category_name?.plus("_adbanao") ?: "adbanao"}.pdf"
            
            // The name joins the last six digits of the current millisecond time with the
            // sub-category name. If the time ends in 987654 and sub_category_name is Sale, the
            // file is 987654_Sale_adbanao.pdf; with no template or no sub-category it is
            // 987654_adbanao.pdf. An existing file of the same name is overwritten.
            val destFile = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString() + "/" + fileName)
            
            // Copy original PDF to Documents
            FileInputStream(file).use { src ->
                FileOutputStream(destFile).use { dst ->
                    val inChannel = src.channel
                    val outChannel = dst.channel
                    // The channel transfer copies the source from offset 0 for its full size into
                    // the Documents copy.
                    inChannel.transferTo(0, inChannel.size(), outChannel)
                }
            }
            
            // Open PDF
            val pdfUri = FileProvider.getUriForFile(editActivity, "com.adbanao.provider", file)
            // The viewer is given a content URI for the original export file, not for the copy in
            // Documents. The authority string must match the app's declared FileProvider.
            val intent = Intent(Intent.ACTION_VIEW)
            intent.setDataAndType(pdfUri, "application/pdf")
            // Without this grant, the chosen viewer could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            val chooser = Intent.createChooser(intent, "Open File")
            editActivity.startActivity(chooser)
            Toast.makeText(editActivity, "PDF save to Document directory", Toast.LENGTH_LONG).show()
        } else {
            // Sharing is chosen only for videos while the share-button state is set;
            // selectedOption and template are passed along to sharePackageFile.
            if (isVideo && editActivity.isShareButtonClicked()) {
                OutputFileGenerator.sharePackageFile(editActivity, file, "video/*", editActivity.selectedOption, editActivity.template)
            } else if (isVideo) {
                // This toast is shown before any copy starts, so it appears even if the save below
                // fails.
                Toast.makeText(editActivity, editActivity.getString(R.string.video_save_to_gallery), Toast.LENGTH_LONG).show()
                
                val filePath = file.path
                val fileName = file.name
                
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
                    // Android 10+: save through MediaStore, kept pending until the copy is done
                    val values = android.content.ContentValues().apply {
                        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                        put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4")
                        put(MediaStore.MediaColumns.RELATIVE_PATH, "DCIM/AdBanao")
                        // IS_PENDING set to 1 keeps the new entry hidden from other apps until it
                        // is cleared after the copy.
                        put(MediaStore.MediaColumns.IS_PENDING, 1)
                    }
                    // If insert returns null, the let block is skipped and nothing is written.
                    val uri = editActivity.contentResolver?.insert(MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY), values)
                    uri?.let {
                        editActivity.contentResolver?.openFileDescriptor(it, "w")?.use { pfd ->
                            java.io.FileOutputStream(pfd.fileDescriptor).use { out ->
                                java.io.File(filePath).inputStream().use { input ->
                                    val buf = ByteArray(8192)
                                    var len: Int
                                    // Copies in 8 KB chunks until read returns -1 at the end of
                                    // the file.
                                    while (input.read(buf).also { len = it } > 0) out.write(buf, 0, len)
                                }
                                ImageUtil.writeExifMetadata(java.io.File(filePath))
                            }
                        }
                        // values is cleared first so the update changes only IS_PENDING, which
                        // publishes the finished file.
                        values.clear(); values.put(MediaStore.MediaColumns.IS_PENDING, 0)
                        editActivity.contentResolver?.update(it, values, null, null)
                        android.media.MediaScannerConnection.scanFile(editActivity, arrayOf(it.toString()), arrayOf("video/mp4"), null)
                        // The source is only marked for deletion when the VM exits, not removed
                        // now.
                        File(filePath).deleteOnExit()
                    }
                } else {
                    try {
                        // If reading the public DCIM path throws, the app-specific Pictures
                        // directory is used instead.
                        val destDir = try {
                            val publicDirectory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).absolutePath, "AdBanao/")
                            publicDirectory
                        } catch (e: Exception) {
                            val externalDirectory = File(editActivity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "AdBanao/")
                            externalDirectory
                        }

                        if (!destDir.exists()) destDir.mkdirs()

                        val originFile = File(filePath)
                        // When mkdirs could not create the chosen folder, the copy goes to an
                        // AdBanao folder in the cache directory.
                        var destFile = if (destDir.exists()) {
                            File(destDir, originFile.name)
                        } else {
                            val cacheDir = File(editActivity.cacheDir, "AdBanao/")
                            cacheDir.mkdirs()
                            File(cacheDir, originFile.name)
                        }

                        FileInputStream(originFile).use { inStream ->
                            FileOutputStream(destFile).use { outStream ->
                                val buf = ByteArray(1024)
                                var len: Int
                                while (inStream.read(buf).also { len = it } > 0) {
                                    outStream.write(buf, 0, len)
                                }
                            }
                        }

                        // The scan lets the gallery index the copy; EXIF metadata is written to
                        // that copy afterwards.
                        MediaScannerConnection.scanFile(editActivity, arrayOf(destFile.path), arrayOf("video/mp4"), null)

                        ImageUtil.writeExifMetadata(destFile)
                    } catch (exp: Exception) {
                        // Any failure in the pre-Android 10 copy is printed and reported by a
                        // toast, after the earlier success toast has already shown.
                        exp.printStackTrace()
                        Toast.makeText(editActivity, "Error saving the video file", Toast.LENGTH_LONG).show()
                    }
                }
            } else {
                // Grid exports log an instagram_grid event with is_free set to No, then open
                // ElraTiaShareActivity with the file path; no gallery scan happens on this path.
                if (editActivity.intent.getBooleanExtra("instagram_grid", false)) {
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(editActivity)
                    val bundle = AppUtils.newBundleOne("is_free", "No")
                    firebaseAnalytics.logEvent("instagram_grid", bundle)
                    val intent = Intent(editActivity, ElraTiaShareActivity::class.java)
                    intent.putExtra("file_path", file.path)
                    editActivity.startActivity(intent)
                } else {
                    // Plain images are not copied; the file is scanned where it is, as image/jpeg.
                    MediaScannerConnection.scanFile(editActivity, arrayOf(file.path), arrayOf("image/jpeg"), null)
                    Toast.makeText(editActivity, editActivity.getString(R.string.image_save_to_gallery), Toast.LENGTH_LONG).show()
                }
            }
        }
        // Plan check with no further action
        if (DeepLinkHandler.subscribePlan?.membershipType == "free" ||
            DeepLinkHandler.subscribePlan?.userPlan == "custom_plan"
        ) {
        }
    }
}

/*
 * Turns images picked by the user into PNG copies in the app's cache directory and starts the
 * slideshow download screen with the chosen template. setTemplate stores the template and the
 * bookmark flag, which openSlideShowActivity later sends as extras, so it has to run first. Images
 * arrive either through onActivityResult or through processSelectedImages. Both decode and save on
 * an IO coroutine, post a progress dialog runnable to the UI thread, and then post a dismiss
 * runnable that carries the saved file paths.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alvovan.adbanao.activities.DownloadSlideShowTemplateActivity
import com.alvovan.adbanao.model.GetTemplatesModel
import app.ui.dialog.ProgressDialog2
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import app.util.getStringValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

open class TemplateSlideShowFragment : Fragment() {


    var template: GetTemplatesModel? = null


    var isBookmark: Boolean? = null

    fun openSlideShowActivity(list: java.util.ArrayList<String>) {
        startActivity(Intent(context, DownloadSlideShowTemplateActivity::class.java).apply {
            putExtra("user_id", getStringValue("UserId"))
            putExtra("is_using_predefine_template", true)
            putExtra("image_list", list)
            putExtra("template", template)
            // Copied from the hosting activity's Intent, and false when the activity is missing or
            // the extra is absent.
            putExtra("is_admin", activity?.intent?.getBooleanExtra("is_admin", false) ?: false)
            // Null unless setTemplate has run.
            putExtra("is_bookmark", isBookmark)
        })
    }

    /**
     * isBookmark defaults to false here, while the field starts as null.
     */
    fun setTemplate(template: GetTemplatesModel, isBookmark: Boolean = false) {
        this.template = template
        this.isBookmark = isBookmark
    }

    private val pickRequestCode = 1101
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only results with request code 1101 and RESULT_OK are handled, so a cancelled pick does
        // nothing.
        if (requestCode == pickRequestCode && resultCode == Activity.RESULT_OK) {
            // Decoding and file writes run off the main thread. Dialog changes are posted back
            // through runOnUiThread and are skipped when activity is null.
            CoroutineScope(Dispatchers.IO).launch {
                val progressDialog = ProgressDialog2()
                activity?.runOnUiThread(ProgressDialogShower(progressDialog, this@TemplateSlideShowFragment))
                val imageUri: ArrayList<String> = arrayListOf()
                // A single picked image comes as data, several images come as clip data
                val clipData = data?.clipData
                val uri = data?.data
                // A single data URI takes precedence. Clip data is read only when data is null,
                // and when both are missing the path list stays empty.
                uri?.let {
                    val bitmap = requireContext().BitmapFromUriCoroutine(uri)
                    imageUri.add(
                        ImageUtil.saveBitmap(
                            bitmap!!, "${System.currentTimeMillis()}.png", context?.cacheDir!!.path
                        ).path
                    )
                } ?: clipData?.let {
                    // Each saved name gets the item index, so three items saved in the same
                    // millisecond still end in _0, _1 and _2.
                    for (i in 0 until it.itemCount) {
                        val uri = it.getItemAt(i).uri
                        val bitmap = requireContext().BitmapFromUriCoroutine(uri)
                        ImageUtil.saveBitmap(
                            bitmap, "${bitmap.toString()}${System.currentTimeMillis()}_$i.png", context?.cacheDir!!.path
                        ).path.let {
                            imageUri.add(it)
                        }
                    }
                }
                // This is posted after every image is saved, so the dismiss runnable receives the
                // complete path list.
                activity?.runOnUiThread(DialogDismissRunnable(progressDialog, this@TemplateSlideShowFragment, imageUri))
            }
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


    }


    /**
     * Returns true at API level 29 (Q) and above without checking. Below that level,
     * WRITE_EXTERNAL_STORAGE must be granted.
     */
    fun hasStoragePermission(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q || ContextCompat.checkSelfPermission(
            requireContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Processes the selected images from the picker
     */
    fun processSelectedImages(imageUri: List<Uri>) {
        // Follows the same save-and-post flow as onActivityResult, but starts from a list of URIs
        // the caller has already collected.
        CoroutineScope(Dispatchers.IO).launch {
            val progressDialog = ProgressDialog2()
            activity?.runOnUiThread(ProgressDialogRunnable5(progressDialog, this@TemplateSlideShowFragment))
            val imageUris: ArrayList<String> = arrayListOf()
            imageUri.forEachIndexed { index, uri ->
                val bitmap = requireContext().BitmapFromUriCoroutine(uri)
                imageUris.add(
                    ImageUtil.saveBitmap(
                        bitmap, "${bitmap.toString()}${System.currentTimeMillis()}_$index.png", requireContext().cacheDir!!.path
                    ).path
                )
            }
            activity?.runOnUiThread(DialogDismissRunnable2(progressDialog, this@TemplateSlideShowFragment, imageUris))
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}

/*
 * Lets the user pick a gallery image, decodes it, saves a JPEG copy in the cache directory, and
 * passes the bitmap, progress dialog, activity and saved file to a CropImageRunnable on the UI
 * thread. Control runs through activity results, told apart by request code. REQUEST_PICK_IMAGE
 * marks the picker result. REQUEST_CROP_IMAGE marks a result that UCrop.getOutput reads to start
 * ElraTiaShareActivity. onCreate opens the picker at once when hasStoragePermission() is true.
 * Otherwise it asks for WRITE_EXTERNAL_STORAGE with maxSlides as the request code, and
 * onRequestPermissionsResult opens the picker once that permission is granted.
 */
package com.alvovan.adbanao.activities.data

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import app.listeners.BaseImageActivity
import app.elratia.picker.CropImageRunnable
import app.elratia.picker.FinishActivityClickListener
import app.elratia.picker.InsetsPaddingListener
import app.elratia.picker.ProgressDialogRunnable
import app.video.task.ImageUtil
import app.ui.dialog.ProgressDialog2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.ElraTiaShareActivity
import com.google.firebase.analytics.FirebaseAnalytics
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat

class ElraTiaImagePickerActivity : BaseImageActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }

    /**
     * onActivityResult compares the result against both request codes, so the two values must
     * differ.
     */
    val REQUEST_PICK_IMAGE = 1000
    @JvmField val REQUEST_CROP_IMAGE = 1001

    /**
     * Logs an "instagram_grid" event with is_free set to "Yes". It then opens ElraTiaShareActivity
     * with the path in the "file_path" extra and calls finish(), so going back from the share
     * screen does not return to this picker.
     */
    fun startShareActivity(filePath: String) {

        val firebaseInstance = FirebaseAnalytics.getInstance(this@ElraTiaImagePickerActivity)
        if (firebaseInstance != null) {
            val params = Bundle()
            params.putString("is_free", "Yes")
            firebaseInstance?.logEvent("instagram_grid", params)
        }

        val openShareActivity = Intent(this@ElraTiaImagePickerActivity, ElraTiaShareActivity::class.java)
        openShareActivity.putExtra("file_path", filePath)
        startActivity(openShareActivity)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_IMAGE) {
            // The coroutine runs on an IO thread, so each dialog show and dismiss is posted
            // through runOnUiThread.
            CoroutineScope(Dispatchers.IO).launch {
                val progressDialog = ProgressDialog2()
                runOnUiThread(ProgressDialogRunnable(progressDialog, this@ElraTiaImagePickerActivity))
                val uri = intent!!.data!!
                // If openInputStream returns null or the stream cannot be decoded, the dialog is
                // dismissed on the UI thread and the coroutine returns before saving or cropping
                // anything.
                val bitmap = withContext(Dispatchers.IO) {
                    contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
                } ?: run { runOnUiThread { progressDialog.dismiss() }; return@launch }
                // The file name is the current time in milliseconds plus ".jpeg". For example, a
                // time of 123456 gives 123456.jpeg inside cacheDir.
                val file = ImageUtil.saveBitmapAsync(bitmap, "${System.currentTimeMillis()}.jpeg", cacheDir.path)
                runOnUiThread(
                    CropImageRunnable(bitmap, progressDialog, this@ElraTiaImagePickerActivity,
                    file)
                )
            }
        } else if (RESULT_OK == resultCode && REQUEST_CROP_IMAGE == requestCode) {
            // The share screen opens only when the UCrop output Uri has a non-null path. Otherwise
            // nothing happens and this activity stays open.
            val resultUri = UCrop.getOutput(intent!!)
            val resultPath = resultUri?.path
            if (resultPath != null)
                startShareActivity(resultPath)
        }
    }


    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_insta_grid_image_picker)

        // Handle insets for edge-to-edge
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<LinearLayout>(R.id.rootView5)
            ViewCompat.setOnApplyWindowInsetsListener(rootView, InsetsPaddingListener.INSTANCE)
        }

        val closeButton = findViewById<ImageView>(R.id.iv_shape_back)
        closeButton.setOnClickListener(FinishActivityClickListener(this))

        if (hasStoragePermission()) {
            startActivityForResult(Intent("android.intent.action.PICK").setType("image/*"), REQUEST_PICK_IMAGE)
        } else {
            ActivityCompat.requestPermissions(this,
                arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"), maxSlides)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int,
                                    permissions: Array<String>,
                                    grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only the reply to the request made in onCreate is handled. An empty result, as on a
        // cancelled request, or a denial leaves the screen open with no picker.
        if (requestCode == maxSlides) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startActivityForResult(Intent("android.intent.action.PICK").setType("image/*"), REQUEST_PICK_IMAGE)
            }
        }
    }
}

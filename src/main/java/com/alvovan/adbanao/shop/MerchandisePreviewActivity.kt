/*
 * Lets the user pick a background from a colour palette, the gallery or the camera, and reports
 * colour and camera choices to the caller through setResult, with "background_type" set to "color"
 * or "image_path". The camera path runs as a permission result, then launchCamera, which writes to
 * a cache file shared through FileProvider, then onActivityResult, which scales that file and
 * returns its path. imageFile is kept in the saved state, so the path survives if the activity is
 * recreated while the camera app is open. Gallery images are decoded on a coroutine and handed to
 * SaveBackgroundRunnable on the UI thread.
 */
package com.alvovan.adbanao.shop

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.provider.MediaStore
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.BackgroundColorModel

import java.io.File

import app.merchandise.BackgroundColorHandler
import app.merchandise.CameraPermissionClickListener
import app.merchandise.GalleryPickClickListener
import app.merchandise.PreviewCloseClickListener
import app.merchandise.ProgressDialogRunnable
import app.merchandise.SaveBackgroundRunnable
import app.glide.BrandKitProvider
import app.ui.adapter.BackgroundColorAdapter
import app.ui.dialog.ProgressDialog2
import app.util.ImageUtils
import app.util2.AppUtils
import app.video.task.StickerBitmapRenderer.BitmapFromUriCoroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MerchandisePreviewActivity : AppCompatActivity() {

    var selectedIndex: Int = 0
    /**
     * This is the camera's output target. launchCamera sets it, onCreate restores it from saved
     * state, and the camera result reads it.
     */
    var imageFile: File? = null

    /**
     * These request codes tell the two results apart in onActivityResult.
     */
    val cameraRequestCode: Int = 101
    val pickRequestCode: Int = 1000

    /**
     * These must match the codes used when the permissions were requested, because
     * onRequestPermissionsResult branches on them.
     */
    val cameraPermissionCode: Int = 3
    val galleryPermissionCode: Int = 2


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The file is restored first, so a camera result that arrives after recreation still finds
        // its path.
        savedInstanceState?.getString("imageFile")?.let { imageFile = File(it) }
        setContentView(R.layout.activity_merchandise_preview)
        val backgroundColorList = BrandKitProvider.getBackgroundColors(this)
        // Inserting at index 0 makes the first palette entry the "custom" one, with code -1, and
        // moves every brand colour one position later.
        backgroundColorList.add(0, BackgroundColorModel(-1, "custom"))
        findViewById<RecyclerView>(R.id.rvLogoColorPallet).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rvLogoColorPallet).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.rvLogoColorPallet).adapter =
            BackgroundColorAdapter(backgroundColorList, BackgroundColorHandler(this))
        findViewById<RelativeLayout>(R.id.rlGallary).setOnClickListener(GalleryPickClickListener(this))
        findViewById<ImageView>(R.id.imgMerchandiesBack).setOnClickListener(PreviewCloseClickListener(this))
        findViewById<RelativeLayout>(R.id.rlCamera).setOnClickListener(CameraPermissionClickListener(this))

    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        imageFile?.let { outState.putString("imageFile", it.absolutePath) }
    }

    fun launchCamera() {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // The file is named after the current time in milliseconds. getExternalCacheDir()!! throws
        // if that directory is unavailable, and the "$packageName.provider" authority must match a
        // FileProvider declared for the app.
        imageFile = File(getExternalCacheDir()!!.absolutePath + "/" + System.currentTimeMillis() + ".png")
        intent.putExtra(
            MediaStore.EXTRA_OUTPUT,
            FileProvider.getUriForFile(
                this,
                "$packageName.provider",
                imageFile!!
            )
        )
        startActivityForResult(intent, cameraRequestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK) {
                // The progress dialog is shown on the UI thread, the bitmap is decoded on IO, and
                // the same dialog is then passed to SaveBackgroundRunnable on the UI thread.
                // data!!.data!! throws inside the coroutine if no URI was returned.
                CoroutineScope(Dispatchers.IO).launch {
                    val pd = ProgressDialog2()
                    runOnUiThread(ProgressDialogRunnable(pd, this@MerchandisePreviewActivity))
                    val sticker = withContext(
                        Dispatchers.IO
                    ) { BitmapFromUriCoroutine(this@MerchandisePreviewActivity, data!!.data!!) }
                    runOnUiThread(SaveBackgroundRunnable(sticker, pd, this@MerchandisePreviewActivity))
                }
            }
        } else if (requestCode == cameraRequestCode) {
            if (resultCode == RESULT_OK) {
                // The captured file is scaled and saved by ImageUtils, and the path it returns
                // goes back to the caller as the background.
                val compressImageHelper = ImageUtils()
                val imagePath = compressImageHelper.scaleAndSaveImage(imageFile!!.absolutePath, this)

                val intent = Intent()
                intent.putExtra("background_path", imagePath)
                intent.putExtra("background_type", "image_path")
                setResult(RESULT_OK,intent)
            }
        }
    }


    companion object {
        const val defaultCode: Int = 0
        @JvmStatic
        fun returnColorResult(activity: MerchandisePreviewActivity, colorCode: Int) {
            val intent = Intent()
            intent.putExtra("background_color", colorCode)
            intent.putExtra("background_type", "color")
            activity.setResult(RESULT_OK,intent)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The camera branch needs at least two results, both granted. For example, a single
        // granted entry falls through to the toast. The gallery branch needs only the first result
        // granted.
        if (requestCode == cameraPermissionCode && grantResults.size > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            launchCamera()
        } else if (requestCode == galleryPermissionCode && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivityForResult(
                AppUtils.newSendIntent(
                    Intent.ACTION_PICK,
                    "image/*"
                ), pickRequestCode
            )
        } else {
            Toast.makeText(this, getString(R.string.permission_denied), Toast.LENGTH_LONG).show()
        }
    }
}

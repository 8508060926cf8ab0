/*
 * Shows four collage modes and collects images for them, turning the picked images into cached PNG
 * files for the next step. On Android 13 and later, launchImagePicker opens the system chooser and
 * keeps its tag in sourceTag until onActivityResult reads it back. On older versions a multi-image
 * picker passes the tag straight on. Both paths end in onCollageImageSelected, which decodes and
 * saves each image on an IO coroutine and then hands the file paths and the tag to CollageRunnable
 * on the UI thread. sourceTag is the only state shared between launching the picker and handling
 * its result.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.activity_collage.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.listeners.CollageClickListener
import app.listeners.CreateCollageClickListener
import app.listeners.CollageCloseListener
import app.listeners.CollageFramesClickListener
import app.listeners.CollageFreeStyleClickListener
import app.listeners.CollageInsetsListener
import app.listeners.CollageRunnable
import app.listeners.ProgressDialogRunnable
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageUtil
import app.feed.listeners.getBitmapFromUri
import gun0912.tedimagepicker.builder.TedImagePicker.Builder

class CollageActivity : AppCompatActivity() {

    /**
     * Request code for the system chooser, checked again in onActivityResult.
     */
    private val imageRequestCode = 342
    /**
     * Tag from the last chooser launch. It stays empty until launchImagePicker runs on Android 13
     * or later, and it is not saved to instance state.
     */
    private var sourceTag = ""

    /**
     * Runs on Dispatchers.IO so that decoding and file writes do not block the UI. The dialog is
     * created here but is only touched through runnables posted to the UI thread.
     */
    fun onCollageImageSelected(imagePaths: List<Uri>, type: String) {
        CoroutineScope(Dispatchers.IO).launch {
            val progressDialog = ProgressDialog2()
            runOnUiThread(ProgressDialogRunnable(progressDialog, this@CollageActivity))

            val listPath = ArrayList<String>()
            for ((index, item) in imagePaths.withIndex()) {
                // A URI that yields no bitmap is skipped, so listPath can end up shorter than
                // imagePaths.
                val bitmap = getBitmapFromUri(this@CollageActivity, item) ?: continue

                // The name joins the bitmap's string form, the current time in milliseconds and
                // the index. For index 2 the name ends in "_2.png", so the index keeps apart names
                // made within the same millisecond.
                val fileName = StringBuilder().append(bitmap)
                    .append(System.currentTimeMillis())
                    .append('_')
                    .append(index)
                    .append(".png")
                    .toString()

                // Each bitmap is written under cacheDir, and only the saved file's path is kept.
                listPath.add(
                    ImageUtil.saveBitmap(
                        bitmap,
                        fileName,
                        cacheDir!!.path,
                    ).path
                )
            }

            // Posted after the loop, so the runnable gets the full list together with the same
            // dialog shown earlier.
            runOnUiThread(
                CollageRunnable(
                    progressDialog,
                    this@CollageActivity,
                    listPath,
                    type
                )
            )
        }
    }

    fun launchImagePicker(from: String) {
        // Android 13+ uses the system chooser, older versions the in-app picker
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Stored because the chooser result comes back later in onActivityResult without the
            // tag.
            sourceTag = from
            val intent = Intent(Intent.ACTION_GET_CONTENT)
            intent.type = "image/*"
            // Several picks come back in clipData, which is the only part of the result that
            // onActivityResult reads.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true)
            startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),
                imageRequestCode
            )
        } else {
            // The in-app picker enforces 2 to 10 images itself and returns the list in a callback,
            // so it needs neither a request code nor sourceTag.
            val imagePicker = Builder(WeakReference(this))
            imagePicker.min(2, "Minimum two images is required")
            imagePicker.max(10, "Maximum 10 images are allowed")
            imagePicker.showCameraTile(false)
            imagePicker.startMultiImage { uriList: List<Uri?> ->
                onCollageImageSelected(uriList as List<Uri>, from)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == imageRequestCode && resultCode == RESULT_OK) {
            // Only clipData is counted. If it is null, the count is 0 and the minimum-two message
            // shows.
            val count = data?.clipData?.run {
                itemCount
            } ?: 0

            // This path accepts 2 to 5 images. For example, 6 picks show the maximum message and
            // nothing is processed.
            if (count < 2) {
                Toast.makeText(this, "Please select minimum 2 images", Toast.LENGTH_LONG).show()
            } else if (count > 5) {
                Toast.makeText(this, "Please select maximum 5 images", Toast.LENGTH_LONG).show()
            } else {
                val listUri = ArrayList<Uri>()
                for (i in 0 until count) {
                    // Reaching this branch means count is at least 2, which already required
                    // non-null data and clipData.
                    val imageUri = data!!.clipData!!.getItemAt(i).uri
                    listUri.add(imageUri)
                }
                onCollageImageSelected(listUri, sourceTag)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_collage)

        // The insets listener is attached only on Android 15 (VANILLA_ICE_CREAM) and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(
                collageRoot,
                CollageInsetsListener.INSTANCE
            )
        }

        iv_shape_back.setOnClickListener(CollageCloseListener(this))

        // Each mode card is an included layout with the same child ids, so each lookup goes
        // through its own card to reach that card's preview and label.
        createCollage.findViewById<ImageView>(R.id.imgCollagePreview)
            .setImageResource(R.drawable.collage)
        createCollage.findViewById<TextView>(R.id.txtCollageTypeName).text = "Collage"

        createFreeStyle.findViewById<ImageView>(R.id.imgCollagePreview)
            .setImageResource(R.drawable.freestyle)
        createFreeStyle.findViewById<TextView>(R.id.txtCollageTypeName).text = "Freestyle"

        createPip.findViewById<ImageView>(R.id.imgCollagePreview)
            .setImageResource(R.drawable.pip)
        createPip.findViewById<TextView>(R.id.txtCollageTypeName).text = "Flashy"

        instagramGrid.findViewById<TextView>(R.id.txtCollageTypeName).text = "Insta Grid Cutter"
        instagramGrid.findViewById<ImageView>(R.id.imgCollagePreview)
            .setImageResource(R.drawable.insta_grid_cutter)

        // Each card gets its own listener class, and each listener receives this activity.
        createCollage.setOnClickListener(CreateCollageClickListener(this))

        createFreeStyle.setOnClickListener(CollageFreeStyleClickListener(this))

        createPip.setOnClickListener(CollageFramesClickListener(this))

        instagramGrid.setOnClickListener(CollageClickListener(this))
    }

    companion object {
        /**
         * Compile-time constant 0, reachable from other classes as CollageActivity.initialValue.
         */
        const val initialValue = 0
    }
}

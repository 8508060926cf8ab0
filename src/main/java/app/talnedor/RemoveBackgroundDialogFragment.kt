/*
 * A full-width dialog that shows a bitmap supplied by the caller and lets the user change it in
 * three ways: moving a slider, which recolours originalBitmap off the main thread; picking a shape
 * from a paged horizontal list, whose image Glide loads and applyCrop uses as a mask; or the
 * option buttons, whose listeners are built with this fragment. currentBitmap is what the image
 * view shows, and baseBitmap is the crop input used when currentBitmap is not square. Shape pages
 * are fetched only with a network connection and a signed-in Firebase user. ShapeFetchCallback
 * then sets nextPage and calls showShapes.
 */
package app.talnedor

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.adbanao.R
import com.alvovan.adbanao.model.ShapeEffectModel
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.google.firebase.auth.FirebaseAuth
import app.collage.template.download.FileDownloader
import app.glide.CacheUrlResolver
import app.ui.adapter.ShapeAdapter
import app.ui.dialog.ProgressDialog2
import app.video.task.ImageBitmapUtil
import app.video.task.BitmapTarget
import app.video.task.SignedBitmapTarget
import kotlinx.android.synthetic.main.dialog_remove_background_dialog.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef

/**
 * originalBitmap, and imageUrl if used, must be set before the view is created, because
 * onViewCreated reads them once.
 */
class RemoveBackgroundDialogFragment : DialogFragment() {
    /**
     * Source for every slider recolour and the bitmap shown when no imageUrl was given.
     */
    @JvmField var originalBitmap: Bitmap?=null
    @JvmField var imageUrl:String?=null
    var effectStrength = 0
    /**
     * The bitmap currently on screen. It is replaced by each recolour and each crop.
     */
    @JvmField var currentBitmap: Bitmap?=null
    /**
     * Crop input used when currentBitmap is not square. The slider and onViewCreated set it
     * together with currentBitmap.
     */
    @JvmField var baseBitmap: Bitmap?=null
    /**
     * Drives cvDefault's visibility in showShapes. Only a shape click sets it to true.
     */
    @JvmField var hasSelectedShape=false

    @JvmField var bitmapCallback: BitmapCallback?=null
    private var shapeAdapter: ShapeAdapter? = null
    private val columnCount=2
    /**
     * Counter for slider requests. It lets only the most recent recolour reach the screen.
     */
    private var recolorRequest = 0
    /**
     * Set by ShapeFetchCallback after each page arrives.
     */
    var nextPage=1

    interface BitmapCallback {
        fun onBitmap(bitmap: Bitmap?)
    }

    private val shapeEffects:ArrayList<ShapeEffectModel> = arrayListOf()
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_remove_background_dialog, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
    override fun onResume() {
        // dialog!! requires this fragment to be shown as a dialog. Width fills the screen, height
        // follows the content, and the transparent window background lets the layout's own
        // background show.
        val params = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.let {
            it.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no originalBitmap, nothing is displayed or loaded here.
        originalBitmap?.let {
            currentBitmap = it
            baseBitmap = it
           // When a shape URL is already set, the loaded shape goes through ProcessBitmapAction to
           // applyCrop against the bitmap just stored. Otherwise the original is shown unchanged.
           if (imageUrl!=null) {
               val context: Context = requireActivity()
               val url = imageUrl!!
               val bitmapRef = ObjectRef<Bitmap>()
               try {
                   // A non-null cache value becomes the Glide signature, so changing it makes
                   // Glide treat the URL as a new cache entry. Without it, the plain URL is the
                   // cache key.
                   val signatureKey = CacheUrlResolver.resolveCacheValue(url)
                   if (signatureKey != null) {
                       Glide.with(context)
                           .asBitmap()
                           .load(url)
                           .signature(ObjectKey(signatureKey))
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(SignedBitmapTarget(bitmapRef, ProcessBitmapAction(this@RemoveBackgroundDialogFragment)))
                   } else {
                       Glide.with(context)
                           .asBitmap()
                           .load(url)
                           .diskCacheStrategy(DiskCacheStrategy.ALL)
                           .into(BitmapTarget(bitmapRef, ProcessBitmapAction(this@RemoveBackgroundDialogFragment)))
                   }
               } catch (e: Exception) {
                   // Loading failures are ignored
               }
           }
            else {
               imageView.setImageBitmap(originalBitmap)
           }
        }
        useOriginalRadioButton.setOnClickListener(
            ApplyBitmapClickListener(this)
        )

        removeWhiteRadioButton.setOnClickListener(
            ApplyImageClickListener(this)
        )

        removeBlackBackground.setOnClickListener(
            PickColorClickListener(this)
        )
        removeBackImageBackground.setOnClickListener(
           RemoveBackgroundClickListener(this)
        )

        // This is set before the listener is attached, so the initial value starts no recolour.
        seekBar.progress = 50

        // Add the SeekBar change listener
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            // Each move starts its own IO coroutine on originalBitmap, not on the current result,
            // so recolours never stack. Progress is halved: 50 gives 25, and 33 gives 16 after
            // truncation. The request number is taken on the UI thread first.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {

                // Reprocess the original bitmap with the new SeekBar value
                val request = ++recolorRequest
                CoroutineScope(Dispatchers.IO).launch {
                    val recoloured = ImageBitmapUtil.replaceColor(
                        originalBitmap!!,
                        effectStrength,
                        (progress*0.5).toInt()
                    )
                    // The result returns to the UI thread. A slower earlier job whose number no
                    // longer matches recolorRequest is dropped. Nothing is applied if the fragment
                    // has lost its activity.
                    activity?.runOnUiThread {
                        // Only the result for the latest slider value is kept.
                        if (request == recolorRequest) {
                            currentBitmap = recoloured
                            baseBitmap = currentBitmap
                            ShowBitmapRunnable(this@RemoveBackgroundDialogFragment).run()
                        }
                    }

                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
                // Not used
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {
                // Not used
            }
        })

        saveButton.setOnClickListener(
            ConfirmClickListener(this)
        )
        imageViewClose.setOnClickListener(CancelClickListener(this))

        // The first page is requested right away. Later pages come through PageScrollListener,
        // which gets the layout manager, this fragment and columnCount.
        fetchPage(1)
        val shapeLayoutManager= LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        val onScrollListener=PageScrollListener(shapeLayoutManager,this,columnCount)
        recycleView.layoutManager=shapeLayoutManager
        recycleView.addOnScrollListener(onScrollListener)
    }

    fun fetchPage(page: Int) {
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // API 23 and above check the active network's capabilities for Wi-Fi, cellular or Ethernet
        // transport. Older versions use the deprecated NetworkInfo.isConnected.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities?.let {
                it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
            } ?: false
        } else {
            val activeNetworkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }

        if (isConnected){
            loadingAnimation.visibility = View.VISIBLE
            // Requests the cached ID token without forcing a refresh. TokenCompleteListener
            // receives it with the page number.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                TokenCompleteListener(page,this)
            )
        }
        else{
            // Offline: the spinner is hidden and a toast is shown, and no request is made.
            loadingAnimation.visibility = View.GONE
            Toast.makeText(context, getString(R.string.no_internet_connection), Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Clears and refills shapeEffects with the given list and builds a new ShapeAdapter each call.
     * cvDefault stays visible once a shape has been picked.
     */
    fun showShapes(shapeList: List<ShapeEffectModel>) {
        shapeEffects.clear()
            if (hasSelectedShape) {
                cvDefault.visibility = View.VISIBLE
            }
            else {
                cvDefault.visibility = View.GONE
            }
            shapeEffects.addAll(shapeList)
            // Picking a shape records the selection and loads its URL; ProcessBitmapAction
            // receives the bitmap.
            shapeAdapter = ShapeAdapter(shapeEffects) { shape->
                hasSelectedShape = true
                cvDefault.visibility = View.VISIBLE
                shapeAdapter?.notifyDataSetChanged()
                // The picked shape's URL replaces imageUrl. It is loaded the same way as in
                // onViewCreated, with the same signature rule and the same ignored failures.
                imageUrl = shape.shapeUrl
                val context: Context = requireActivity()
                val url = imageUrl!!
                val onBitmapCreated = ProcessBitmapAction(this)
                val bitmapRef = ObjectRef<Bitmap>()
                try {
                    val signatureKey = CacheUrlResolver.resolveCacheValue(url)
                    if (signatureKey != null) {
                        Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .signature(ObjectKey(signatureKey))
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(SignedBitmapTarget(bitmapRef, onBitmapCreated))
                    } else {
                        Glide.with(context)
                            .asBitmap()
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(BitmapTarget(bitmapRef, onBitmapCreated))
                    }
                } catch (e: Exception) {
                    // Loading failures are ignored
                }
            }
            // ResetClickListener gets the list from this call, not shapeEffects.
            textViewUseOriginal.setOnClickListener(ResetClickListener(this,shapeList))
        recycleView.adapter=shapeAdapter
    }

    /**
     * Shows a progress dialog, then downloads into the activity cache directory.
     * DownloadResultHandler receives the outcome.
     */
    fun downloadImage(imageUrl: String) {


        val fileDownloadProgressDialog = ProgressDialog2()
        fileDownloadProgressDialog.show(childFragmentManager, "CustomProgressDialog")
        val bundle = Bundle()
        bundle.putString("title", "Downloading image")
        fileDownloadProgressDialog.arguments = bundle


        // Drops the first six digits of the millisecond time. A 13-digit value keeps its last 7
        // digits, so a name looks like "0123456_V_output.png".
        val imageFileName = "${System.currentTimeMillis().toString().substring(startIndex = 6)}_V_output.png"
        FileDownloader.downloadFile(imageUrl
            ,
            requireActivity().cacheDir.path,
            imageFileName
            , DownloadResultHandler(this, fileDownloadProgressDialog, imageFileName))
    }

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Shows a non-cancelable progress dialog and dismisses it on every path. It does nothing
         * else when currentBitmap is null.
         */
        @JvmStatic
        fun applyCrop(fragment: RemoveBackgroundDialogFragment, bitmap: Bitmap) {
            val cropProgressDialog= ProgressDialog2()
            cropProgressDialog.isCancelable = false
            val bundle= Bundle()
            bundle.putString("title","Please Wait...")
            cropProgressDialog.arguments = bundle
            cropProgressDialog.show(fragment.childFragmentManager,"CustomProgressDialog")
            fragment.apply {
                if (currentBitmap != null) {
                    // For example, an 800x600 currentBitmap is not square, so the mask is applied
                    // to baseBitmap. A 500x500 one is used itself, so the new crop is built from
                    // the previous result.
                    if (currentBitmap!!.width!=currentBitmap?.height) {
                        currentBitmap = ImageBitmapUtil.applyCropMask(bitmap, baseBitmap!!)
                        imageView.setImageBitmap(currentBitmap)
                        cropProgressDialog.dismiss()


                    }
                    else {
                        currentBitmap = ImageBitmapUtil.applyCropMask(bitmap, currentBitmap!!)
                        imageView.setImageBitmap(currentBitmap)
                        cropProgressDialog.dismiss()
                    }
                }
                else {
                    cropProgressDialog.dismiss()
                }
            }
        }

    }


}

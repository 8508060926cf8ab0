/*
 * Shows a bottom sheet where the user picks a sticker, either from a grid loaded over the network
 * or from an image in the device gallery. On creation, and again in loadStickers, it checks
 * connectivity and asks Firebase for the signed-in user's ID token, handing the result to a token
 * listener that carries the request onward. setStickerList fills a four-column grid and decides
 * whether the premium lock overlay covers it. The gallery path runs from the gallery tile click,
 * through the permission result and the pick result, into an IO coroutine, and ends by posting a
 * save task to the UI thread.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.SubscribePlan
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import app.ui.adapter.StickerAdapter
import com.alvovan.adbanao.model.Sticker
import app.util.DeepLinkHandler
import app.video.task.ImageUtil
import app.video.task.ImageBitmapUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class StickerBottomDialog: BottomSheetDialogFragment() {
    /**
     * Starts true and is rewritten by every setStickerList call: true whenever the premium overlay
     * is hidden, false when the overlay is shown.
     */
    var isFreeUser: Boolean =true

    /**
     * Request code that onRequestPermissionsResult matches before opening the image picker.
     */
    private val permissionRequestCode=2
    @JvmField val galleryRequestCode=1000

    @JvmField var listener: StickerListener? = null

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        return layoutInflater.inflate(com.adbanao.R.layout.dialog_bottom_sticker, container, false)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The picker opens only when the first permission in the result was granted. An empty
        // result, which happens when the request is cancelled, does nothing.
        if (requestCode == permissionRequestCode) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                val intent: Intent = Intent(Intent.ACTION_PICK)
                intent.type = "image/*"
                startActivityForResult(intent, galleryRequestCode)
            }
        }
    }


    /**
     * Success reports the path, a temp id, the sticker id and the preview URL. Failure reports
     * only the path and the sticker id.
     */
    interface StickerListener {
        fun onStickerChosen(path: String?,tempId: String?, stickerId:String?, previewUrl: String)
        fun onStickerFailed(path: String?, stickerId: String?)
    }

    /**
     * The outer try only covers starting the coroutine; work done inside the launched block runs
     * later on the IO dispatcher and is caught by its own try.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == galleryRequestCode && resultCode == Activity.RESULT_OK) {
            try {

               CoroutineScope(Dispatchers.IO).launch {
                   try {
                   val selectedImage = data?.data

                   // If the intent carries no data, selectedImage!! throws inside the inner try,
                   // which prints the error and does nothing else. GIFs are copied to a cache file
                   // so their frames survive, while every other MIME type is decoded into a
                   // bitmap.
                   if(requireContext().contentResolver.getType(selectedImage!!)=="image/gif"){
                       val filePath= ImageUtil.copyUriToCache(selectedImage,activity,"gif")
                       // runOnUiThread takes a Runnable, so the GIF task runs on the main thread.
                       // If the fragment has been detached, activity is null and the task is
                       // dropped.
                       activity?.runOnUiThread(GifSaveTask(this@StickerBottomDialog,filePath.path))

                   }else{
                       val context = requireContext()
                       val image = withContext(Dispatchers.IO) {
                           ImageBitmapUtil.loadBitmapFromUri(selectedImage, context)
                       }
                       activity?.runOnUiThread(BitmapSaveTask(image,this@StickerBottomDialog))
                   }
                   } catch (e: Exception) {
                       e.printStackTrace()
                   }

               }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, the device counts as online only if the active network has a Wi-Fi,
        // cellular or Ethernet transport. Older devices fall back to NetworkInfo.isConnected.
        val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if(connected){
            // With no signed-in user, currentUser is null and no token request starts. The false
            // argument lets Firebase return a cached token instead of forcing a refresh.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                StickerCategoryTokenListener(
                    this@StickerBottomDialog
                )
            )
        }else{
            // When offline, only the loader is hidden and a toast is shown. The gallery tile below
            // is still wired up.
            requireView().findViewById<LottieAnimationView>(R.id.loader).visibility=View.GONE
            Toast.makeText(getContext(), getString(com.adbanao.R.string.no_internet_connection), Toast.LENGTH_LONG).show()

        }


        // Tapping the gallery tile starts the image-pick flow through PickImageClickListener.
        requireView().findViewById<LinearLayout>(R.id.gallerySticker).setOnClickListener  (PickImageClickListener(this))

    }


    fun setStickerList(stickerList: List<*>, previewUrl: String, isPremiumOnly: Boolean) {
        if (isPremiumOnly) {
            // Premium stickers stay locked for free and custom-plan users
            val plan: SubscribePlan? = DeepLinkHandler.subscribePlan
            // Kotlin compares null as unequal to a string, so a null plan satisfies both tests.
            // With a null plan, the overlay is hidden and isFreeUser becomes true.
            if (plan?.membershipType != "free" && plan?.userPlan != "custom_plan") {
                isFreeUser = true
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.GONE
            } else {
                isFreeUser = false
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.VISIBLE
                requireView().findViewById<Button>(R.id.upgradeNowButton).setOnClickListener(ContextActionClickListener2(this))
                // The empty click handler makes the overlay absorb taps, so stickers underneath
                // cannot be picked while it is shown.
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).setOnClickListener { }
            }
        } else {
            requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.GONE
            isFreeUser = true
        }
        val recyclerStickerList = requireView().findViewById<RecyclerView>(R.id.recyclerStickerList)
        recyclerStickerList.layoutManager = GridLayoutManager(requireContext(), 4)
        // The cast to List<Sticker> is unchecked. A list holding other element types passes here
        // and fails only when the adapter reads an element. StickerDownloadAction receives
        // previewUrl, which is later passed along with each chosen sticker.
        recyclerStickerList.adapter = StickerAdapter(stickerList as List<Sticker>, StickerDownloadAction(this, previewUrl))
    }


    fun loadStickers(categoryId: Int, categoryName: String, isPremiumOnly: Boolean) {
        // Returns early when the fragment is not attached, so requireContext and requireView below
        // cannot throw.
        if(context==null)
        {
            return;
        }
        val context = requireContext()
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val connected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = manager.getNetworkCapabilities(manager.activeNetwork)
            networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetworkInfo: NetworkInfo? = manager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        // When offline, this method does nothing at all: no loader and no toast. When online, the
        // loader is shown before the token request, and the category parameters travel inside
        // StickersTokenListener.
        if (connected) {
            requireView().findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                            StickersTokenListener(
                                categoryId,
                                this@StickerBottomDialog,
                                categoryName,
                                isPremiumOnly
                            )
                    )

        }
    }

    companion object {
        const val PLACEHOLDER_CODE = 0
    }
}

/*
 * Starts background removal for the fragment's original bitmap. The bitmap is saved as a JPEG in
 * the cache directory and rescaled through ImageUtils. If a network is up, the result is uploaded
 * once the signed-in user's ID token arrives, and UploadResultCallback handles the reply. The
 * progress dialog shown before the upload is left for that callback to close. Without a network
 * only a toast appears, and in every case the slider is hidden.
 */
package app.talnedor

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import android.widget.Toast
import app.billing.ImageUploadListener
import app.util.ImageUtils
import app.util2.AppUtils
import app.video.task.ImageUtil
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import java.io.File

class RemoveBackgroundClickListener(private val fragment: RemoveBackgroundDialogFragment) : View.OnClickListener {
        override fun onClick(v: View) {
            val bitmap = fragment.originalBitmap
            // originalBitmap must be set, or the !! throws. AppUtils builds the name from the
            // bitmap and adds a .jpeg suffix.
            val jpegFile = File(
                ImageUtil.saveBitmap(
                    bitmap!!,
                    AppUtils.appendTimeMillis(
                        AppUtils.newBuilderFromBitmap(bitmap), ".jpeg"
                    ),
                    fragment.requireActivity().cacheDir.path, 0, Bitmap.CompressFormat.JPEG
                ).path
            )
            val filePath = ImageUtils().scaleAndSaveImage(jpegFile.path, fragment.requireActivity())
            // Only the path returned by scaleAndSaveImage is used from here on, so the
            // intermediate JPEG is removed.
            jpegFile.delete()

            // Check if the device is connected to the internet
            val connectivityManager = fragment.requireActivity().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected: Boolean
            // On API 23 and later, Wi-Fi, cellular or Ethernet transport on the active network
            // counts as connected. No active network gives null capabilities and therefore false.
            // Older versions fall back to the deprecated NetworkInfo check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                isConnected =
                    (capabilities != null &&
                            (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnected
            }

            if (isConnected) {
                if (fragment.getActivity() == null) {
                    // The fragment is not attached to an activity, so don't log/track
                } else {
                    // Get an instance of the FirebaseAnalytics object
                    val firebaseAnalytics =
                        FirebaseAnalytics.getInstance(
                            fragment.getActivity()!!
                        )

                    // Create a new Bundle object to hold the event parameters
                    val eventParams = Bundle()

                    // Log the event
                    firebaseAnalytics.logEvent("bg_remove_start", eventParams)
                }
                val progressDialog = AppUtils.createCancelableDialog(false)
                progressDialog.arguments =
                    Bundle()
                        .apply {
                            putString("title", "Processing image")
                        }
                // UploadResultCallback receives this dialog and closes it when the upload succeeds
                // or fails.
                progressDialog.show(fragment.childFragmentManager, "CustomProgressDialog")

                val file = File(filePath)
                // With no signed-in user the chain below stops at null and no upload starts.
                // getIdToken(false) reuses a cached token instead of forcing a refresh.
                val resultCallback = UploadResultCallback(progressDialog, fragment, file)
                // Upload the image once the user's id token is available
                FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)
                    ?.addOnCompleteListener(
                        ImageUploadListener(
                            file,
                            resultCallback
                        )
                    )
            } else {
                Toast.makeText(
                    fragment.requireActivity(),
                    R.string.no_internet_connection,
                    Toast.LENGTH_LONG
                )
                    .show()
            }
            // Runs after both branches, so the slider is hidden right away whether or not an
            // upload started.
            fragment.requireView().findViewById<SeekBar>(com.alvovan.adbanao.R.id.seekBar).visibility =
                View.GONE
        }
    }

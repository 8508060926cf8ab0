/*
 * Starts a video export when the user picks a save or share option in the template preview dialog.
 * Without a network it only shows a toast. With one, it pauses playback, shows a non-cancelable
 * progress dialog and releases the player, then chooses a path. Exports marked dirty, and exports
 * by admins, start at once. Premium templates first fetch a Firebase ID token and go through
 * TemplateLoadListener for credit approval. Other templates start directly. isDirty is set
 * whenever an export is allowed.
 */
package app.lottie.video.listeners

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.widget.Toast
import app.billing.TemplateLoadListener
import app.ui.dialog.ProgressDialogFragment
import app.ui.dialog.TemplatePreviewDialog
import com.alvovan.adbanao.lottie_video.activity.LottieVideoMackerActivity
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class DownloadOptionListener(private val activity: LottieVideoMackerActivity, private val showAfterSave: Boolean) :
    TemplatePreviewDialog.PreviewListener {

    override fun onConfirm() {
    }

    override fun onSave(
        selectedOption: String,
        saveStatus: Boolean,
        showAdd: Boolean,
        imgUrl: String,
        showWatermark: Boolean
    ) {
        var hasNetwork = false
        val connectivityManager = activity.getSystemService(
            Context.CONNECTIVITY_SERVICE
        ) as ConnectivityManager
        // On API 23 and above the active network's capabilities are checked. Only cellular, Wi-Fi
        // or Ethernet transport counts as a network.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            if (capabilities != null) {
                if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(
                        NetworkCapabilities.TRANSPORT_WIFI
                    ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                ) {
                    hasNetwork = true
                }
            }
        } else {
            // Older versions rely on the deprecated NetworkInfo connected flag instead.
            @Suppress("DEPRECATION")
            val networkInfo = connectivityManager.activeNetworkInfo
            @Suppress("DEPRECATION")
            if (networkInfo != null && networkInfo.isConnected) {
                hasNetwork = true
            }
        }
        if (hasNetwork) {
            activity.shareTitle = selectedOption
            activity.pausePlayback()
            val progressDialog = ProgressDialogFragment()
            progressDialog.isCancelable = false
            progressDialog.show(activity.supportFragmentManager, "DialogVideoCreating")
            // The player is released before any path is chosen, including the credit check, so a
            // denied request also leaves it released.
            activity.releasePlayer()

            if (activity.isDirty || activity.isAdmin) {
                LottieVideoMackerActivity.startDownload(activity, progressDialog, showAfterSave)

                return
            }

            // Premium templates go through the credit check before the export starts
            if (activity.lottieModel?.isPremium == 1) {
                // The action sent is "save" only when the option equals the download label, and
                // "share" for any other option. The credit amount defaults to 1 when the model
                // gives none.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                    TemplateLoadListener(
                        activity.lottieModel?.id.toString(),
                        if (selectedOption == activity.getString(R.string.download)) {
                            "save"
                        } else {
                            "share"
                        },
                        ConfigHolder.helper,
                        activity.lottieModel?.deductibleCredit ?: 1,
                        { approved: Any?, errorMsg: Any? ->
                            if (approved == true) {
                                // Marking the activity dirty means a later save or share of this
                                // video skips the credit check and goes straight to startDownload.
                                activity.isDirty = true
                                LottieVideoMackerActivity.startDownload(activity, progressDialog, showAfterSave)
                            } else {
                                // On denial the progress dialog is closed and the error text is
                                // shown as a long toast.
                                progressDialog.dismiss()
                                Toast.makeText(activity, errorMsg as String?, Toast.LENGTH_LONG).show()
                            }
                        }
                    )
                )
            } else {
                activity.isDirty = true
                LottieVideoMackerActivity.startDownload(activity, progressDialog, showAfterSave)
            }
        } else {
            Toast.makeText(activity, R.string.no_internet_connection, Toast.LENGTH_LONG).show()
        }
    }

}

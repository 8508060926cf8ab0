/*
 * In edit mode the dialog's choices are written into the template object passed in. An active
 * network is then checked, and for a signed-in Firebase user an ID token is requested;
 * FrameTemplateFetchListener handles its completion with the same template and activity. The
 * loader is shown before that request and is hidden here only on the failure branches. Any other
 * mode clears the activity's selection and opens the editor.
 */
package app.admin.callbacks

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.Toast
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity
import com.alvovan.adbanao.admin.activities.FrameContentAdminActivity.Companion.openEditor
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.ui.dialog.IndustrySelectDialog

/**
 * Callback for industry selection in FrameContentAdminActivity: updates the template in edit mode,
 * otherwise opens the editor for the chosen industry.
 */
class IndustrySelectionCallback(
    private val mode: String,
    private val template: GetTemplatesModel,
    private val activity: FrameContentAdminActivity
) : IndustrySelectDialog.OnIndustrySelectedListener {

    override fun onIndustrySelected(
        industyType: String,
        isAllIndustries: Boolean?,
        subIndustryIds: ArrayList<String>?,
        partyId: String,
        aspectRatio: String
    ) {
        // Any mode string other than exactly "edit" takes the create path below.
        if (mode == "edit") {
            // These assignments change the passed-in object itself, so any holder of it sees the
            // new values even if the request below never runs.
            template.aspect_ratio = aspectRatio
            template.industry = industyType
            template.allIndustrySelected = isAllIndustries
            template.subIndustryIdList = subIndustryIds
            template.partyId = partyId
            Log.e("FrameContent ", "here is data ${template.subIndustryIdList} ${template.industry} ${template.allIndustrySelected} ${template.partyId}")
            // Check network connectivity
            val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Despite its name, isWiFi is true for Wi-Fi, cellular or Ethernet on API 23 and
            // later, and for any connected network on older versions.
            val isWiFi: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                // No active network gives null capabilities, which counts as offline.
                isWiFi = capabilities?.let {
                    it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                } ?: false
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                isWiFi = networkInfo?.isConnected ?: false
            }
            if (isWiFi) {
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                val auth = FirebaseAuth.getInstance()
                val user = auth.currentUser
                if (user != null) {
                    // With forceRefresh false, Firebase returns the cached token unless it needs
                    // refreshing; the listener gets the completed token task.
                    user.getIdToken(false)
                        .addOnCompleteListener(FrameTemplateFetchListener(template, activity))
                } else {
                    // With no signed-in user the loader is hidden silently: no message and no
                    // request.
                    activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                }
            } else {
                activity.findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
                Toast.makeText(activity, activity.getString(com.adbanao.R.string.no_internet_connection), Toast.LENGTH_LONG).show()
            }
        } else {
            // The selection is cleared before the editor opens with no template (null).
            activity.selectedIndex = -1
            // The editor gets "Politician" where the dialog reported "Personal"; every other
            // industry passes through unchanged.
            val industryFinal = if (industyType == "Personal") "Politician" else industyType
            activity.openEditor(null, industryFinal, isAllIndustries, subIndustryIds, partyId)
        }
    }
}

/*
 * Shows a background-selection screen that, once its view exists, may start a token-authenticated
 * load and then decides whether to lock the screen behind a premium overlay. The connectivity
 * check controls only the loading animation and the Firebase ID token request. That request's
 * completion goes to ToggleCompleteListener with the theme id, the category name and this
 * fragment. The premium check runs afterwards whatever the connectivity result. It reads the
 * is_premium argument, the shared DeepLinkHandler.subscribePlan and the stored UserData JSON.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import app.util.DeepLinkHandler
import app.util.getStringValue
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

class BackgroundPickerFragment2 : Fragment() {
    /**
     * Becomes false only when the premium overlay is shown; nothing in this file sets it back to
     * true.
     */
    var isEnabled: Boolean = true

    companion object {
        const val INITIAL_VALUE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_background_select, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // get category data from arguments
        val themeId = arguments?.getString("id")
        // Either value may be null if the fragment was created without that argument; both are
        // passed on unchanged to ToggleCompleteListener.
        val categoryName = arguments?.getString("category_name")

        // With no context this whole block is skipped, but the premium check below still runs.
        context?.let {
            // check that device is online
            val connectivityManager =
                requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and above, only the Wi-Fi, cellular and Ethernet transports of the active
            // network count as online, so a network reporting only other transports counts as
            // offline; older devices use the NetworkInfo connection flag.
            val isOnline =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    val capabilities =
                        connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    if (capabilities != null) {
                        capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } else {
                        // No active network gives null capabilities, which counts as offline.
                        false
                    }
                } else {
                    connectivityManager.activeNetworkInfo?.isConnected == true
                }


            if (isOnline) {
                requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility =
                    View.VISIBLE
                // Only a signed-in user gets a token request; passing false reuses a cached token
                // unless it has expired.
                FirebaseAuth.getInstance().currentUser?.run {
                    getIdToken(false)?.addOnCompleteListener(ToggleCompleteListener(themeId, this@BackgroundPickerFragment2, categoryName) as com.google.android.gms.tasks.OnCompleteListener<com.google.firebase.auth.GetTokenResult>)
                }
            } else {
                requireView().findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.loadingAnimation).visibility =
                    View.GONE
            }
        }
        // show premium-only view if selected item is premium and user has no premium access
        val isPremium = arguments?.getBoolean("is_premium") ?: false

        // When is_premium is false or absent, the overlay keeps the visibility the layout gives
        // it.
        if (isPremium) {
            // A null subscribePlan fails both comparisons, so the overlay is hidden; only the free
            // membership or the custom plan leads on to the stored-user check.
            if (DeepLinkHandler.subscribePlan?.membershipType== "free" || DeepLinkHandler.subscribePlan?.userPlan== "custom_plan") {
                val brandDetails = Gson().fromJson(
                        getStringValue("UserData"),
                        UploadBrandDetailsModel::class.java
                )
                // A content creator flag of "YES" or any non-empty partner_content_creator value
                // counts as premium access.
                val isPremiumCreator = brandDetails.isContentCreator == "YES" ||
                        getStringValue("partner_content_creator") != ""
                val isAdmin = brandDetails.isMasterAdmin == "YES"
                // Example: a free-plan user whose UserData has isContentCreator "NO",
                // isMasterAdmin "NO" and an empty partner_content_creator gets the overlay.
                if (!isPremiumCreator && !isAdmin) {
                    // show only for premium
                    requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView)
                            .visibility = View.VISIBLE
                    isEnabled = false

                    // set action on upgrade now button
                    requireView().findViewById<Button>(com.alvovan.adbanao.R.id.upgradeNowButton).setOnClickListener {
                        DeepLinkHandler.openProPage(requireContext())
                    }

                    // disable button layout
                    requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView).setOnClickListener {
                        // do nothing
                    }

                    // Returning here skips the line below that hides the overlay, so it stays
                    // visible; the no-op click listener above makes the overlay consume taps, so
                    // views beneath it don't receive them.
                    return
                }
            }

            // hide only for premium view
            requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView).visibility =
                    View.GONE
        }
    }

}

/*
 * Shows a background-selection screen that, when the device is online and a Firebase user is
 * signed in, requests that user's ID token and hands the finished task to AudioTokenListener along
 * with the "id" argument. An ExoPlayer is built on every view creation, paused and stopped in
 * onPause, set playing again in onResume and released in onDestroy. When the "is_premium" argument
 * is true, DeepLinkHandler.subscribePlan decides whether the premium overlay and its upgrade
 * button are shown. The companion's showAudioTooltip saves a preference flag and then shows a
 * one-step GuideView over the audio view.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.DeepLinkHandler
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.android.exoplayer2.ExoPlayer

class BackgroundSelectFragment : Fragment() {

    /**
     * Set by the host; its onSelected takes an id and a type string.
     */
    var listener: OnSelectListener? = null

    /**
     * Rebuilt in every onViewCreated after any earlier instance is released; onPause stops it,
     * onResume sets it to play again, and onDestroy releases it and sets it to null.
     */
    var player: ExoPlayer? = null
    /**
     * Starts true and is set to false only in the branch that shows the premium overlay.
     */
    var upgradeRequired = true
    /**
     * Made visible while the ID token request runs on a connected device and hidden when offline;
     * it is null until onViewCreated runs.
     */
    var loadingView: LottieAnimationView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_background_select, container, false)
    }

    /**
     * Clearing the reference after release makes the null checks in onResume and releasePlayer
     * skip the player from then on.
     */
    override fun onDestroy() {
        if (player != null) {
            (player as ExoPlayer).stop()
            (player as ExoPlayer).release()
            player = null
        }
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Only pauses and stops playback; the instance is kept so onResume can start it again.
        releasePlayer()
    }

    override fun onResume() {
        super.onResume()
        // Before the first view creation, or after onDestroy, player is null and nothing happens.
        if (player != null) {
            (player as ExoPlayer).setPlayWhenReady(true)
            (player as ExoPlayer).getPlaybackState()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadingView = view.findViewById(R.id.loadingAnimation)
        // May be null when the argument is absent; it is passed on unchecked to
        // AudioTokenListener.
        val id = arguments?.getString("id")
        val context = context
        if (context != null) {
            // Online when the active network goes over Wi-Fi, cellular or Ethernet
            val connectivityManager = requireContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities =
                    connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null &&
                    (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
            if (isConnected) {
                loadingView?.visibility = View.VISIBLE
                // With no signed-in Firebase user no token is requested, though the loading
                // animation has already been made visible.
                val user = FirebaseAuth.getInstance().currentUser
                if (user != null) {
                    // Passing false lets Firebase return the cached token unless it has expired;
                    // the completed task goes to AudioTokenListener with the id and this fragment.
                    user.getIdToken(false)?.let {
                        it.addOnCompleteListener(AudioTokenListener(id, this))
                    }
                }
            } else {
                loadingView?.visibility = View.GONE
            }
        }
        // Releasing first means a view recreated within the same fragment does not leave the
        // earlier player unreleased.
        player?.release()
        player = ExoPlayer.Builder(requireContext()).build()
        (player as ExoPlayer).setPlayWhenReady(true)

        // A missing "is_premium" argument reads as false, so the overlay keeps the visibility set
        // in the layout.
        if (arguments?.getBoolean("is_premium") == true) {
            // Both a free membership and a custom_plan user count as needing an upgrade.
            if (DeepLinkHandler.subscribePlan
                    ?.membershipType == "free" || DeepLinkHandler
                    .subscribePlan?.userPlan == "custom_plan"
            ) {
                requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView).visibility =
                    View.VISIBLE
                upgradeRequired = false
                requireView().findViewById<Button>(com.alvovan.adbanao.R.id.upgradeNowButton).setOnClickListener(
                    ContextActionClickListener(this)
                )
                // Setting a click listener makes the overlay clickable, so taps on it stop there
                // instead of reaching the views beneath.
                requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView)
                    .setOnClickListener(
                        NoOpClickListener.INSTANCE
                    )
            } else {
                requireView().findViewById<RelativeLayout>(com.alvovan.adbanao.R.id.onlyForPremiumView).visibility =
                    View.GONE
            }
        }
    }

    /**
     * Pauses and stops playback but keeps the instance; only onDestroy and onViewCreated release
     * it.
     */
    fun releasePlayer() {
        if (player != null) {
            (player as ExoPlayer).setPlayWhenReady(false)
            (player as ExoPlayer).getPlaybackState()
            (player as ExoPlayer).stop()
        }
    }

    interface OnSelectListener {
        fun onSelected(id: String, type: String)
    }

    companion object {
        const val DEFAULT_INT = 0

        /** Remembers that the audio tooltip was shown and shows it over the audio view. */
        fun showAudioTooltip(fragment: BackgroundSelectFragment) {
            val appContext = AppController.getInstance().appContext
            // The file is named by app_name. The flag is written before the
            // tooltip is built, so it is saved even if a later step throws.
            appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean("audio_tooltip_show", true)
                .apply()
            val context = fragment.context
            val gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
            val view = fragment.view?.findViewById<View>(com.alvovan.adbanao.R.id.viewToolTipAudio)
            val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
            val dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
            val tooltipListener = NoOpViewCallbacks()
            val guideView = smartdevelop.ir.eram.showcaseviewlib.GuideView(context, view, null)
            guideView.gravity = gravity
            guideView.dismissType = dismissType
            // When the fragment is detached, context is null and this throws before the guide is
            // shown.
            val density = context!!.resources.displayMetrics.density
            guideView.setTitle(null)
            guideView.setContentText("Select Audio For Template")
            guideView.guideListener = tooltipListener
            // A resolved color of 0 is fully transparent in ARGB, so in that case the guide keeps
            // its own indicator and background colors.
            if (color != 0) {
                guideView.indicatorColor = color
                guideView.setBackgroundColor(color)
            }
            val messageView = guideView.messageView
            messageView.stepText.setText("1/1")
            messageView.backButton.visibility = View.GONE
            messageView.nextButton.setText("Done")
            messageView.skipButton.visibility = View.GONE
            guideView.show()
        }
    }
}

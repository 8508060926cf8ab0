/*
 * Shows the background-selection screen. After inflation it checks for an active Wi-Fi, cellular
 * or Ethernet network. If one is found, it shows the loader and asks for the signed-in Firebase
 * user's ID token, passing the completion to JingleFetchListener with the "id" argument and this
 * fragment. It also builds an ExoPlayer, which onPause stops, onResume sets to play, and
 * onDestroyView releases and clears. The companion shows a one-step tooltip on the audio view
 * after recording that it was shown.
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
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.alvovan.adbanao.app.AppController
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.android.exoplayer2.ExoPlayer

class BackgroundSelectFragment3 : Fragment() {

    @JvmField
    var player: ExoPlayer?=null
    /**
     * Never changed here, so each new player starts with playWhenReady set to true.
     */
    private var shouldPlay = true
    @JvmField
    var loaderView: LottieAnimationView?=null
    var isBrandJingle = false
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?= inflater.inflate(R.layout.fragment_background_select,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loaderView=view.findViewById<LottieAnimationView>(R.id.loadingAnimation)
        val audioId=arguments?.getString("id")

        context?.let {
            // API 23 and above read the capabilities of activeNetwork; older versions fall back to
            // activeNetworkInfo.isConnected.
            val isConnected=if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                val connectivityManager=it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities=connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                // No active network, or one with none of these three transports, counts as offline
                // and just hides the loader.
                networkCapabilities!=null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                        networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            }else{
                val connectivityManager=it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkInfo=connectivityManager.activeNetworkInfo
                networkInfo!=null && networkInfo.isConnected
            }
            if (isConnected){
                loaderView?.visibility = View.VISIBLE

                // With no signed-in user, currentUser is null and no request starts, so the loader
                // stays visible. getIdToken(false) reuses a cached token unless it has expired.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(JingleFetchListener(audioId, this))

            }else{
                loaderView?.visibility = View.GONE
            }
        }

        // Built whether or not the network check passed. Because onDestroyView releases and nulls
        // it, a recreated view gets a fresh player.
        player = ExoPlayer.Builder(requireContext()).build().also {
            it.setPlayWhenReady(shouldPlay)
        }


    }



    override fun onPause() {
        super.onPause()
        // Only stops the player; the instance is kept, so onResume can set playWhenReady again.
        releasePlayer()

    }


    override fun onDestroyView() {
        // Released and nulled before super, so later lifecycle calls such as onDestroy find no
        // player.
        player?.release()
        player = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // In the normal lifecycle this runs after onDestroyView has already nulled player.
        player?.stop()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        player?.run {
            setPlayWhenReady(true)
            getPlaybackState()
        }
    }

    fun releasePlayer() {
        player?.run {
            setPlayWhenReady(false)
            getPlaybackState()
            stop()
        }
    }


    companion object {


        const val NO_FLAG = 0

        fun showAudioTooltip(fragment: BackgroundSelectFragment3) {
            // remember that the audio tooltip was already shown
            val appContext = AppController.instance.appContext
            // The flag is saved before the tooltip is built, so it counts as shown even if
            // building it throws. The preferences are named by the app_name string, and
            // apply() writes asynchronously.
            appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE).edit()
                .putBoolean("audio_tooltip_show", true)
                .apply()
            val context = fragment.context
            // requireContext throws if the fragment is detached, which would happen after the flag
            // above is already saved.
            val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
            // The target is looked up on the fragment's current view and is null when the fragment
            // has no view.
            val tooltip = smartdevelop.ir.eram.showcaseviewlib.GuideView(
                context,
                fragment.view?.findViewById<View>(com.alvovan.adbanao.R.id.viewToolTipAudio),
                null
            )
            tooltip.gravity = smartdevelop.ir.eram.showcaseviewlib.config.Gravity.auto
            tooltip.dismissType = smartdevelop.ir.eram.showcaseviewlib.config.DismissType.targetView
            tooltip.setTitle(null)
            tooltip.setContentText("Select Audio For Template")
            tooltip.guideListener = EmptyViewListener()
            // getColor gives 0 only for a fully transparent colour, and in that case the tooltip
            // keeps its own indicator and background colours.
            if (color != 0) {
                tooltip.indicatorColor = color
                tooltip.setBackgroundColor(color)
            }
            val messageView = tooltip.messageView
            // A single-step guide: back and skip are hidden and the next button reads Done.
            messageView.stepText.setText("1/1")
            messageView.backButton.visibility = View.GONE
            messageView.nextButton.setText("Done")
            messageView.skipButton.visibility = View.GONE
            tooltip.show()
        }


    }



}

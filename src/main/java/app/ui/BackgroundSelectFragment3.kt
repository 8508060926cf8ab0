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
import o.l.a.c.l1
import o.l.a.c.m1

class BackgroundSelectFragment3 : Fragment() {

    var player: l1?=null
    private var shouldPlay = true
    private var loaderView: LottieAnimationView?=null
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

        // With no context the fetch is skipped and the loader keeps its inflated state.
        context?.let {
            // On API 23 and up, only Wi-Fi, cellular or Ethernet transports count as connected;
            // any other transport is treated as offline. Older versions rely on
            // activeNetworkInfo.isConnected.
            val isConnected=if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                val connectivityManager=it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val networkCapabilities=connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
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

                // getIdToken(false) reuses a cached token when it is still valid. With no
                // signed-in user no request is made.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(JingleFetchListener(audioId, this))

            }else{
                loaderView?.visibility = View.GONE
            }
        }

        // The player is created whether or not the network check passed.
        player = l1.b(requireContext()).a().also {
            (it as m1).r0(shouldPlay)
        }


    }



    override fun onPause() {
        super.onPause()
        // releasePlayer runs on every pause, and onDestroy calls u0 again on the same player.
        releasePlayer()

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        (player as m1?)?.u0()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        (player as m1?)?.run {
            r0(true)
            w()
        }
    }

    private fun releasePlayer() {
        (player as m1?)?.run {
            r0(false)
            w()
            u0()
        }
    }


    companion object {


        const val NO_FLAG = 0

        fun showAudioTooltip(fragment: BackgroundSelectFragment3) {
            // remember that the audio tooltip was already shown
            val appContext = AppController.instance.appContext
            // The flag is saved before the tooltip is built, so it counts as shown even if
            // building it throws. The preferences are named by the app_name string, mode 0 is
            // private, and apply() writes asynchronously.
            appContext.getSharedPreferences(appContext.getString(R.string.app_name), 0).edit()
                .putBoolean("audio_tooltip_show", true)
                .apply()
            val context = fragment.context
            // requireContext throws when detached, while the context above may be null.
            val color = ContextCompat.getColor(fragment.requireContext(), R.color.colorAccent)
            val tooltip = b0.a.a.a.g(
                context,
                fragment.view?.findViewById<View>(com.alvovan.adbanao.R.id.viewToolTipAudio),
                null
            )
            tooltip.D = b0.a.a.a.h.b.auto
            tooltip.E = b0.a.a.a.h.a.targetView
            tooltip.setTitle(null)
            tooltip.setContentText("Select Audio For Template")
            tooltip.C = EmptyViewListener()
            // A value of 0 is fully transparent, and then the default colors are kept.
            if (color != 0) {
                tooltip.G = color
                tooltip.setBackgroundColor(color)
            }
            val messageView = tooltip.F
            messageView.e.setText("1/1")
            messageView.g.visibility = View.GONE
            messageView.h.setText("Done")
            messageView.f.visibility = View.GONE
            tooltip.e()
        }


    }



}

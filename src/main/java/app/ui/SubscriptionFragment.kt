/*
 * Network state is read only once, in onViewCreated, with no retry. If the device is offline or
 * nobody is signed in at that moment, nothing further happens until the view is created again.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvovan.adbanao.model.PricingPlan
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

/**
 * Inflates the purchase history layout and, when online with a signed-in user, requests an ID
 * token for SubscriptionTokenListener.
 */
class SubscriptionFragment : Fragment() {
    val pricingPlans = ArrayList<PricingPlan>()

    companion object {
        const val INITIAL_VALUE = 0

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_puchase_history, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, only Wi-Fi, cellular or Ethernet transports count as connected. A
        // network that offers only some other transport, such as Bluetooth, is treated as offline.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities =
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            // Older devices fall back to the deprecated NetworkInfo connection check.
            val activeNetworkInfo: NetworkInfo? = connectivityManager.activeNetworkInfo
            activeNetworkInfo != null && activeNetworkInfo.isConnected
        }
        if (isConnected) {
            FirebaseAuth.getInstance().currentUser?.let {
                // Passing false asks for the cached token, which Firebase refreshes only when it
                // has expired. SubscriptionTokenListener receives this fragment so that it can act
                // on the result.
                it.getIdToken(false)?.addOnCompleteListener(
                    SubscriptionTokenListener(
                        this
                    )
                )
            }
        }
    }
}

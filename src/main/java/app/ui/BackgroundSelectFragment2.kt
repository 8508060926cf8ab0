/*
 * Shows a grid of graphics for one category, gated by network state and subscription plan. When
 * the view is created it reads category_id and checks connectivity. If online, it shows the
 * loading animation and asks Firebase for the current user's ID token, handing the result to
 * GraphicsTokenListener together with the category id and this fragment. populateList is the
 * static entry point that fills the 5-column grid or shows the empty-state text. When the
 * is_premium argument is true and the plan is free or custom_plan, an overlay with an upgrade
 * button covers the content.
 */
package app.ui

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.GraphicsDetailsAdapter
import app.util.DeepLinkHandler
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GraphicsDetails
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class BackgroundSelectFragment2 : TemplateSlideShowFragment() {

    /**
     * Starts true and is set to false only when the premium overlay is shown in onViewCreated.
     */
    var isFreeUser = true

    companion object {
        const val NO_FLAG = 0


        /**
         * Calls requireView, so it throws if the fragment's view no longer exists when the
         * graphics arrive. An empty list only reveals the no-data text and leaves any earlier
         * adapter in place.
         */
        fun populateList(fragment: BackgroundSelectFragment2, graphics: List<GraphicsDetails>) {
            if (graphics.isNotEmpty()) {
                fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.GONE
                fragment.requireView().findViewById<RecyclerView>(R.id.recycleView).apply {
                    setHasFixedSize(true)
                    layoutManager = GridLayoutManager(fragment.context, 5) // GridLayoutManager with 5 columns
                    // The adapter gets its own list made by toList, so later changes to the
                    // caller's list do not reach the grid.
                    adapter = GraphicsDetailsAdapter(fragment.requireContext(),graphics.toList(), GraphicsPickedHandler(fragment))
                }
            } else {
                fragment.requireView().findViewById<TextView>(R.id.txt_noDataFound_background).visibility = View.VISIBLE
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(com.adbanao.R.layout.fragment_background_select, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // This is null when the argument is missing, and it is passed on as null to
        // GraphicsTokenListener.
        val categoryId = this.requireArguments().getString("category_id")

        if (context != null) {
            val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            // On API 23 and above, a network counts as connected if it uses a Wi-Fi, cellular or
            // ethernet transport. Whether that network actually reaches the internet is not
            // checked.
            val isConnected = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            } else {
                // Below API 23 only the deprecated NetworkInfo API is available.
                @Suppress("DEPRECATION")
                connectivityManager.activeNetworkInfo?.isConnected == true
            }

            if (isConnected) {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
                val mUser = FirebaseAuth.getInstance().currentUser
                // With no signed-in user, no token is requested and the loading animation stays
                // visible.
                mUser?.getIdToken(false)?.addOnCompleteListener(GraphicsTokenListener(categoryId, this))
            } else {
                requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            }
        }


        // The premium gate runs whether or not the device is online.
        if (arguments?.getBoolean("is_premium") == true){
            // A null subscribePlan matches neither comparison, so the overlay is hidden.
            if (DeepLinkHandler.subscribePlan?.membershipType == "free" || DeepLinkHandler.subscribePlan?.userPlan == "custom_plan") {
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.VISIBLE
                isFreeUser = false
                requireView().findViewById<Button>(R.id.upgradeNowButton).setOnClickListener(RequireContextClickListener(this))
                // Giving the overlay a click listener makes it clickable, so it takes the touches
                // meant for the grid beneath it.
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).setOnClickListener(NoOpClickListener2.INSTANCE)
            } else {
                requireView().findViewById<RelativeLayout>(R.id.onlyForPremiumView).visibility = View.GONE
            }
        }
    }

}

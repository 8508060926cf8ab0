/*
 * Builds the filter screen from three horizontal chip lists for size, language and format, plus a
 * back button and an apply button that each get their own listener. Only the format list gets an
 * adapter here, filled with three fixed choices; the size and language lists get only layout
 * managers. Data loading goes through the signed-in user's Firebase ID token and runs in two
 * passes, each gated by its own connectivity test. isNetworkAvailable decides whether
 * FilterPageLoadListener is registered, and a direct ConnectivityManager check decides whether
 * FilterNetworkLoadListener is registered.
 */
package com.alvovan.adbanao.activities

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alvovan.adbanao.R
import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager
import com.google.firebase.auth.FirebaseAuth
import app.main.core.activities.ApplyFilterClickListener
import com.alvovan.adbanao.activities.BaseActivity
import app.main.core.activities.FilterBackClickListener
import app.main.core.activities.FilterNetworkLoadListener
import app.main.core.activities.FilterPageLoadListener
import app.main.core.adapters.FilterAdapter
import app.main.core.adapters.FilterState
import app.util.isNetworkAvailable
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_filter.*

class FilterActivity : BaseActivity() {
    var formatAdapter: FilterAdapter? = null
    var languageAdapter: FilterAdapter? = null
    var filterState: FilterState? = null

    companion object {

        const val defaultFilter = 0
    }

    // A layout manager can be attached to only one RecyclerView at a time, so each call builds a
    // fresh one. It lays chips out in horizontal rows with scrolling enabled and applies no
    // gravity to them.
    fun createChipsLayoutManager(): ChipsLayoutManager {
        return ChipsLayoutManager.newBuilder(this)
                .setChildGravity(Gravity.NO_GRAVITY)
                .setScrollingEnabled(true)
                .setGravityResolver { Gravity.NO_GRAVITY }
                .setOrientation(ChipsLayoutManager.HORIZONTAL)
                .setRowStrategy(ChipsLayoutManager.STRATEGY_DEFAULT)
                .build()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter)
        backButton.setOnClickListener(FilterBackClickListener(this))
        val chipsLayoutManager1 = createChipsLayoutManager()
        sizeRecyclerView.layoutManager = chipsLayoutManager1
        val chipsLayoutManager2 = createChipsLayoutManager()
        languageRecyclerView.layoutManager = chipsLayoutManager2
        formatRecyclerView.layoutManager = createChipsLayoutManager()
        // The fixed format choices; position 0 is "All".
        val categories = listOf("All", "Image", "Video")
        formatAdapter = FilterAdapter(categories)
        formatRecyclerView.adapter = formatAdapter
        applyFilterButton.setOnClickListener(ApplyFilterClickListener(this))


        // When offline, the page listener is never registered; the loading animation is hidden and
        // a snackbar is shown instead.
        if (isNetworkAvailable(this)) {
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(FilterPageLoadListener(this))
        } else {
            loadingAnimation!!.visibility = View.GONE
            showSnackbar(rootView, getString(R.string.no_internet_connection))
        }

        val connectivityManager = this
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On API 23 and later, a Wi-Fi, cellular or Ethernet transport on the active network
        // counts as connected. Older versions fall back to NetworkInfo.isConnected.
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val activeNetwork = connectivityManager.activeNetworkInfo
            activeNetwork != null && activeNetwork.isConnected
        }
        if (isConnected) {
            // This request is independent of the first one, so when both checks pass, two token
            // requests are made, each with its own listener.
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(FilterNetworkLoadListener(this))
        }

    }
}

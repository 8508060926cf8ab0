package com.alvovan.adbanao.evritia.activity

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import androidx.appcompat.app.AppCompatActivity
import app.evritia.adapter.EvriTiaRedesignAdapter
import app.evritia.listeners.AllEvriTiaBackClickListener
import app.evritia.listeners.AllEvriTiaPaginationListener
import app.evritia.listeners.EvriTiaSubmitCompleteListener
import app.evritia.listeners.IndustryFetchListener
import app.evritia.listeners.OpenEvriTiaDetailsAction
import app.evritia.model.EvriTiaTemplate
import app.util.DeepLinkHandler
import app.util.isNetworkAvailable
import app.util.showSnackbar

/**
 * AllEvriTiaActivity is the activity responsible for displaying a list of all available digi cards.
 *
 * Key Features:
 * - Fetches digi card data from remote services.
 * - Displays the list of digi cards in a RecyclerView.
 * - Handles network connectivity, loading states, and pagination.
 * - Supports single and multipage digi card loading.
 */
class AllEvriTiaActivity : AppCompatActivity() {

    // List to hold fetched digi card data.
    var digiCards = arrayListOf<EvriTiaTemplate>()

    var pageNumber = 1
    var pageOffset = 0
    var pageIndex = 0
    var pageStep = 1
    var pageSize = 15
    /**
     * 0 loads both sets (flag 1 and flag 2); any other value is used as the only flag.
     */
    var isMultipage = 0
    var industryId = ""

    /**
     * Passed to the pagination listener as its load threshold.
     */
    val loadThreshold = 4

    companion object {

        /**
         * Sets up the RecyclerView with the adapter and layout manager.
         * Handles the pagination and updates UI components accordingly.
         */
        fun setupRecyclerView(activity: AllEvriTiaActivity) {

            // An existing adapter means this is a refresh, so only the empty-state message and the
            // data change; otherwise the grid is set up once.
            if (activity.findViewById<RecyclerView>(R.id.recyclerEvriTia).adapter != null) {

                // The error message shows exactly when no cards are held after a fetch.
                if(activity.digiCards.isNullOrEmpty()){
                    activity.findViewById<TextView>(R.id.txtErrorMessage).visibility = View.VISIBLE
                }else{
                    activity.findViewById<TextView>(R.id.txtErrorMessage).visibility = View.GONE
                }

                // Update the RecyclerView adapter after new data is fetched.
                val adapter = activity.findViewById<RecyclerView>(R.id.recyclerEvriTia)
                // Full rebind, since individual item positions are not tracked here.
                adapter.adapter!!.notifyDataSetChanged()
            } else {
                // Set up the RecyclerView layout manager.
                val layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
                activity.findViewById<RecyclerView>(R.id.recyclerEvriTia).layoutManager = layoutManager

                // Set up pagination listener for the RecyclerView.
                val loadMoreListener =
                    AllEvriTiaPaginationListener(
                        layoutManager,
                        activity,
                        activity.loadThreshold
                    )
                activity.findViewById<RecyclerView>(R.id.recyclerEvriTia).addOnScrollListener(loadMoreListener)

                // Initialize the adapter for the RecyclerView.
                activity.findViewById<RecyclerView>(R.id.recyclerEvriTia).adapter =
                    EvriTiaRedesignAdapter(activity.digiCards, true, OpenEvriTiaDetailsAction(activity))
            }
        }
    }

    /**
     * Lifecycle method called when the activity is created.
     * Sets up the UI and triggers the network call to fetch digi card data.
     *
     * @param savedInstanceState Bundle containing the saved state of the activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_all_digi_card)

        // Check network availability.
        if (isNetworkAvailable(this)) {
            // Hide loader and initialize Firebase authentication.
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            val mAuth = FirebaseAuth.getInstance()
            mAuth.currentUser?.getIdToken(false)
                ?.addOnCompleteListener(IndustryFetchListener(this))
        } else {
            // The loader is hidden on both branches of onCreate; loadDigiCards shows it again when
            // it starts a request.
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            val rootView: RelativeLayout = findViewById(R.id.rootView)
            showSnackbar(rootView, getString(R.string.no_internet_error))
        }

        // Set up back button click listener.
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            AllEvriTiaBackClickListener(
                this
            )
        )

        // Retrieve multipage flag and industry ID from Intent.
        isMultipage = intent.getIntExtra("is_multipage", 0)
        // The intent must carry industry_id, or this throws and the activity fails to start.
        industryId = intent.getStringExtra("industry_id")!!
        // The primary id is replaced by the "common" industry key before any cards are loaded.
        if (industryId == DeepLinkHandler.primaryId) {
            industryId = "common"
        }

        // Load digi cards based on the multipage flag.
        if (isMultipage == 0) {
            // Two separate requests, one per flag, each with its own completion listener; the
            // order in which they finish is not fixed here.
            loadDigiCards(1)
            loadDigiCards(2)
        } else {
            // Only the set for the given flag is requested.
            loadDigiCards(isMultipage)
        }
    }

    /**
     * Loads digi card data from the API and updates the UI.
     * Shows a loader during data fetch.
     *
     * @param multiPageFlag Flag indicating whether to load multipage digi cards.
     */
    fun loadDigiCards(multiPageFlag: Int) {
        // Check for network connectivity.
        if (isNetworkAvailable(this)) {
            // Show loader and initialize Firebase authentication.
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
            val mAuth = FirebaseAuth.getInstance()
            // The completion listener gets multiPageFlag so each result is matched to the set that
            // was requested.
            mAuth.currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    EvriTiaSubmitCompleteListener(
                        multiPageFlag,
                        this
                    )
                )
        } else {
            // Show a message for no internet connection.
            val rootView: RelativeLayout = findViewById(R.id.rootView)
            // Offline, only a snackbar is shown; the loader keeps its current visibility.
            showSnackbar(rootView, getString(R.string.no_internet_connection))
        }
    }
}

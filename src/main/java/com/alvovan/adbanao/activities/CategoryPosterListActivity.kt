/*
 * Shows the posters of one category, named by the launching intent, in a two-column staggered grid
 * that can ask for further pages as the user scrolls. onCreate sizes the items, wires the adapter
 * and scroll listener to the shared posterItems list, then calls loadPosters for the first page.
 * loadPosters starts a request only when the network is available, by fetching the signed-in
 * user's Firebase ID token and handing the page number to PosterPageCompleteListener.
 */
package com.alvovan.adbanao.activities

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import app.main.core.activities.BackClickListener
import app.main.core.activities.PosterEndlessScrollListener
import app.main.core.activities.PosterItemClickListener
import app.main.core.activities.PosterPageCompleteListener
import app.main.core.adapters.PosterAdapter
import app.util.ResettableEndlessScrollListener as EndlessRecyclerViewScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import kotlinx.android.synthetic.main.activity_category_poster_list.*
import androidx.appcompat.app.AppCompatActivity

class CategoryPosterListActivity : AppCompatActivity() {
    var posterAdapter: PosterAdapter? = null
    var currentPage: Int = 1
    val columnCount = 2
    /**
     * Element type is Any, so the list is not limited to a single item class; it is handed to
     * PosterAdapter in onCreate.
     */
    val posterItems: ArrayList<Any> = ArrayList()
    var categoryId: String? = null
    /**
     * Assigned in onCreate before it is added to recyclerView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var endlessRecycleViewScrollListener: EndlessRecyclerViewScrollListener

    companion object {

        const val initialPage = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category_poster_list)
        backButton.setOnClickListener(BackClickListener(this))

        categoryId = intent.getStringExtra("status_category_id")

        toolbarTitle.text = intent.getStringExtra("status_category_name")

        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        // Item width given to PosterAdapter is the screen width less the _18sdp dimension, for
        // example 1080 px minus 36 px gives 1044.
        var widthPixels = metrics.widthPixels.toFloat()
        widthPixels -= resources.getDimension(R.dimen._18sdp)

        recyclerView.setHasFixedSize(true)
        val staggeredGridLayoutManager = StaggeredGridLayoutManager(columnCount, StaggeredGridLayoutManager.VERTICAL)
        endlessRecycleViewScrollListener = PosterEndlessScrollListener(this, staggeredGridLayoutManager, columnCount)
        recyclerView.layoutManager = staggeredGridLayoutManager
        posterAdapter = PosterAdapter(this, widthPixels.toInt(), posterItems,
                PosterItemClickListener(this))
        recyclerView.adapter = posterAdapter
        recyclerView.addOnScrollListener(endlessRecycleViewScrollListener)
        loadPosters(currentPage)
    }

    fun loadPosters(page: Int) {
        if (isNetworkAvailable(this)) {
            // getIdToken(false) does not force a token refresh; if no user is signed in, the safe
            // calls end the chain and no page is requested.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(PosterPageCompleteListener(this, page))

        } else {
            // When offline, no request is made, so the loader is hidden here and the user gets a
            // snackbar instead.
            loader!!.visibility = View.GONE
            showSnackbar(rootView, getString(R.string.no_internet_error))
        }
    }


}

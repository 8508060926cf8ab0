/*
 * Shows a paged list of per-poster earnings for the signed-in user. onCreate builds the list view
 * around the earnings list and attaches a scroll listener that calls loadEarnings with later page
 * numbers. loadEarnings either asks Firebase for an ID token and hands the page to
 * PosterWiseEarningTokenListener, or hides the loader and shows a no-connection snackbar. lastPage
 * and earnings are public fields, so code outside this class can read and change the page limit
 * and the list passed to the adapter.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.PosterEarningAdapter
import app.contentcreator.listeners.PosterWiseEarningCloseClick
import app.contentcreator.listeners.PosterWiseEarningTokenListener
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.model.PosterWiseEarning
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_trends.*
import androidx.appcompat.app.AppCompatActivity

class PosterWiseEarningActivity: AppCompatActivity(){
    /**
     * Highest page the scroll listener may request; while it is 1, only the first page is fetched
     * until something raises it.
     */
    @JvmField
    var lastPage = 1
    @JvmField
    var earnings = ArrayList<PosterWiseEarning>()
    /**
     * Passed to the scroll listener as its second constructor argument.
     */
    private val pageSize = 4

    var adapter: PosterEarningAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_trends)
        findViewById<TextView>(R.id.label_home).text = getString(R.string.poster_wise_earning)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(
            PosterWiseEarningCloseClick(this)
        )

        adapter = PosterEarningAdapter(earnings)
        recyclerView.setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val loadMoreListener: ResettableEndlessScrollListener = LoadMoreListener(
            linearLayoutManager,
            this,
            pageSize
        )
        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(loadMoreListener)



        // The loader is shown before the first page is asked for, so that offline
        // loadEarnings hides it again.
        loader.visibility = View.VISIBLE
        loadEarnings(1)
    }

    /**
     * getIdToken(false) reuses the cached token unless it has expired. With no signed-in user,
     * currentUser is null, no request is made and the loader stays as it is.
     */
    fun loadEarnings(page: Int) {
        var result = false
        if (isNetworkAvailable(this)) {
            result = true
        }
        if (result) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(PosterWiseEarningTokenListener(page, this))
        } else {
            loader.visibility = View.GONE
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            val string = getString(R.string.no_internet_connection)
            showSnackbar(rootView, string)
        }
    }

    private class LoadMoreListener(
        linearLayoutManager: LinearLayoutManager?,
        private val postersActivity: PosterWiseEarningActivity,
        pages: Int
    ) :
        ResettableEndlessScrollListener(linearLayoutManager, pages) {
        /**
         * Pages past lastPage are dropped: with lastPage 3, currentPage 4 triggers no load.
         */
        override fun onLoadMore(currentPage: Int) {
            if (currentPage <= postersActivity.lastPage) postersActivity.loadEarnings(currentPage)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

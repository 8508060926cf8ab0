/*
 * Shows a paged list of settlements for the signed-in user. onCreate wires the list view, adapter
 * and a scroll listener that calls loadSettlements for later pages. loadSettlements either
 * requests a Firebase ID token and hands the page to SettlementPartnerTokenListener, or hides the
 * loader and shows a no-connection snackbar. lastPage and settlements are public fields, open to
 * code outside this class.
 */
package com.alvovan.adbanao.content_creator.activites

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.SettlementAdapter
import app.contentcreator.listeners.SettlementCloseListener
import app.contentcreator.listeners.SettlementPartnerTokenListener
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.model.Settlement
import com.google.firebase.auth.FirebaseAuth
import kotlinx.android.synthetic.main.activity_settlement.*
import androidx.appcompat.app.AppCompatActivity

class SettlementActivity : AppCompatActivity() {
    /**
     * Caps which pages the scroll listener loads; only page 1 qualifies until it is raised.
     */
    @JvmField
    var lastPage = 1
    @JvmField
    var settlements = ArrayList<Settlement>()
    private val pageSize = 4

    var adapter: SettlementAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_settlement)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(SettlementCloseListener(this))

        adapter = SettlementAdapter(settlements)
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
        // Shown before the first request so the offline path in loadSettlements has a loader to
        // hide.
        loader.visibility = View.VISIBLE
        loadSettlements(1)
    }

    /**
     * With no signed-in user, the safe calls skip the request and the loader stays visible.
     * Refresh is not forced, so the token is the cached one unless it has expired.
     */
    fun loadSettlements(page: Int) {
        var result = false
        if (isNetworkAvailable(this)) {
            result = true
        }
        if (result) {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(SettlementPartnerTokenListener(page, this))
        } else {
            loader.visibility = View.GONE
            val rootView = findViewById<RelativeLayout>(R.id.rootView)
            val string = getString(R.string.no_internet_connection)
            showSnackbar(rootView, string)
        }
    }

    private class LoadMoreListener(
        linearLayoutManager: LinearLayoutManager?,
        private val settlementActivity: SettlementActivity,
        pages: Int
    ) :
        ResettableEndlessScrollListener(linearLayoutManager, pages) {
        /**
         * A page above lastPage is ignored: with lastPage 2, page 3 loads nothing.
         */
        override fun onLoadMore(currentPage: Int) {
            if (currentPage <= settlementActivity.lastPage) settlementActivity.loadSettlements(currentPage)
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

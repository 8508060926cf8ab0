/*
 * Builds the card template browsing screen: a static carousel, a horizontal single-page grid, a
 * paged multi-page grid, an industry-specific grid and a testimonial strip. Card lists load
 * asynchronously. Each load asks Firebase for the signed-in user's ID token and hands the result
 * to a token callback that receives this activity. The setup and update functions create an
 * adapter on their first call and only notify it afterwards, so the list fields must hold the new
 * items before those functions run. EndlessScrollListener reads currentPage and currentIndustry to
 * decide when and what to load next.
 */
package com.alvovan.adbanao.evritia.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.evritia.adapter.EvriTiaRedesignAdapter
import app.evritia.adapter.TestimonialAdapter
import app.evritia.listeners.CarouselImageBinder
import app.evritia.listeners.CommonIndustryClickListener
import app.evritia.listeners.EvriTiaListTokenCallback
import app.evritia.listeners.EvriTiaRefreshClickListener
import app.evritia.listeners.IndustryTokenListener
import app.evritia.listeners.MultiPageClickListener
import app.evritia.listeners.OpenAllDigiCardsListener
import app.evritia.listeners.OpenEvriTiaDetailsListener
import app.evritia.listeners.SampleDownloadHandler
import app.evritia.listeners.SubIndustryTokenCallback
import app.evritia.model.EvriTiaTemplate
import app.glide.RemoteConfigHelper
import app.ui.dialog.VideoSampleDialog
import app.util.getBooleanValue
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.saveBoolean
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import you.thiago.carouselview.CarouselView
import java.util.Collections

class RedesignEvriTiaListActivity : AppCompatActivity() {

    var singleDigiCards = ArrayList<EvriTiaTemplate>()
    var multipleDigiCards = ArrayList<EvriTiaTemplate>()
    var industryDigiCards = ArrayList<EvriTiaTemplate>()
    var pageOffset = 1
    /**
     * Compared by EndlessScrollListener against the page it reports before loading more.
     */
    var currentPage = 1
    var pageSize = 15
    /**
     * Replaced in onCreate by the subIndustryId from the saved user profile.
     */
    var subIndustryId = "common"
    /**
     * Set to "common" in onCreate; EndlessScrollListener requests more cards for this value.
     */
    var currentIndustry = ""
    /**
     * Passed to both EndlessScrollListener instances; the grids themselves are built with 2 rows.
     */
    val spanCount = 4
    var pageIndex=0
    var loadedCount=0
    var selectedEvriTia:EvriTiaTemplate?=null
    var adapter:TestimonialAdapter?=null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_redesign_digi_card_list)
        // The carousel page count comes from this list's size, so pages stay in step with the two
        // images.
        val evriTiaList = arrayListOf<Drawable>(resources.getDrawable(R.drawable.auto_product_ads),resources.getDrawable(R.drawable.placeholder))
        findViewById<CarouselView>(R.id.carouselEvriTia).setImageListener(CarouselImageBinder(evriTiaList))
        findViewById<CarouselView>(R.id.carouselEvriTia).setIndicatorVisibility(View.GONE)
        findViewById<CarouselView>(R.id.carouselEvriTia).setPageCount(evriTiaList.size)
        // Common cards are requested first and the user's own sub-industry second; both requests
        // finish asynchronously.
        currentIndustry = "common"
        loadMultipleDigiCards("common")
        loadIndustryDigiCards("common")
        // Requires a profile saved under "UserData" with a non-null subIndustryId; the !! throws
        // otherwise.
        val userModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
        subIndustryId = userModel.subIndustryId!!
        // e.g. subIndustryName "Bakery" gives the title "Bakery Cards".
        findViewById<TextView>(R.id.textUserIndustryEvritiaTitle).text = "${userModel.subIndustryName} Cards"
        loadMultipleDigiCards(subIndustryId)
        loadIndustryDigiCards(subIndustryId)
        // With a network, the single-card grid is set up over singleDigiCards at once, and the
        // loader is hidden before the sub-industry token request.
        if (isNetworkAvailable(this)){
            setupSingleDigiCards()
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            // Without a signed-in user, no sub-industry request is made.
            FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
                firebaseUser.getIdToken(false)?.addOnCompleteListener(
                    SubIndustryTokenCallback(this)
                )
            }
        }else{
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.GONE
            showSnackbar(findViewById<NestedScrollView>(R.id.rootView),getString(R.string.no_internet_error))
        }
        findViewById<RecyclerView>(R.id.recyclerDigiTestimonial).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        adapter = TestimonialAdapter(RemoteConfigHelper.getTestimonialList(), SampleDownloadHandler(this))
        findViewById<RecyclerView>(R.id.recyclerDigiTestimonial).adapter = adapter
        // The loader is shown again after the testimonial setup, so with a network it is visible
        // when onCreate ends.
        if (isNetworkAvailable(this)){
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
        }
        findViewById<TextView>(R.id.textSingleViewAll).setOnClickListener(
            CommonIndustryClickListener(this)
        )
        findViewById<TextView>(R.id.textMultiViewAll).setOnClickListener(MultiPageClickListener(this))
        findViewById<TextView>(R.id.textUserIndustryViewAll).setOnClickListener(
            OpenAllDigiCardsListener(this)
        )
        findViewById<ImageView>(R.id.imageViewTryFree).setOnClickListener(
            EvriTiaRefreshClickListener(this)
        )
        // The intro video dialog appears only on the first visit; the flag is saved before the
        // dialog is shown, so it will not show again even if the dialog is dismissed at once.
        if (!getBooleanValue("digi_card_page_viewed")){
            saveBoolean("digi_card_page_viewed",true)
            val videoSampleBottomDialog = VideoSampleDialog()
            val bundle = Bundle()
            val videoUrl = RemoteConfigHelper.remoteConfig.getString("digi_card_video")
            bundle.putString("video_url",videoUrl)
            bundle.putString("title","What is digital business card")
            videoSampleBottomDialog.arguments = bundle
            videoSampleBottomDialog.show(supportFragmentManager, "VideoSampleBottomDialog")
        }

    }

    /**
     * Creates the single-card grid once: a horizontal 2-row GridLayoutManager, an
     * EndlessScrollListener, and an adapter over singleDigiCards. A click on a card opens
     * EvriTiaDetailsActivity with the card and "from" set to "single". Later calls only notify the
     * existing adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setupSingleDigiCards(){
        if (findViewById<RecyclerView>(R.id.recyclerSingleEvriTia).adapter!=null){
            findViewById<RecyclerView>(R.id.recyclerSingleEvriTia).adapter!!.notifyDataSetChanged()
        }else{
            val gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
            findViewById<RecyclerView>(R.id.recyclerSingleEvriTia).layoutManager = gridLayoutManager
            val endlessScrollListener = EndlessScrollListener(gridLayoutManager,this,spanCount)
            findViewById<RecyclerView>(R.id.recyclerSingleEvriTia).addOnScrollListener(endlessScrollListener)
            findViewById<RecyclerView>(R.id.recyclerSingleEvriTia).adapter = EvriTiaRedesignAdapter(singleDigiCards,false){ evriTia ->
                val intent = Intent(this, EvriTiaDetailsActivity::class.java)
                intent.putExtra("digi_card",evriTia)
                intent.putExtra("from","single")
                startActivity(intent)
            }
        }
    }

    /**
     * Loading happens in EvriTiaListTokenCallback once the token arrives. Without a signed-in
     * user, no request is made.
     */
    fun loadMultipleDigiCards(subIndustryId: String){
        if (isNetworkAvailable(this)){
            // The loader is shown before the token request, and nothing in this method hides it
            // again.
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
                firebaseUser.getIdToken(false)?.addOnCompleteListener(
                    EvriTiaListTokenCallback(subIndustryId, this)
                )
            }
        }else{
            // Offline, only a snackbar is shown and no paging field changes.
            showSnackbar(findViewById<NestedScrollView>(R.id.rootView),getString(R.string.no_internet_connection))
        }
    }

    /**
     * Uses the same token flow as loadMultipleDigiCards, but hands the result to
     * IndustryTokenListener for the given sub-industry; without a signed-in user no request is
     * made.
     */
    fun loadIndustryDigiCards(subIndustryId: String){
        if (isNetworkAvailable(this)){
            findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.let { firebaseUser ->
                firebaseUser.getIdToken(false)?.addOnCompleteListener(
                    IndustryTokenListener(subIndustryId, this)
                )
            }
        }else{
            showSnackbar(findViewById<NestedScrollView>(R.id.rootView),getString(R.string.no_internet_connection))
        }
    }
    companion object{
        const val defaultValue=0
    }
}

/**
 * Appends data to industryDigiCards and shuffles the whole list, so earlier items are reordered
 * too. The layout manager is replaced on every call, while an existing adapter is only notified.
 */
@SuppressLint("NotifyDataSetChanged")
    fun RedesignEvriTiaListActivity.updateIndustryDigiCards(data:List<EvriTiaTemplate>){
    industryDigiCards.addAll(data)
    Collections.shuffle(industryDigiCards)
    // Fewer than 4 cards use a single horizontal row, otherwise a 2-row horizontal grid, e.g. 3
    // cards show in one row and 5 in two.
    if (industryDigiCards.size < 4){
        findViewById<RecyclerView>(R.id.recyclerIndustryWiseEvriTia).layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }else{
        findViewById<RecyclerView>(R.id.recyclerIndustryWiseEvriTia).layoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
    }
    if (findViewById<RecyclerView>(R.id.recyclerIndustryWiseEvriTia).adapter!=null){
        findViewById<RecyclerView>(R.id.recyclerIndustryWiseEvriTia).adapter!!.notifyDataSetChanged()
    }else{
        findViewById<RecyclerView>(R.id.recyclerIndustryWiseEvriTia).adapter = EvriTiaRedesignAdapter(industryDigiCards,false,OpenEvriTiaDetailsListener(this))
    }
    // An empty list hides the section title and its view-all link; any cards show them again.
    if (industryDigiCards.size==0){
        findViewById<TextView>(R.id.textUserIndustryEvritiaTitle).visibility = View.GONE
        findViewById<TextView>(R.id.textUserIndustryViewAll).visibility = View.GONE
    }else{
        findViewById<TextView>(R.id.textUserIndustryEvritiaTitle).visibility = View.VISIBLE
        findViewById<TextView>(R.id.textUserIndustryViewAll).visibility = View.VISIBLE
    }
}

/**
 * Creates the multi-page grid on its first call with a 2-row horizontal grid, an
 * EndlessScrollListener and an adapter over multipleDigiCards whose clicks go to
 * OpenEvriTiaDetailsListener. Later calls only notify, so multipleDigiCards must already hold the
 * new items.
 */
@SuppressLint("NotifyDataSetChanged")
fun RedesignEvriTiaListActivity.setupMultipleDigiCards(){
    if (findViewById<RecyclerView>(R.id.recyclerMultipleEvriTia).adapter!=null){
        findViewById<RecyclerView>(R.id.recyclerMultipleEvriTia).adapter!!.notifyDataSetChanged()
    }else{
        val gridLayoutManager = GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        findViewById<RecyclerView>(R.id.recyclerMultipleEvriTia).layoutManager = gridLayoutManager
        val redesignEvriTiaPaginationListener = EndlessScrollListener(gridLayoutManager,this,spanCount)
        findViewById<RecyclerView>(R.id.recyclerMultipleEvriTia).addOnScrollListener(redesignEvriTiaPaginationListener)
        findViewById<RecyclerView>(R.id.recyclerMultipleEvriTia).adapter = EvriTiaRedesignAdapter(multipleDigiCards,false,
            OpenEvriTiaDetailsListener(this)
        )
    }
}

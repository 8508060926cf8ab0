/*
 * Shows a paged, vertically scrolling community feed and acts on what the user taps in each item.
 * loadFeeds shows the loader and requests a Firebase ID token, whose completion goes to
 * FeedTokenListener along with the page number. onCreate loads page 1, and EndlessScrollListener
 * then calls loadFeeds for later pages, but only up to currentPage. The adapter callback routes
 * share, create_post and select_video events to a background download, a template fetch or a video
 * player. Picked images arrive through imagePickerLauncher, and the template stored by setTemplate
 * decides which slide show processSelectedImages opens.
 */
package com.alvovan.adbanao.activities

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.feed.adapter.FeedAdapter
import app.listeners.FeedBackClickListener
import app.listeners.FeedDownloadTask
import app.listeners.FeedInsetsListener
import app.listeners.FeedTemplateCallback
import app.listeners.FeedTokenListener
import app.listeners.FinishActivityClickListener
import app.listeners.ImageSelectionListener
import app.feed.model.FeedModel
import app.billing.SortTemplateRepo
import app.listeners.BaseImageActivity
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import android.net.Uri
import app.util.openSlideShowWithImages
import com.alvovan.adbanao.model.GetTemplatesModel

class FeedActivity : BaseImageActivity() {

    /**
     * Nullable because it is created only in onCreate, after the first page has already been
     * requested.
     */
    var adapter: FeedAdapter? = null
    /**
     * Handed to the scroll listener as its page size.
     */
    val pageSize = 4
    /**
     * Upper bound for endless loading: EndlessScrollListener loads only pages numbered up to this
     * value. It starts at 1 and nothing in this class changes it.
     */
    var currentPage = 1
    var feeds = ArrayList<FeedModel>()

    companion object {
        const val defaultZero = 0
    }

    /**
     * The loader is shown before the network check. When offline, it is hidden again and a
     * snackbar explains why. With no signed-in user no request is made and the loader stays
     * visible.
     */
    fun loadFeeds(pageNo: Int) {
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            if (currentUser != null) currentUser.getIdToken(false)?.addOnCompleteListener(FeedTokenListener(pageNo, this))
        } else {
            findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
            showSnackbar(findViewById<RelativeLayout>(R.id.rootView), getString(R.string.no_internet_connection))
        }
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_user_guide)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView), FeedInsetsListener.instance)
        }
        findViewById<ImageView>(R.id.iv_userGuide_back).setOnClickListener(FinishActivityClickListener(this))
        findViewById<TextView>(R.id.label_userGuide).text = getString(R.string.community_feeds)
        findViewById<ImageView>(R.id.iv_userGuide_back).setOnClickListener(FeedBackClickListener(this))

        // Requested before the RecyclerView has its adapter; the token listener is called back
        // only after onCreate has returned, by which time the adapter is set.
        loadFeeds(1)

        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val scrollListener = EndlessScrollListener(layoutManager, this, pageSize)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        // The screen size in physical pixels is read from the default display and passed to
        // FeedAdapter together with the mode string "view".
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels
        // The data value is loosely typed. It is cast to FeedModel for share and create_post, so
        // any other type throws ClassCastException, and it is read through toString() for
        // select_video. Event names not listed here are ignored.
        adapter = FeedAdapter(feeds, "view", screenWidth, screenHeight,  { data, event ->
             when (event) {
                "share" -> {
                    val feed = data as FeedModel
                    val feedId = feed.modelId.toString()
                    val analytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("feed_share_id", feedId)
                    analytics.logEvent("feed_share", bundle)
                    findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
                    // The download runs on a new plain thread so the UI thread is not blocked;
                    // nothing in this method hides the loader again.
                    val task = FeedDownloadTask(this, feed)
                    Thread(task).start()
                }
                "create_post" -> {
                    val feed = data as FeedModel
                    val feedId = feed.modelId.toString()
                    val templateId = feed.templateId.toString()
                    val analytics = FirebaseAnalytics.getInstance(this)
                    val bundle = Bundle()
                    bundle.putString("feed_id", feedId)
                    bundle.putString("template_id", templateId)
                    analytics.logEvent("feed_create_post", bundle)
                    // Connectivity is checked when the user taps, because the template details are
                    // fetched at that moment; FeedTemplateCallback receives the result with the
                    // activity.
                    if (isNetworkAvailable(this)) {
                        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
                        SortTemplateRepo.fetchTemplateDetails(templateId, FeedTemplateCallback(this))
                    } else {
                        findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
                        showSnackbar(
                            findViewById<RelativeLayout>(R.id.rootView),
                            getString(R.string.no_internet_connection)
                        )
                    }
                }
                "select_video" -> {
                    // Any string containing "youtube.com" opens the YouTube player screen. Every
                    // other string is treated as a direct video URL and is played with
                    // picture-in-picture turned off.
                    if (data.toString().contains("youtube.com")) {
                        val intent = Intent(this, YoutubePlayActivity::class.java)
                        intent.putExtra("youtube_url", data.toString())
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, VideoActivity::class.java)
                        intent.putExtra("video_url", data.toString())
                        intent.putExtra("isPlayInPIPMode", false)
                        startActivity(intent)
                    }
                }
            }
        })
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(scrollListener)
    }

    /**
     * A nested class, not an inner one, so it holds the activity explicitly. onLoadMore loads a
     * page only if it is not beyond currentPage. For example, with currentPage 2, page 2 is loaded
     * and page 3 is ignored.
     */
    class EndlessScrollListener(
        layoutManager: LinearLayoutManager,
        private val activity: FeedActivity,
        pageSize: Int
    ) : ResettableEndlessScrollListener(layoutManager, pageSize) {
        override fun onLoadMore(pageNo: Int) {
            if (pageNo <= activity.currentPage) {
                activity.loadFeeds(pageNo)
            }
        }
    }

    /**
     * Registered in a property initializer, which runs while the activity is constructed, because
     * the Activity Result API requires registration before the activity is started.
     * GetMultipleContents takes a MIME type string and hands the list of picked Uris to
     * ImageSelectionListener.
     */
    val imagePickerLauncher: ActivityResultLauncher<String> = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        ImageSelectionListener(this)
    )

    /** The slide-show template that the next picked images fill. */
    private var template: GetTemplatesModel? = null

    /**
     * Must be called before the picker returns; otherwise processSelectedImages passes a null
     * template.
     */
    fun setTemplate(template: GetTemplatesModel) {
        this.template = template
    }

    /** Opens the slide show of the template set before with the picked images. */
    fun processSelectedImages(imageUri: List<Uri>) = openSlideShowWithImages(this, imageUri, template)
}

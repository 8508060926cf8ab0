/*
 * Admin screen for Lottie video samples. When online, it shows a loading animation and asks for
 * the signed-in Firebase user's ID token, and the rest of the work is done by the listener
 * attached to that task. When offline, it hides the loader and shows a no-internet snackbar on
 * frameRelative. onCreate uses a LottieVideoTokenListener holding the activity. fetchVideos uses a
 * LottieVideoStatusListener that is also given a page and a span count. The public fields for
 * adapter, scroll listener, page counters, videos and categories are only declared here and are
 * not read in this class.
 */
package com.alvovan.adbanao.admin.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.admin.callbacks.LottieCategoryPickerClickListener
import app.admin.callbacks.LottieCloseClickListener
import app.admin.callbacks.LottieVideoStatusListener
import app.admin.callbacks.LottieVideoTokenListener
import app.ui.adapter2.LottieSampleAdapter
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import androidx.appcompat.app.AppCompatActivity

class AdminLottieVideoAnimationActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_VALUE = 0
    }
    var repository: LottieSampleAdapter? = null
    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * currentPage starts at 1, pageCount and startPage start at 0, and spanCount is fixed at 2.
     */
    var currentPage = 1
    var pageCount = 0
    var startPage = 0
    val spanCount = 2
    var videoModels = arrayListOf<LottieVideoModel>()
    @JvmField
    var categories = arrayListOf<LottieVideosLayoutCategories>()

    /**
     * When no user is signed in, currentUser is null, the safe calls skip the token request, and
     * no listener runs. getIdToken(false) returns the cached token unless it has expired.
     */
    fun fetchVideos(rpage: Int, rspanCnt: Int) {
        if (isNetworkAvailable(this@AdminLottieVideoAnimationActivity)) {
            val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
            loadingAnimation.visibility = View.VISIBLE

            val user = FirebaseAuth.getInstance().currentUser
            // The listener takes the span count first and the page second, which is the reverse of
            // fetchVideos' own parameter order.
            user?.getIdToken(false)?.addOnCompleteListener(LottieVideoStatusListener(rspanCnt, rpage, this))
        } else {
            val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
            loadingAnimation.visibility = View.GONE

            val frameRelative = findViewById<RelativeLayout>(R.id.frameRelative)
            showSnackbar(frameRelative, getString(R.string.no_internet_error))
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_admin_lottie_video_animation)

        // Same online check and token flow as fetchVideos, except that the listener gets neither a
        // page nor a span count.
        if (isNetworkAvailable(this@AdminLottieVideoAnimationActivity)) {
            val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
            loadingAnimation.visibility = View.VISIBLE

            val user = FirebaseAuth.getInstance().currentUser
            user?.getIdToken(false)?.addOnCompleteListener(LottieVideoTokenListener(this))
        } else {
            val loadingAnimation = findViewById<LottieAnimationView>(R.id.loadingAnimation)
            loadingAnimation.visibility = View.GONE

            val frameRelative = findViewById<RelativeLayout>(R.id.frameRelative)
            showSnackbar(frameRelative, getString(R.string.no_internet_error))
        }

        val imageButton = findViewById<ImageView>(R.id.iv_admin_layout_back)
        imageButton.setOnClickListener(LottieCloseClickListener(this))

        // The filter view is looked up with the FloatingActionButton-style id, but it is typed as
        // an ImageView, and its click opens the category picker listener.
        val floatingActionButton = findViewById<ImageView>(R.id.filterLottieLayouts)
        floatingActionButton.setOnClickListener(LottieCategoryPickerClickListener(this))
    }
}

/*
 * Shows a help screen with a horizontal list of FAQ categories and a two-row horizontal grid of
 * videos, both filled once a Firebase ID token has been obtained. onCreate starts two separate
 * token requests. One goes to FaqTokenListener and the other to FaqVideosTokenListener, and each
 * listener receives the activity itself, whose public lateinit lists are the state it exposes.
 * Without a network connection neither request is made and a snackbar is shown. Only the video
 * path hides the loader.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.listeners.FaqCloseClickListener
import app.listeners.FaqHowToUseClickListener
import app.listeners.FaqInsetsListener
import app.listeners.FaqTokenListener
import app.listeners.FaqVideosTokenListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.FaqCategory
import com.alvovan.adbanao.model.YoutubeUrlModel
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class FaqActivity : AppCompatActivity() {
    /**
     * Public and lateinit so that listeners holding the activity can reach it; reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var youtubeUrls: ArrayList<YoutubeUrlModel>
    lateinit var faqCategories: ArrayList<FaqCategory>

    companion object {
        const val defaultZero = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_faq)

        // The insets listener is installed only on API 35 and above, where edge-to-edge display is
        // enforced for apps targeting that level; older versions keep the default layout.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<ConstraintLayout>(R.id.constraint_faq), FaqInsetsListener.INSTANCE)
        }

        val back_button = findViewById<ImageView>(R.id.backButtonFaq)

        back_button.setOnClickListener(
            FaqCloseClickListener(this)
        )

        youtubeUrls = ArrayList()
        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // getIdToken(false) reuses a cached token unless it has expired; with no signed-in
            // user, nothing is requested and no message is shown.
            if (currentUser != null) currentUser.getIdToken(false)?.addOnCompleteListener(FaqTokenListener(this))
        } else {
            showSnackbar(findViewById<ConstraintLayout>(R.id.constraint_faq), getString(R.string.no_internet_error))
        }
        findViewById<RecyclerView>(R.id.recycler_faq_category).layoutManager =
            LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)

        // Two rows laid out horizontally, so items fill column by column: items 0 and 1 form the
        // first column, items 2 and 3 the second.
        findViewById<RecyclerView>(R.id.recyclerYoutube).layoutManager =
            GridLayoutManager(this, 2, RecyclerView.HORIZONTAL, false)
        findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.VISIBLE

        youtubeUrls = ArrayList()
        if (isNetworkAvailable(this)) {
            val currentUser = FirebaseAuth.getInstance().currentUser
            // Unlike the category request, a missing user here hides the loader, so it does not
            // stay visible with no request pending.
            if (currentUser != null) currentUser.getIdToken(false)?.addOnCompleteListener(FaqVideosTokenListener(this))
            else findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
        } else {
            findViewById<LottieAnimationView>(R.id.lottieLoader).visibility = View.GONE
            showSnackbar(findViewById<ConstraintLayout>(R.id.constraint_faq), getString(R.string.no_internet_error))
        }

        findViewById<TextView>(R.id.textMostViewAll).setOnClickListener(FaqHowToUseClickListener(this))
    }
}

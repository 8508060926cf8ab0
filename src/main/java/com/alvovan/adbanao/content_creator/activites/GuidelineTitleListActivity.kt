/*
 * Shows the guideline title screen: it sets up the toolbar with an up arrow, then checks
 * connectivity. When online it shows the loader and requests the signed-in user's Firebase ID
 * token, passing the result to GuidelineListTokenListener with this activity. When offline it
 * hides the loader and shows a snackbar instead. In both cases the RecyclerView gets a vertical
 * layout manager, but no adapter is attached here.
 */
package com.alvovan.adbanao.content_creator.activites

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.contentcreator.listeners.GuidelineListTokenListener
import app.listeners.BaseImageActivity
import app.util.isNetworkAvailable
import app.util.showSnackbar
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth

class GuidelineTitleListActivity : BaseImageActivity() {
    companion object{
        const val defaultCode= 0
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guideline_title_list)
        findViewById<Toolbar>(R.id.toolbar).apply {
            title= getString(R.string.guideline)
            setSupportActionBar(this)
            // supportActionBar is only set once setSupportActionBar has run on the line above, so
            // these !! calls depend on that order.
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        if (isNetworkAvailable(this))
        {
            findViewById<LottieAnimationView>(R.id.loader).visibility= View.VISIBLE
            // getIdToken(false) reuses the cached token unless it has expired; with no signed-in
            // user the safe-call chain sends no request.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                GuidelineListTokenListener(this))
        }
        else
        {
            findViewById<LottieAnimationView>(R.id.loader).visibility= View.GONE
            findViewById<RelativeLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
        }
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager= LinearLayoutManager(this, RecyclerView.VERTICAL, false)
    }
}

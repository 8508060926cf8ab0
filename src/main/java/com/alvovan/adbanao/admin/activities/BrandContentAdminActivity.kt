/*
 * Admin screen that pages through brand content in a vertical list and opens
 * SubCategoryAdminActivity for the item the user taps. loadBrandContent fetches the signed-in
 * Firebase user's ID token and passes the page number and this activity to
 * BrandContentTokenListener. BrandPageListener calls it again as the user scrolls, but only while
 * the page stays within maxPage. The brandContents list is handed to the adapter when the adapter
 * is created.
 */
package com.alvovan.adbanao.admin.activities

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.BrandRawContent
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.util.ResettableEndlessScrollListener
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.admin.callbacks.BrandContentCloseListener
import app.admin.callbacks.BrandContentTokenListener
import app.ui.adapter2.BrandContentAdapter
import java.util.ArrayList

class BrandContentAdminActivity : AppCompatActivity() {
    var adapter: BrandContentAdapter? = null
    /**
     * Passed to BrandPageListener's constructor as its currentPage argument.
     */
    val pageSize = 4
    /**
     * With the starting value of 1, scrolling requests no page after the first unless this value
     * is raised.
     */
    var maxPage = 1
    var brandContents = ArrayList<BrandRawContent>()

    /**
     * A nested class, not an inner one, so it reaches the activity only through the reference
     * passed in.
     */
    class BrandPageListener(
        linearLayoutManager: LinearLayoutManager,
        private val activity: BrandContentAdminActivity,
        currentPage: Int
    ) : ResettableEndlessScrollListener(linearLayoutManager, currentPage) {
        override fun onLoadMore(currentPage: Int) {
            if (currentPage <= activity.maxPage) {
                activity.loadBrandContent(currentPage)
            }
        }
    }

    /**
     * Online, the loader is left as it is. Offline, the loader is hidden and a snackbar is shown,
     * with no retry.
     */
    fun loadBrandContent(page: Int) {
    if(isNetworkAvailable()){
        FirebaseAuth.getInstance().currentUser?.getIdToken(false)
            ?.addOnCompleteListener(BrandContentTokenListener(page, this))
     }
    else{
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.GONE
        findViewById<RelativeLayout>(R.id.rootView).showSnackbar(
            getString(R.string.no_internet_connection))
    }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_content_admin)
        findViewById<ImageView>(R.id.backButton).setOnClickListener(BrandContentCloseListener(this))
        // Tapping a row passes the tapped BrandRawContent to SubCategoryAdminActivity as the
        // "brand_raw_content" extra.
        adapter = BrandContentAdapter(brandContents) { brandRawContent ->
            val intent = Intent(this, SubCategoryAdminActivity::class.java)
            intent.putExtra("brand_raw_content",brandRawContent)
            startActivity(intent)
        }
        findViewById<RecyclerView>(R.id.recyclerView).setHasFixedSize(true)
        val linearLayoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        val brandPageListener = BrandPageListener(linearLayoutManager, this, pageSize)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = linearLayoutManager
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(brandPageListener)
        // The loader is shown before the first page is asked for, so that offline
        // loadBrandContent hides it again.
        findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
        loadBrandContent(1)
    }

    companion object{
        const val NO_CODE = 0
    }
}

/*
 * Shows the sub-categories of one category as a three-column grid, titled from the launching
 * intent. When the intent carries a category id and a network is up, it shows the loader and hands
 * the id and the activity to CategoryTokenListener through a Firebase ID-token request.
 * showCategories is the step that actually fills the grid.
 */
package com.alvovan.adbanao.activities

import com.alvovan.adbanao.model.GetSubCategoryModel
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.alvovan.adbanao.R
import com.google.firebase.auth.FirebaseAuth
import app.listeners.BaseImageActivity
import app.listeners.CategoryGridBackClickListener
import app.listeners.CategoryGridInsetsPaddingListener
import app.listeners.CategoryTokenListener
import app.listeners.SubcategoryClickListener
import app.ui.adapter.SubCategoryGridAdapter
import kotlinx.android.synthetic.main.activity_shape.*
import androidx.core.view.ViewCompat

class CategoryGridActivity : BaseImageActivity() {

    companion object {
        const val DEFAULT_FLAG = 0
    }

    /**
     * Builds a new grid adapter on every call. The click listener gets the same list and
     * subCategory flag, so a click is resolved against the list now on screen.
     */
    fun showCategories(shapeList: List<GetSubCategoryModel>, subCategory: Boolean) {
        rv_shape.layoutManager = GridLayoutManager(this, 3)
        rv_shape.adapter = SubCategoryGridAdapter(shapeList, false, SubcategoryClickListener(this, shapeList, subCategory))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_shape)
        // The insets padding listener is attached only on API 35 and above. Older versions get no
        // insets handling from this activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(rootView, CategoryGridInsetsPaddingListener.INSTANCE)
        }
        label_shape.text = intent.getStringExtra("category_name")

        iv_shape_back.setOnClickListener(CategoryGridBackClickListener(this))

        // Without a category id nothing is requested and no loader is shown, so the grid stays
        // empty under the title.
        val id = intent.getStringExtra("category_id")
        if (id != null) {

            val cm =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            var isOnline = false
            // Online when the active network has Wi-Fi, cellular or ethernet transport
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = cm.activeNetwork
                val capabilities = cm.getNetworkCapabilities(network)
                isOnline = capabilities != null && (capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_WIFI
                ) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || capabilities.hasTransport(
                    NetworkCapabilities.TRANSPORT_ETHERNET
                ))
            } else {
                // Before API 23 activeNetwork and NetworkCapabilities are not available, so the
                // older NetworkInfo connectivity check is used.
                val netInfo = cm.activeNetworkInfo
                isOnline = netInfo != null && netInfo.isConnected
            }
            if (isOnline) {
                // The loader is shown before the token request starts, and nothing on this path in
                // this class hides it again.
                rl_loader_shape.visibility = View.VISIBLE
                val mAuth = FirebaseAuth.getInstance()
                // getIdToken(false) reuses a cached token unless it has expired. With no signed-in
                // user the safe calls skip the request and the loader stays visible.
                mAuth.currentUser?.getIdToken(false)?.addOnCompleteListener(
                    CategoryTokenListener(
                        id,
                        this
                    )
                )
            } else {
                // When offline, the loader is hidden and no message or data is shown.
                rl_loader_shape.visibility = View.GONE
            }
        }
    }
}

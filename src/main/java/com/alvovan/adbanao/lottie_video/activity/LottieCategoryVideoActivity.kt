/*
 * Shows the video category screen with a fixed title and hosts a CategoryFragment2. The fragment
 * receives the lottie_category Parcelable from the launching intent under the same key. On Android
 * 15 (VANILLA_ICE_CREAM) and later, a BottomInsetsPaddingListener handles window insets on the
 * root view. The back button gets a CategoryCloseClickListener bound to this activity.
 */
package com.alvovan.adbanao.lottie_video.activity

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import app.listeners.BaseImageActivity
import app.lottie.video.listeners.BottomInsetsPaddingListener
import app.lottie.video.listeners.CategoryCloseClickListener
import app.ui.CategoryFragment2
import com.alvovan.adbanao.R
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories

class LottieCategoryVideoActivity : BaseImageActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.activity_lottie_category_video)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val rootView = findViewById<LinearLayout>(R.id.constraintLayout)

            ViewCompat.setOnApplyWindowInsetsListener(rootView, BottomInsetsPaddingListener.INSTANCE)
        }



        val category: String? = "Video Ad Maker"
        val titleTextView = this.findViewById<TextView>(R.id.lottieCategoryName)

        titleTextView.setText(category)

        // This returns null when the extra is absent, and that null goes into the fragment's
        // arguments unchanged.
        val lottieCategory = intent.getParcelableExtra<LottieVideosLayoutCategories>("lottie_category")

        val fragment: Fragment = CategoryFragment2()
        val bundle = Bundle()
        bundle.putParcelable("lottie_category", lottieCategory)
        fragment.arguments = bundle
        // The arguments are attached before the fragment is handed to addFragment under this tag.
        this.addFragment(fragment, "CategoryNewFragment")

        this.findViewById<ImageView>(R.id.backButton)
            .setOnClickListener(CategoryCloseClickListener(this))
    }

    companion object {
        const val defaultState: Int = 0
    }
}

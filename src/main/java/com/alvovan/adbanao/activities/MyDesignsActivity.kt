/*
 * Hosts MyPosterFragment2 under a back button, and on API 35+ attaches an insets listener to the
 * root layout.
 */
package com.alvovan.adbanao.activities

import android.os.Build
import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.view.ViewCompat
import com.alvovan.adbanao.R
import app.listeners.BaseImageActivity
import app.listeners.InsetsPaddingListener
import app.listeners.MyDesignsCloseListener
import app.ui.MyPosterFragment2

class MyDesignsActivity : BaseImageActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_designs)

        // Apply InsetsPaddingListener only on API 35 and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<RelativeLayout>(R.id.rootView65), InsetsPaddingListener.instance)
        }

        findViewById<ImageView>(R.id.backButton).setOnClickListener(MyDesignsCloseListener(this))

        // The fragment is registered under the tag "MyPosterFragment", not its own class name, so
        // lookups by tag must use that string.
        addFragment(MyPosterFragment2(), "MyPosterFragment")
    }
}

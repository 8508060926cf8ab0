package com.alvovan.adbanao.fragment

import android.content.Intent
import android.view.View
import com.alvovan.adbanao.activities.FeedActivity

/**
 * Opens the community feed from the home tab.
 */
class FeedClickListener(private val fragment: NewHomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.startActivity(Intent(fragment.requireContext(), FeedActivity::class.java))
    }
}

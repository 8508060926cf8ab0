package com.alvovan.adbanao.fragment

import android.view.View

/**
 * Opens Learn & Grow from the home tab's lesson card in the scrolled toolbar (see FeedClickListener).
 */
class FeedSecondaryClickListener(private val fragment: NewHomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openLearnAndGrow()
    }
}

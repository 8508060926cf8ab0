package com.alvovan.adbanao.fragment

import android.view.View

/**
 * Opens Learn & Grow from the home tab's card, which shows the lessons' preview and unwatched count
 * (LearnVideoCallback); the community feed is one of the home tab's offerings.
 */
class FeedClickListener(private val fragment: NewHomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openLearnAndGrow()
    }
}

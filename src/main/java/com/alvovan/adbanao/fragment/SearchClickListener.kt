package com.alvovan.adbanao.fragment

import android.view.View

/**
 * Opens the search screen from the home tab.
 */
class SearchClickListener(private val fragment: NewHomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openSearch(false)
    }
}

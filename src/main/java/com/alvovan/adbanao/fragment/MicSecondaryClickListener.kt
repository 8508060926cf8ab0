package com.alvovan.adbanao.fragment

import android.view.View

/**
 * Opens the search screen from the home tab (the scrolled toolbar's mic) with the voice-typing dialog.
 */
class MicSecondaryClickListener(private val fragment: NewHomeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.openSearch(true)
    }
}

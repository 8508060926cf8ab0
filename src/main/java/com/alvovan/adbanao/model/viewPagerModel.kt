/*
 * Pairs a Fragment with an optional title, which defaults to empty.
 */
package com.alvovan.adbanao.model

import androidx.fragment.app.Fragment

data class viewPagerModel(
    val title: String = "",
    val fragment: Fragment
)

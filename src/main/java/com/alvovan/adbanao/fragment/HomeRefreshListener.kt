package com.alvovan.adbanao.fragment

/**
 * Implemented by the screen that hosts the home tab: reloads the home content.
 */
interface HomeRefreshListener {
    fun refreshHome()
}

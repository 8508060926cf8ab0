package com.alvovan.adbanao.util

/**
 * Process-wide state the dashboard reads at start.
 */
object Constants {
    var isRemoteConfigFetched = false
    var pendingRequestId: String? = null
    var planStatus: String? = null
}

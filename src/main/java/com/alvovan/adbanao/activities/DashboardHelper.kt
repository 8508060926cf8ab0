package com.alvovan.adbanao.activities

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus

/**
 * Listener of the dashboard's flexible in-app update (registered before the flow starts): once
 * the update is downloaded it is installed.
 */
class DashboardHelper(val activity: DashboardActivity) : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            activity.appUpdateManager.completeUpdate()
        }
    }
}

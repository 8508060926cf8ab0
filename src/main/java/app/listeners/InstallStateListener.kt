/*
 * Reacts to in-app update states reported by Play Core. When the update has finished downloading,
 * it shows an indefinite snackbar on the dashboard's drawer layout, and
 * DashboardUpdateClickListener handles its restart action. Once the update is installed, it
 * unregisters itself from the activity's appUpdateManager. Every other status is ignored.
 */
package app.listeners

import android.text.TextUtils
import android.view.View
import com.alvovan.adbanao.activities.DashboardActivity
import com.adbanao.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.model.InstallStatus

class InstallStateListener(
    private val activity: DashboardActivity,
) : com.google.android.play.core.install.InstallStateUpdatedListener {

    override fun onStateUpdate(installState: InstallState) {
        if (installState.installStatus() == InstallStatus.DOWNLOADED) {

            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.

            val snackbar = Snackbar.make(
                activity.findViewById(R.id.drawerlayout),
                activity.getString(R.string.update_has_downloaded),
                Snackbar.LENGTH_INDEFINITE)
            // The restart action is the only way shown here to act on the downloaded update,
            // because the indefinite snackbar does not time out.
            snackbar.setAction(activity.getString(R.string.restart), DashboardUpdateClickListener(activity))
            snackbar.setActionTextColor(androidx.core.content.ContextCompat.getColor(activity, R.color.colorAccent))
            snackbar.show()

        } else if (installState.installStatus() == InstallStatus.INSTALLED) {
            // Removal only works if this is the same listener instance that was registered with
            // appUpdateManager.
            activity.appUpdateManager.unregisterListener(this)
        }
    }

}

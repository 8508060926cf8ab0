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
) : o.l.a.f.a.b.a<InstallState> {

    /**
     * Only two states matter: DOWNLOADED shows a restart prompt, INSTALLED unregisters this
     * listener; others are ignored.
     */
    override fun a(installState: InstallState) {
        if (installState.c() == InstallStatus.DOWNLOADED) {

            // After the update is downloaded, show a notification
            // and request user confirmation to restart the app.

            val snackbar = Snackbar.j(
                activity.findViewById(R.id.drawerlayout),
                activity.getString(R.string.update_has_downloaded),
                Snackbar.LENGTH_INDEFINITE)
            // LENGTH_INDEFINITE keeps the prompt up until it is acted on or dismissed.
            val actionText = activity.getString(R.string.restart)
            val listener = PurchaseResponseHandler(activity)
            // The snackbar's first child must be a SnackbarContentLayout, or this cast throws.
            val actionHolder =
                (snackbar.c.getChildAt(0) as SnackbarContentLayout).getActionView()
            // An empty restart label hides the action and clears its listener rather than showing
            // a blank button.
            if (!TextUtils.isEmpty(actionText)) {
                snackbar.r = true
                actionHolder.setVisibility(View.VISIBLE)
                actionHolder.setText(actionText)
                actionHolder.setOnClickListener(o.l.a.e.x.o_2(snackbar, listener))
            } else {
                actionHolder.setVisibility(View.GONE)
                actionHolder.setOnClickListener(null)
                snackbar.r = false
            }
            val actionTextColor = m.k.b.a.getColor(activity, R.color.colorAccent)
            (snackbar.c.getChildAt(0) as SnackbarContentLayout).getActionView()
                .setTextColor(actionTextColor)
            snackbar.k()

        } else if (installState.c() == InstallStatus.INSTALLED) {
            // Unregistering once installed stops further callbacks for the finished update.
            activity.getAppUpdateManager().e(this)
        }
    }

}

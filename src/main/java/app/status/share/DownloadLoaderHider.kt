package app.status.share

import android.view.View
import kotlinx.android.synthetic.main.fragment_exo_player_view.*

class DownloadLoaderHider(val fragment: ExoPlayerViewFragment) : Function0<Unit> {
    // Passed as the download completion hook. It skips the view when the fragment has no context or no view.
    override fun invoke() {
        if (fragment.context != null && fragment.view != null) {
            fragment.loader.visibility = View.GONE
        }
    }
}

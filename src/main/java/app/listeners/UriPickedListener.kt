package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.EditActivity
import p.a.s.h.b

/**
 * Passes each picked Uri straight to the edit screen and keeps no state of its own.
 */
class UriPickedListener(private val activity: EditActivity) : b {
    override fun a(uri: Uri) {
        activity.handlePickedUri(uri)
    }
}

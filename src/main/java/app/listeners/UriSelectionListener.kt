package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.EditActivity

internal class UriSelectionListener(
    private val activity: EditActivity
) : p.a.s.h.b {

    /**
     * Forwards each picked URI unchanged to the edit screen's loadUri.
     */
    override fun a(uri: Uri) {
        activity.loadUri(uri)
    }
}

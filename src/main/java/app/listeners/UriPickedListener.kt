/*
 * Forwards the single URI chosen in the TedImagePicker picker to the edit activity's
 * handlePickedUri.
 */
package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.EditActivity
import gun0912.tedimagepicker.builder.listener.OnSelectedListener

class UriPickedListener(private val activity: EditActivity) : OnSelectedListener {
    override fun onSelected(uri: Uri) {
        activity.handlePickedUri(uri)
    }
}

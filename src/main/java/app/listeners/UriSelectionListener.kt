/*
 * Forwards each Uri that the TedImagePicker selection reports straight to EditActivity.loadUri.
 */
package app.listeners

import android.net.Uri
import com.alvovan.adbanao.activities.EditActivity

internal class UriSelectionListener(
    private val activity: EditActivity
) : gun0912.tedimagepicker.builder.listener.OnSelectedListener {

    override fun onSelected(uri: Uri) {
        activity.loadUri(uri)
    }
}

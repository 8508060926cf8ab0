/*
 * Connects AddYourLogoFragment's URI selection callback to EditActivity by passing the chosen URI
 * straight to handleSelectedUri.
 */
package app.listeners

import android.net.Uri
import app.fragments.AddYourLogoFragment
import com.alvovan.adbanao.activities.EditActivity

class UriSelectionListener2(private val activity: EditActivity) : AddYourLogoFragment.UriSelectionListener {
    override fun onUriSelected(uri: Uri) {
        activity.handleSelectedUri(uri)
    }
}

/*
 * Works like a download-after-credit callback, but first records shareOption: "Whatsapp" when the
 * action equals the share label, "Download" otherwise. It then starts the matching download, and
 * failures toast the message or "Error".
 */
package app.ui

import android.widget.Toast
import com.adbanao.R

class ShareResultCallback(
    private val action: String,
    private val fragment: StoryFragment
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        if (success) {
            if (action == fragment.getString(R.string.share)) {
                fragment.shareOption = "Whatsapp"
                fragment.downloadWithPermissionCheck()
            } else {
                fragment.shareOption = "Download"
                StoryFragment.downloadWithPermission(fragment)
            }
        } else {
            Toast.makeText(fragment.requireContext(), message ?: "Error", Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Continues after a credit check. On success it downloads, using the permission-checked path when
 * the action equals the share label and the static helper otherwise. On failure it toasts the
 * message, or "Error" when the message is null.
 */
package app.ui

import android.widget.Toast
import com.adbanao.R

class DownloadResultCallback(
    private val action: String,
    private val fragment: StoryFragment
) : (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, message: String?) {
        if (success) {
            if (action == fragment.getString(R.string.share)) {
                fragment.downloadWithPermissionCheck()
            } else {
                StoryFragment.downloadWithPermission(fragment)
            }
        } else {
            Toast.makeText(fragment.requireContext(), message ?: "Error", Toast.LENGTH_LONG).show()
        }
    }
}

/*
 * Reacts to a save result: success moves on to the permission-checked download, and failure shows
 * the given message, or "Error" when none is given, as a long toast.
 */
package app.ui

import android.widget.Toast

class SaveResultHandler(private val fragment: StoryFragment): (Boolean, String?) -> Unit{
    override fun invoke(success: Boolean, message: String?) {
        if (success) {
            fragment.downloadWithPermissionCheck()
        } else {
            Toast.makeText(fragment.requireContext(), message ?: "Error", Toast.LENGTH_LONG)
                .show()
        }
    }

}

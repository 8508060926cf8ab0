/*
 * Reports a story operation's result: success calls StoryFragment.downloadWithPermission, failure
 * shows a long toast with the error text, or "Error" when none is given.
 */
package app.ui

import android.widget.Toast

class ResultToastHandler(private val profileFragment: StoryFragment) :
    (Boolean, String?) -> Unit {
    override fun invoke(success: Boolean, errorMessage: String?) {
        if (success) {
            StoryFragment.downloadWithPermission(profileFragment)
        } else {
            Toast.makeText(
                profileFragment.requireContext(),
                errorMessage ?: "Error",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

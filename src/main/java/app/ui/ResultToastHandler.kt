package app.ui

import android.widget.Toast

class ResultToastHandler(private val profileFragment: StoryFragment) :
    kotlin.jvm.functions.Function2<Any, Any?, Unit> {
    /**
     * Both arguments are cast: the first must be a Boolean, and a null message falls back to
     * "Error".
     */
    override fun invoke(success: Any, errorMessage: Any?) {
        if (success as Boolean) {
            StoryFragment.downloadWithPermission(profileFragment)
        } else {
            Toast.makeText(
                profileFragment.requireContext(),
                (errorMessage as String?) ?: "Error",
                Toast.LENGTH_LONG
            ).show()
        }
    }
}

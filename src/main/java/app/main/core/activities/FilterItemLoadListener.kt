package app.main.core.activities

import com.alvovan.adbanao.activities.FilterItemDisplayActivity
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.GetTokenResult

/**
 * Token step of the filtered items screen. The chosen language and size (either may be null) are
 * kept as given. This version's API has no route that lists templates by size and language, and
 * the screen's layout has no list, so a successful token loads nothing yet (open gap).
 */
class FilterItemLoadListener(
    val language: String?,
    val size: String?,
    private val activity: FilterItemDisplayActivity
) : OnCompleteListener<GetTokenResult> {
    override fun onComplete(task: Task<GetTokenResult>) {
        // Nothing to load for activity yet: see the note above.
    }
}

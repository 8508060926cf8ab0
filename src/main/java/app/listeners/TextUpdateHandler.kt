/*
 * Passes the stored text together with the value it receives to EditActivity.applyMedia.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

internal class TextUpdateHandler(
    private val activity: EditActivity,
    private val text: String?
) : (String?) -> Unit {

    override fun invoke(it: String?) {
        activity.applyMedia(text, it)
    }
}

/*
 * Applies the chosen style string to the stored name on EditActivity through
 * EditActivity.applyName.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

class EditNameCallback(
    private val activity: EditActivity,
    private val name: String
) : (String) -> Unit {

    override fun invoke(style: String) {
        EditActivity.applyName(activity, name, style)
    }
}

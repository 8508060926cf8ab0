/*
 * Function object that passes the produced path, along with the text captured at construction, to
 * EditActivity.applyStringResult.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

class EditStringAction(private val activity: EditActivity, private val text: String) : (String) -> Unit {
    override fun invoke(path: String) {
        activity.applyStringResult(text, path);
    }
}

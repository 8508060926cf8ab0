/*
 * Turns EditActivity.updateName into a one-argument function by fixing the activity and name and
 * passing in each tag.
 */
package app.listeners

import com.alvovan.adbanao.activities.EditActivity

class EditActivityNameLambda(private val activity: EditActivity, private val name: String) :
    Function1<String, Unit> {
    override fun invoke(tag: String) {
        EditActivity.updateName(activity, name, tag)
    }
}

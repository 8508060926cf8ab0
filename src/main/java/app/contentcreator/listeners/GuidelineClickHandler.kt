/*
 * Acts as the row click action for the guideline list, opening the guideline detail screen for the
 * clicked item.
 */
package app.contentcreator.listeners

import android.content.Intent
import com.alvovan.adbanao.content_creator.activites.GuidelineTitleListActivity
import com.alvovan.adbanao.content_creator.activites.ViewGuidelineActivity
import com.alvovan.adbanao.content_creator.model.Guideline

class GuidelineClickHandler(private val activity: GuidelineTitleListActivity) :
    (Guideline) -> Unit {
    override fun invoke(
        guideline: Guideline
    ) {
        val intent = Intent(activity, ViewGuidelineActivity::class.java)
        // The detail screen must read the guideline under this same "guideline" key; putExtra
        // needs Guideline to be Parcelable or Serializable.
        intent.putExtra("guideline", guideline)
        activity.startActivity(intent)
    }
}

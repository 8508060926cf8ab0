/*
 * Receives a sample image string and stamps it onto the first entry of the fragment's templates,
 * which is the one that gets stored. It also marks that entry as a slide show and adds the partner
 * id from the arguments, the stored user id and the chosen transition id. It shows the fragment's
 * loader view. The fragment's view and its first template must not be null.
 */
package app.slideshow

import android.view.View
import android.widget.RelativeLayout
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel

class SlideShowImageCallback(private val fragment: TemplateSlideShowFragment) : (String?) -> Unit {
    override fun invoke(sampleImage: String?) {
        fragment.view!!.findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        fragment.run{
            with(fragment.view!!.findViewById<RelativeLayout>(R.id.loaderView)) {
                visibility = View.VISIBLE


            }
        }
        // The first slide holds the form's choices and is the template that is stored, as in sync.
        val curSlideShowTemplate: GetTemplatesModel? = fragment.templates[0]
        with(curSlideShowTemplate!!) {
            this.sample_image = sampleImage
            this.templateType = "slide_show"
        }
        val oldArgs = fragment.arguments
        // The partner id is copied only when the argument is present; otherwise the template keeps
        // its current value.
        if (oldArgs?.containsKey("partner_cc_id") == true) {
            curSlideShowTemplate!!.partnerCCId = oldArgs.getString("partner_cc_id")
        }
        curSlideShowTemplate!!.userId = getStringValue("UserId")
        // With no transition chosen the id is "0"; otherwise it is the chosen transition's id as a
        // string.
        if (fragment.selectedTransition != null) {
            curSlideShowTemplate!!.transitionId = (fragment.selectedTransition)?.id.toString()
        } else
            curSlideShowTemplate!!.transitionId = "0"
        curSlideShowTemplate!!.templateType = "slide_show"
        // The template is flagged active and typed "slide_show" whatever values it held before.
        curSlideShowTemplate!!.active = true

    }
}

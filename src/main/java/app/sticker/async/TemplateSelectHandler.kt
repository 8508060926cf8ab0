/*
 * Handles a template tap: it stores the template id as the activity's pendingPath, then runs the
 * access check with the loader view and a LoginShareHandler that continues once the check reports
 * its Boolean result. A null category yields the string "null" as categoryId.
 */
package app.sticker.async

import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class TemplateSelectHandler(private val activity: WhatsappStickerAllActivity) :
   (SortTemplateModel) -> Unit {
   override fun invoke(template: SortTemplateModel) {
      activity.pendingPath = template.id
      val categoryId = activity.category?.id.toString()
      activity.stickerBuilder.checkAccess(
         activity,
         1,
         activity.findViewById<LottieAnimationView>(R.id.loader),
         LoginShareHandler(activity, template, categoryId)
      )
   }
}

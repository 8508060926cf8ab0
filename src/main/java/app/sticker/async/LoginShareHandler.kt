/*
 * Callback for the Boolean result of an access check on a chosen template. When true, it shows the
 * loader and asks Firebase for the current user's ID token (false means no forced refresh),
 * passing completion to a listener that holds the template id and a share action for the category.
 * When false, it shows an upgrade prompt whose action opens the size page.
 */
package app.sticker.async

import android.view.View
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.whatsppsticker.WhatsappStickerAllActivity
import com.airbnb.lottie.LottieAnimationView
import com.adbanao.R
import com.google.firebase.auth.FirebaseAuth

class LoginShareHandler(
   private val activity: WhatsappStickerAllActivity,
   private val template: SortTemplateModel,
   private val categoryId: String
) : (Boolean) -> Unit {
   override fun invoke(loggedIn: Boolean) {
      if (loggedIn) {
         val templateId = template.id
         val shareListener = OpenTemplateIntentAction(activity, categoryId)
         activity.findViewById<LottieAnimationView>(R.id.loader).visibility = View.VISIBLE
         // With no signed-in user the ?. chain skips the token request, so nothing is requested
         // and the loader stays visible.
         FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
            StickerTokenCompleteListener(templateId, activity, shareListener)
         )
      } else {
         activity.stickerBuilder.showUpgradePrompt(
            activity,
            activity.getString(R.string.share),
            activity.supportFragmentManager,
            OpenSizePageAction(activity)
         )
      }
   }
}

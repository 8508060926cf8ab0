/*
 * Stores the chosen effect's path and image URL on the edit activity and shows the effect file as
 * an animated GIF, or clears both fields and the preview when the selection is cleared. Before a
 * pick is applied, an editing_effect_used analytics event with the effect name is logged if the
 * user is neither a content creator nor a master admin and the stored partner_content_creator
 * string is empty.
 */
package app.listeners

import android.widget.ImageView
import app.ui.EffectsFragment
import app.util.getStringValue
import app.util2.AppUtils.newBundleOne
import app.util2.AppUtils.parseJsonValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import java.io.File

class EffectSelectionListener(private val editActivity: EditActivity, private val activity: EditActivity) : EffectsFragment.EffectSelectListener {

    override fun onEffectSelected(path: String?, imageUrl: String?, effectName: String?) {
        // The non-null cast throws if the stored UserData does not parse into
        // UploadBrandDetailsModel, and the pick is then not applied.
        val model = parseJsonValue(getStringValue("UserData"), UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel
        if (!(model.isContentCreator == "YES") && getStringValue("partner_content_creator")
                .equals("") && !(model.isMasterAdmin == "YES")
        ) {
            val firebaseAnalytics = FirebaseAnalytics.getInstance(editActivity)
            val bundle = newBundleOne("effect_name", effectName)
            firebaseAnalytics.logEvent(
                "editing_effect_used",
                bundle
            )

        }

        // Handle effect selection
        activity.effectPath = path
        activity.effectImageUrl = imageUrl
        Glide.with(editActivity).asGif().load(File(activity.effectPath))
            .into(activity.findViewById<ImageView>(R.id.effectImageView))
    }

    override fun onSelectionCleared() {
        // Handle selection cleared
        activity.effectPath = null
        activity.effectImageUrl = null
        // Resource id 0 clears the ImageView's drawable.
        activity.findViewById<ImageView>(R.id.effectImageView).setImageResource(0);
    }
}

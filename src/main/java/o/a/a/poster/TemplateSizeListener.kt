/*
 * Starts the editor for a chosen template size after logging the width:height pair to analytics.
 */
package o.a.a.poster

import android.content.Intent
import android.os.Bundle
import app.util.getStringValue
import com.alvovan.adbanao.PosterSizeActivity
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.model.TemplateSize
import com.google.firebase.analytics.FirebaseAnalytics

class TemplateSizeListener(private val activity: PosterSizeActivity) : (TemplateSize) -> Unit {
    override fun invoke(templateSize: TemplateSize) {
        // Logged as the raw size, so a 2400x2400 template is recorded as "2400:2400".
        val aspectRatio = "${templateSize.getWidth()}:${templateSize.getHeight()}"
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        val params = Bundle()
        params.putString("size", aspectRatio)
        mFirebaseAnalytics.let {
            it.logEvent("new_template_create", params)
        }
        val intent = Intent(activity, EditActivity::class.java)
        // Flags the editor to build a new custom template and passes the stored user id.
        intent.putExtra("custom_template_create", true)
        intent.putExtra("user_id", getStringValue("UserId"))
        // Only a 2400x2400 size is sent as "1080:1080"; any other, e.g. 1080x1920, is sent as
        // "1080:1920".
        intent.putExtra(
            "aspect_ratio",
            if (templateSize.getWidth() == 2400 && templateSize.getHeight() == 2400)
                "1080:1080"
            else
                "${templateSize.getWidth()}:${templateSize.getHeight()}"
        )
        activity.startActivity(intent)
    }
}

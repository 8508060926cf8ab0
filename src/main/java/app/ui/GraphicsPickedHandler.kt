/*
 * Handles a graphic chosen in BackgroundSelectFragment2. It records the graphic as recent, may log
 * an analytics event, returns it to the calling activity as the result and then finishes that
 * activity. Because it is a plain (GraphicsDetails) -> Unit function, it can be passed where a
 * lambda is expected. Nothing happens unless the fragment reports isFreeUser.
 */
package app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.util.addRecentGraphic
import app.util.getStringValue
import com.alvovan.adbanao.model.GraphicsDetails
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson

class GraphicsPickedHandler(private val fragment: BackgroundSelectFragment2) : Function1<GraphicsDetails, Unit> {
    override fun invoke(graphicsDetails: GraphicsDetails) {
        if (fragment.isFreeUser) {
            addRecentGraphic(graphicsDetails)
            val context = fragment.context
            val graphicsSubcategoryId = graphicsDetails.graphicsSubCategory_id
            val categoryName = fragment.arguments?.getString("category_name")
            // The stored "UserData" JSON is parsed on every pick, and its profile flags decide
            // whether analytics are sent.
            val model: UploadBrandDetailsModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
            // The event is logged only for ordinary users: it is skipped for content creators, for
            // master admins, and when "partner_content_creator" holds any non-empty value.
            if (model.isContentCreator != "YES" && getStringValue("partner_content_creator") == "" && model.isMasterAdmin != "YES") {
                // A detached fragment has a null context, so logging is skipped without error.
                val firebaseAnalytics = context?.let { FirebaseAnalytics.getInstance(context) }
                val bundle = Bundle().apply {
                    putString("graphics_id", graphicsSubcategoryId)
                    putString("graphics_category", categoryName)
                }
                firebaseAnalytics?.logEvent("editing_graphics_used", bundle)
            }
            val intent = Intent()
            // The caller reads the picked graphic back from the "graphics" extra when the result
            // is RESULT_OK.
            intent.putExtra("graphics", graphicsDetails)
            fragment.activity?.setResult(Activity.RESULT_OK, intent)
            fragment.activity?.finish()
        }
    }
}

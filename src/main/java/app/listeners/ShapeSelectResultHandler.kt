/*
 * Finishes ShapeActivity with a chosen shape. It reads the stored user data and logs an
 * editing_shape_used analytics event with the shape id for ordinary users. It then returns the
 * shape model as the RESULT_OK extra shape and closes the activity.
 */
package app.listeners

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvovan.adbanao.activities.ShapeActivity
import com.alvovan.adbanao.model.GetShapeListModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.firebase.analytics.FirebaseAnalytics
import app.util.getStringValue
import app.util2.AppUtils

class ShapeSelectResultHandler(private val activity: ShapeActivity) : (GetShapeListModel) -> Unit {
    override fun invoke(shapeModel: GetShapeListModel) {
        val shapeId = shapeModel.shapeId

        val strUser = "UserData"
        val userInfo = strUser.getStringValue()
        val uploadBean = AppUtils.parseJsonValue(userInfo, UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel

        val IsContentCreator = uploadBean.isContentCreator
        val authToken = "partner_content_creator".getStringValue()
        val MsterAdmin =uploadBean.isMasterAdmin

        // Logging needs all three: isContentCreator not YES, an empty partner_content_creator
        // value, and isMasterAdmin not YES; failing any one skips the event but still returns the
        // shape.
        if (IsContentCreator != "YES" && authToken == "" && MsterAdmin != "YES") {
            // not content creator
            val analytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            bundle.putString("shape_id", shapeId)
            analytics?.logEvent("editing_shape_used", bundle)
        }

        val intent = Intent()
        intent.putExtra("shape", shapeModel)
        // The result is set before finish so the caller receives the shape.
        activity.setResult(Activity.RESULT_OK, intent)
        activity.finish()
    }
}

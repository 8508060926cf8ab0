/*
 * Runs when one image upload finishes: it moves the model from its local uri to the returned url
 * and bumps a counter shared by every upload in the batch.
 */
package app.evritia.listeners

import app.evritia.model.DigitalBusinessCardDetails
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.UploadImageViewModel
import kotlin.jvm.internal.Ref

class ImageUploadCompleteListener(
    val model: UploadImageViewModel,
    val uploadCounter: Ref.IntRef,
    val totalUploads: Int,
    val activity: EvriTiaBusinessDetailsActivity,
    val evriTia: DigitalBusinessCardDetails
) : Function1<String, Unit> {
    override fun invoke(url: String) {
        model.uri = null
        model.imageUrl = url
        uploadCounter.element++
        if (totalUploads == uploadCounter.element) {
            activity.prepareAndSave(evriTia)
        }
    }
}

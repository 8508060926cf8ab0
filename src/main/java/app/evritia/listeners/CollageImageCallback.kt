/*
 * Counts finished image uploads against a counter shared by all the callbacks and starts the save
 * once every upload is done. Each call replaces the model's local uri with the returned imageUrl,
 * and prepareAndSave runs when the counter reaches expectedCount.
 */
package app.evritia.listeners

import app.evritia.model.DigitalBusinessCardDetails
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.alvovan.adbanao.model.UploadImageViewModel
import kotlin.jvm.internal.Ref

class CollageImageCallback(
    private val mModel: UploadImageViewModel,
    private val counter: Ref.IntRef,
    private val expectedCount: Int,
    private val activity: EvriTiaBusinessDetailsActivity,
    private val evriTia: DigitalBusinessCardDetails
) : Function1<String, Unit> {
    override fun invoke(imgUrl: String) {
        mModel.uri = null
        mModel.imageUrl = imgUrl
        counter.element++
        if (expectedCount == counter.element) {
            activity.prepareAndSave(evriTia)
        }
    }
}

/*
 * Receives a picked list of image URIs as an untyped value and hands it to the details activity's
 * collage handler.
 */
package app.ralretro.callback

import android.net.Uri
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity

class ImageUriListCallback(private val activity: NeevEvriTiaDetailsActivity) : (Any?) -> Unit {
    override fun invoke(data: Any?) {
        val listUri = data as List<Uri>
        activity.onCollageImageSelected(listUri)
    }
}

package app.ralretro.callback

import com.alvovan.adbanao.model.UploadImageViewModel
import com.alvovan.adbanao.neev.activity.NeevEvriTiaDetailsActivity
import com.alvovan.adbanao.neev.model.NeevDBCUserDetails
import kotlin.jvm.internal.Ref

// Stores an uploaded image's URL; once all [total] uploads are counted, continues with the user details.
class ProductImageUploadHandler(
    private val viewModel: UploadImageViewModel,
    private val counter: Ref.IntRef,
    private val total: Int,
    private val activity: NeevEvriTiaDetailsActivity,
    private val userDetails: NeevDBCUserDetails
) : (String) -> Unit {
    override fun invoke(imageUrl: String) {
        viewModel.uri = null
        viewModel.imageUrl = imageUrl
        // uri is cleared and imageUrl set before counting; the equality check fires once, when the
        // shared count reaches total, then details are filled.
        val uploadCount = ++counter.element
        if (total == uploadCount) {
            activity.fillDetailsWithMedia(userDetails)
        }
    }
}

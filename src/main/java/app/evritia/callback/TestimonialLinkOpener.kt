/*
 * Opens a testimonial's cardLink with ACTION_VIEW from the fragment; startActivity throws
 * ActivityNotFoundException if no installed app can handle the link.
 */
package app.evritia.callback

import android.content.Intent
import android.net.Uri
import com.alvovan.adbanao.neev.fragment.NeevEvriTiaFragment
import com.alvovan.adbanao.neev.model.TestimonialData

class TestimonialLinkOpener(
    val fragment: NeevEvriTiaFragment
) : Function1<TestimonialData, Unit> {
    override fun invoke(data: TestimonialData) {
        val browse = Intent(Intent.ACTION_VIEW, Uri.parse(data.cardLink))
        fragment.startActivity(browse)
    }
}

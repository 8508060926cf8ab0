/*
 * Resets the fragment's logo: it shows the placeholder image, clears the brand details' logo URL
 * and drops the chosen logo file.
 */
package app.ui

import android.widget.ImageView

class ClearLogoLambda(val fragment: UploadPoliticsBrandFragment):Function0<Unit> {
    override fun invoke() {
        fragment.requireView().findViewById<ImageView>(com.alvovan.adbanao.R.id.iv_uploadPartLogo_fragment).setImageResource(com.adbanao.R.drawable.ic_defualt_picture_placeholder)
        fragment.brandDetails?.partylogourl = null
        fragment.logoFile=null
    }
}

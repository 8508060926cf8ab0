/*
 * Receives the file chosen in the gallery that BrandKitItemClickHandler opens for company_logo
 * items. It delivers that file to the BrandKitDialog under the tapped item's name and content
 * type. The delete, gallery and camera callbacks do nothing.
 */
package app.util

import app.ui.dialog.ImageSourceDialog2
import com.alvovan.adbanao.model.BrandKitModel

internal class GalleryImageListener(val fragment: BrandKitDialog, val contentPair: Pair<String?, String>, val model: BrandKitModel) :
        ImageSourceDialog2.ImageSourceListener {

    override fun onDeleteSelected() {

    }

    override fun onGallerySelected() {
    }

    override fun onCameraSelected() {
    }

    override fun onFileSelected(image: String) {
        BrandKitDialog.deliverResult(
            fragment,
            image,
            contentPair.second,
            model.brandKitName!!
        )
    }
}

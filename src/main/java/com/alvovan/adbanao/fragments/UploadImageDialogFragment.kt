package com.alvovan.adbanao.fragments

import android.content.Context
import app.util.BottomOptionDialog
import com.alvovan.adbanao.activities.UploadPoliticianElementsActivity

/**
 * Camera or gallery sheet for UploadPoliticianElementsActivity. The choice starts the host's
 * capture or pick; the image comes back through the host's onActivityResult, which puts it in the
 * slot saved under "PoliticianFrom".
 */
class UploadImageDialogFragment : BottomOptionDialog() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val host = context as? UploadPoliticianElementsActivity ?: return
        listener = object : OptionListener {
            override fun onGallerySelected() {
                UploadPoliticianElementsActivity.launchGallery(host)
            }

            override fun onCameraSelected() {
                UploadPoliticianElementsActivity.launchCamera(host)
            }

            // No delete entry is offered: the arguments that would ask for one are never set.
            override fun onDeleteSelected() {
            }
        }
    }
}

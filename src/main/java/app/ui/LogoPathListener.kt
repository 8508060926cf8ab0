/*
 * Takes the logo path picked in UseLogoDialog and stores it as the fragment's logoFile. It then
 * loads that file with Glide into the upload logo ImageView, showing a progress drawable while
 * loading and an error drawable if the load fails.
 */
package app.ui

import android.widget.ImageView
import app.ui.dialog.UseLogoDialog
import com.alvovan.adbanao.R
import com.bumptech.glide.Glide
import java.io.File

class LogoPathListener(
    private val fragment: UploadPoliticsBrandFragment
) : UseLogoDialog.OnLogoSelectedListener {

    override fun onLogoSelected(path: String) {

        fragment.logoFile = File(path)

        Glide.with(fragment.requireContext())
            .asBitmap()
            .load(File(path))
            .placeholder(com.adbanao.R.drawable.progress_amimation)
            .error(com.adbanao.R.drawable.ic_error)
            .into(fragment.requireView().findViewById<ImageView>(R.id.iv_uploadPartLogo_fragment))
    }
}

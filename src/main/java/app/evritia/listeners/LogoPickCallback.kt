/*
 * Takes a logo picked in UseLogoDialog, stores its file as the details screen's logoFile, hides
 * the placeholder and loads the file into the logo image view.
 */
package app.evritia.listeners

import android.view.View
import android.widget.ImageView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaBusinessDetailsActivity
import com.bumptech.glide.Glide
import app.ui.dialog.UseLogoDialog
import java.io.File

class LogoPickCallback(private val activity: EvriTiaBusinessDetailsActivity) : UseLogoDialog.OnLogoSelectedListener {
    override fun onLogoSelected(path: String) {
        activity.logoFile = File(path)
        activity.findViewById<View>(R.id.logoPlaceholderImageView).visibility = View.GONE
        // Glide loads the file as a bitmap, shows the progress drawable while loading and shows
        // the error drawable if the file cannot be loaded.
        Glide.with(activity)
            .asBitmap()
            .load(File(path))
            .placeholder(com.adbanao.R.drawable.progress_amimation)
            .error(com.adbanao.R.drawable.ic_error)
            .into(activity.findViewById<ImageView>(R.id.imageView))
    }
}

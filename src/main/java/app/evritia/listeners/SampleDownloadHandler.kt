/*
 * Shows the loader, then starts an asynchronous download of the sample URL saved as sampleName.
 * This handler never hides the loader itself.
 */
package app.evritia.listeners

import android.view.View
import app.collage.template.download.FileDownloader
import com.airbnb.lottie.LottieAnimationView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.RedesignEvriTiaListActivity

/** Downloads a testimonial's sample PDF into the app's files dir; RedesignListFileCallback opens it. */
class SampleDownloadHandler(private val activity: RedesignEvriTiaListActivity) : Function2<String, String, Unit> {
    override fun invoke(sample: String, sampleName: String) {
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).visibility = View.VISIBLE
        // If getExternalFilesDir returns null, File(null, sampleName) resolves sampleName on its
        // own.
        FileDownloader.downloadFile(sample, activity.getExternalFilesDir(null)?.path, sampleName, RedesignListFileCallback(activity))
    }
}

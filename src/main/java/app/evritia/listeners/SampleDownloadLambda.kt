/*
 * Starts the download of a named sample: shows the loader animation and saves the file in the
 * app's external files directory, with FileDownloadCallback handling the result.
 */
package app.evritia.listeners

import android.view.View
import app.collage.template.download.FileDownloader
import com.alvovan.adbanao.R
import com.alvovan.adbanao.evritia.activity.EvriTiaDetailsActivity
import com.airbnb.lottie.LottieAnimationView

class SampleDownloadLambda(private val activity: EvriTiaDetailsActivity) : Function2<String, String, Unit> {
    override fun invoke(sample: String, sample_name: String) {
        //download sample
        activity.findViewById<LottieAnimationView>(R.id.lottieAnimLoader).setVisibility(View.VISIBLE)
        FileDownloader.downloadFile(sample, activity.getExternalFilesDir(null)?.getPath(), sample_name, FileDownloadCallback(activity))
    }
}

/*
 * Renders a preview of the story editor's current template when invoked. It collects the editor's
 * progress bar, text-and-sticker frame, main layout and effect image view. These go to
 * OutputFileGenerator.generateFinalOutputFile with template3's background, effect and audio, the
 * canvas size, aspect ratio, share flag and user name, and results come back through
 * DownloadResultListener.
 */
package app.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.video.task.OutputFileGenerator
import com.alvovan.adbanao.R
import com.airbnb.lottie.LottieAnimationView

class ShowTemplatePreview (private val editorFragment: StoryFragment) : Function0<Unit> {
    override fun invoke() {
        val mLoading: LottieAnimationView = editorFragment.requireView().findViewById(R.id.progressBar)
        val rlTextors: FrameLayout = editorFragment.requireView().findViewById(R.id.txt_stkr_rel)
        val showingOnLayout: RelativeLayout = editorFragment.requireView().findViewById(R.id.main_rel)
        val effectImageView: ImageView = editorFragment.requireView().findViewById(R.id.effectImageView)

        // template3 must be set before invoking, or the !! calls throw.
        OutputFileGenerator.generateFinalOutputFile(
            editorFragment.activity,
            editorFragment.template3!!,
            editorFragment.template3!!.background_type,
            editorFragment.template3!!.background_image_path,
            true,
            true,
            mLoading,
            rlTextors,
            showingOnLayout,
            effectImageView,
            editorFragment.template3!!.effect,
            "url",
            editorFragment.template3!!.audio,
            editorFragment.childFragmentManager,
            editorFragment.canvasWidth,
            editorFragment.canvasHeight,
            editorFragment.aspectRatio,
            editorFragment.isShared,
            editorFragment.getUserProfile().name,
            DownloadResultListener(editorFragment)
        )
    }
}

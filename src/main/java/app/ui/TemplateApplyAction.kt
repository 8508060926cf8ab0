/*
 * Starts rendering the current story template into an output file. It gathers the template's
 * background and effect data, the audio of the story at currentStoryIndex, the canvas size and
 * aspect ratio, the sharing flag, the user's name, and the views the output is drawn from. All of
 * these go to OutputFileGenerator, and VideoSaveListener is notified of the outcome.
 */
package app.ui

import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.video.task.OutputFileGenerator
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.airbnb.lottie.LottieAnimationView

class TemplateApplyAction(private val fragment : StoryFragment) : () -> Unit {
    override fun invoke() {
        val context = fragment.activity
        // Throws if no template is loaded when the action runs.
        val template: GetTemplatesModel = fragment.template3!!
        val frame = template.background_type
        val frameUrl = template.background_image_path
        val progressBar = fragment.requireView().findViewById<LottieAnimationView>(R.id.progressBar)
        val stickerLayout = fragment.requireView().findViewById<FrameLayout>(R.id.txt_stkr_rel)
        val staticLayout = fragment.requireView().findViewById<RelativeLayout>(R.id.main_rel)
        val effectView = fragment.requireView().findViewById<ImageView>(R.id.effectImageView)
        val effectData = template.effect
        // statusList must be set, and currentStoryIndex must be a valid index into it, or this
        // throws.
        val audioData = fragment.statusList!![fragment.currentStoryIndex].audio
        val fragmentManager =  fragment.childFragmentManager
       OutputFileGenerator.generateFinalOutputFile(context, template,
           frame, frameUrl, true, true,
           progressBar, stickerLayout, staticLayout,
           effectView,
           effectData, "url",
           audioData, fragmentManager, fragment.canvasWidth, fragment.canvasHeight, fragment.aspectRatio, fragment.isShared, fragment.getUserProfile().name,VideoSaveListener(fragment))
    }
}

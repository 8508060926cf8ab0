/*
 * Previews one item's sample image, sized to its aspect ratio, inside a card whose taps go to
 * LottieOpenClickListener along with the fragment arguments. newInstance puts a template, a "from"
 * string and a Lottie video model into the arguments. When "from" is "template", the template's
 * ratio and image are used; otherwise the "lottie" model supplies the size, the image and the
 * visibility of animationView1. downloadFont and loadLottieVideo start asynchronous work. Font
 * results are posted to the UI thread through LottieFontLoader or VideoFailureRunnable, and a
 * loaded composition goes to LottieSetupTask.
 */
package app.ui

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import app.collage.template.download.FileDownloader
import app.network.ApiClient
import app.util.FileDownloadListener
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import java.io.File
import java.io.IOException

class ImagePreviewFragment : Fragment() {

    @JvmField var lottieDownloader: com.airbnb.lottie.LottieDrawable? = null
    @JvmField var lastPosition: Int = 0
    @JvmField var pageCount: Int = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.fragment_image_preview_slider, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        var model: LottieVideoModel? = null
        if (arguments?.getString("from") == "template") {
            val p = arguments!!.getParcelable<SortTemplateModel>("template")
            if (p != null) {
                // aspectRatio must be non-null and written as two integers joined by a colon; a
                // null value, a missing second part or a non-integer part throws here or in the
                // next lines.
                val strAspectRatio: String = p.aspectRatio!!
                val ratios: List<String> = strAspectRatio.split(":")
                val w: Int = ratios.get(0).toInt()
                val h: Int = ratios.get(1).toInt()
                val aspectRatio: Double = w.toDouble() / h
                // For example, "9:16" gives 0.5625, which is below 0.6, so the fixed ratio is
                // used; "1:1" gives 1.0 and becomes "H,1:1".
                if (aspectRatio < 0.6) {
                    val layoutParams = (requireView()
                        .findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView)
                        .layoutParams as ConstraintLayout.LayoutParams
                    // The "H," prefix makes ConstraintLayout derive the height from the width;
                    // very tall templates are shown at 750:1200, a ratio of 0.625.
                    layoutParams.dimensionRatio = "H,750:1200"
                } else {
                    val layoutParams = (requireView()
                        .findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView)
                        .layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "H,$w:$h"
                }
                app.glide.ImageLoader.with(
                    (requireView().findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView)
                        .context
                )
                    .load(p.sampleImage)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .into(
                        requireView()
                            .findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView
                    )
            }
        } else {
            if (arguments != null) {
                // Any other "from" value, including null, takes this Lottie path.
                model = arguments.getParcelable("lottie")
            }
            if (model != null) {
                (requireView().findViewById<View>(com.alvovan.adbanao.R.id.edit) as TextView).text = "Edit Video"
                val width = model.width
                // Both sizes must be non-empty integer strings; for example "1080" and "1920" give
                // "H,1080:1920". If either is null or empty, the ratio from the layout stays, and
                // a text such as "1080.0" throws in toInt.
                if (!width.isNullOrEmpty()) {
                    val height = model.height
                    if (!height.isNullOrEmpty()) {
                        val layoutParams = (requireView()
                            .findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView)
                            .layoutParams as ConstraintLayout.LayoutParams
                        layoutParams.dimensionRatio = "H,${width.toInt()}:${height.toInt()}"
                    }
                }
                app.glide.ImageLoader.with(
                    (requireView().findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView)
                        .context
                )
                    .load(model.sampleImage)
                    .override(Int.MIN_VALUE, Int.MIN_VALUE)
                    .into(
                        requireView()
                            .findViewById<View>(com.alvovan.adbanao.R.id.imgViewPagerImage) as ImageView
                    )
                // Reads the same "lottie" parcelable again, so it is non-null whenever model is.
                val lottie = arguments!!.getParcelable<LottieVideoModel>("lottie")!!
                // An isPremium of 0 shows animationView1, and any other value hides it.
                if (lottie.isPremium == 0) {
                    (requireView().findViewById<View>(com.alvovan.adbanao.R.id.animationView1) as LottieAnimationView).visibility =
                        View.VISIBLE
                } else {
                    (requireView().findViewById<View>(com.alvovan.adbanao.R.id.animationView1) as LottieAnimationView).visibility =
                        View.GONE
                }
            }
        }
        (requireView().findViewById<View>(com.alvovan.adbanao.R.id.cvViewPagerImage) as CardView).setOnClickListener(
            LottieOpenClickListener(
                arguments,
                this
            )
        )
    }

    /**
     * For a name like "Roboto", the URL is fontBaseUrl + "Roboto.ttf" and the file is saved as
     * Roboto.ttf in the app cache directory. A null name becomes the text "null" in both places.
     */
    fun downloadFont(fontFile: String?) {
        var fontFile = fontFile
        val url = ApiClient.fontBaseUrl + fontFile + ".ttf"
        val dir = requireContext().cacheDir
        fontFile = "$fontFile.ttf"
        FileDownloader.downloadFile(url, dir?.path, fontFile,
            object : FileDownloadListener {
                // The result is posted with runOnUiThread, so the UI work runs on the main thread;
                // if the fragment has no activity by then, nothing is posted.
                override fun onDownloaded(file: File?) {
                    Log.e("LottieVideoMacker", "onDownloadFont " + file?.path)
                    activity?.runOnUiThread(LottieFontLoader(this@ImagePreviewFragment))
                }

                override fun onError(e: IOException) {
                    activity?.runOnUiThread(VideoFailureRunnable(this@ImagePreviewFragment, e))
                }
            })
    }

    /**
     * The cache key "video_maker_" plus the id lets Lottie reuse a composition it already loaded
     * for the same id. The listener gets the composition only when loading succeeds.
     */
    fun loadLottieVideo(context: Context, lottie: LottieVideoModel) {
        com.airbnb.lottie.LottieCompositionFactory.fromUrl(
            context,
            lottie.lottieUrl, "video_maker_" + lottie.id
        )
            .addListener(LottieSetupTask(this))
    }

    companion object {
        /**
         * Any of the three values may be null; they are stored as they are, and onViewCreated
         * reads them back.
         */
        fun newInstance(
            p: SortTemplateModel?, from: String?,
            lottieVideoModel: LottieVideoModel?,
        ): ImagePreviewFragment {
            val fragment: ImagePreviewFragment = ImagePreviewFragment()
            val args = Bundle()
            args.putParcelable("template", p)
            args.putString("from", from)
            args.putParcelable("lottie", lottieVideoModel)
            fragment.setArguments(args)
            return fragment
        }
    }
}

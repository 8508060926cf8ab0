/*
 * Previews a slide show built from image paths and a transition passed in arguments, with optional
 * audio and caption, and wires share buttons. The dialog is the StickerHost for a MoviePresenter.
 * onViewCreated binds the presenter, builds the show from "slide_show_preview_images" and the
 * Gson-decoded "transition", and sets music when "audio" is present. The presenter reaches the
 * rendering surface through getGLView, which needs the inflated view. Each share, close and title
 * view gets a click listener built with this dialog.
 */
package app.ui.dialog

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.TransitionItem
import com.google.gson.Gson
import com.hw.photomovie.render.GLTextureView
import app.movie.MoviePresenter
import app.movie.StickerHost
import app.util2.AppUtils

/**
 * Full-screen dialog that previews a slide show and offers sharing options.
 */
class SlideShowDialog : DialogFragment(),StickerHost {
    @JvmField var listener:ShareListener ?=null

    /**
     * Looks the view up on every call. requireView throws if it is called before the view exists
     * or after it is destroyed.
     */
    override fun getGLView(): GLTextureView {
        return requireView().findViewById(R.id.glTxtreViewSlideshow)
    }

    private var slideImages: ArrayList<String?> = ArrayList()
    private val presenter:MoviePresenter = MoviePresenter()
    private lateinit var transitionItem: TransitionItem

    interface ShareListener {
        fun onShare(link:String)
        fun onClose()
    }

    companion object {
        private const val DEFAULT_THEME = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is created, for the translucent no-title
        // theme to apply to its window.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Translucent_NoTitleBar)
    }

    private val gson = Gson()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return layoutInflater.inflate(com.adbanao.R.layout.download_slide_show_dialog, container, false)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Widens the window to fill the screen and clears its background on each resume. The
     * attributes are written back with setAttributes so the new width and height take effect.
     */
    override fun onResume() {
        (dialog!!.window)!!.attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        (dialog!!.window)!!.attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        (dialog!!.window)!!.setAttributes(
            (dialog!!.window)!!.attributes
        )
        dialog!!.window?.let { AppUtils.setWindowBackground(Color.TRANSPARENT, it) }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter is bound before any slides or music are handed to it, and the view already
        // exists at this point, so getGLView can resolve.
        presenter.bindView(this)
        // The image list argument is required, and a missing key throws through the !!. Images are
        // appended to slideImages, which keeps any earlier entries.
        slideImages.addAll(arguments?.getStringArrayList("slide_show_preview_images")!!)
         // "transition" holds TransitionItem JSON decoded with the dialog's Gson instance.
         transitionItem = gson.fromJson(arguments?.getString("transition"), TransitionItem::class.java)
        presenter.buildSlideShow(slideImages,transitionItem)

        if (arguments?.containsKey("audio") == true) {
            val audioPath = arguments?.getString("audio")
            presenter.setMusic(audioPath, !arguments?.getString("audio")!!.contains("http"))
        }
        val caption = arguments?.getString("caption")
        // Caption views are shown only for a non-null, non-empty caption. An empty string hides
        // both the row and its copy icon, but the text is still set.
        view.findViewById<View>(R.id.linearSlideShowCaption).visibility = if (caption != null && caption != "") View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.imgSlideShowCaption).visibility = if (caption != null && caption != "") View.VISIBLE else View.GONE
        view.findViewById<TextView>(R.id.txtSlideShowCaption).text = caption
        // The copy listener receives the caption as read, which may be null.
        view.findViewById<View>(R.id.imgSlideShowCaption).setOnClickListener(CaptionCopyListener(this, caption))
        view.findViewById<View>(R.id.imageWatsapp).setOnClickListener(
            WhatsappReasonClickListener(this)
        )

        view.findViewById<View>(R.id.imageFacebook).setOnClickListener(
            FacebookShareClickListener(this)
        )
        view.findViewById<View>(R.id.imageInstagram).setOnClickListener(
            InstagramShareClickListener(this)
        )
        view.findViewById<View>(R.id.imageTwitter).setOnClickListener(TwitterShareClickListener(this))
        view.findViewById<View>(R.id.imageOther).setOnClickListener(OtherReasonClickListener(this))
        view.findViewById<View>(R.id.closeButton).setOnClickListener(ConfirmReasonClickListener(this))
        view.findViewById<View>(R.id.titleTextView).setOnClickListener(DownloadReasonClickListener(this))

    }

    override fun onVideoReady(
        videoPreview: String?,
        txtTitle: String?,
        isShowVideo: Boolean?,
        caption: String?
    ) {
    }


}

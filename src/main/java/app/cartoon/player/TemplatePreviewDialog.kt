/*
 * Full-screen dialog that previews a cartoon template before it is applied. onViewCreated reads
 * the arguments (credits, preview media, caption, aspect_ratio, is_video). It decides between a
 * single caption and a fetched list of caption templates, decides whether the last-frame picker is
 * offered, starts fetchFrames(1) and wires the click listeners. fetchFrames checks connectivity
 * and then asks for a Firebase ID token through TemplateSaveListener. showLastFrames builds the
 * horizontal frame list on its first successful call and only refreshes it afterwards. The public
 * fields are state shared with the helper listener classes. saveSelectedFrame writes
 * story_lottie_id, which showLastFrames reads back to preselect a frame.
 */
package app.cartoon.player

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth

import app.ui.dialog.CommonDialog
import app.lottie.adapter.VideoListAdapter
import app.util.DeepLinkHandler
import app.util.saveString

class TemplatePreviewDialog : DialogFragment() {

    /**
     * Host callback of type PreviewListener; nothing in this class calls it.
     */
    @JvmField
    var listener: PreviewListener? = null
    /**
     * Stays null until showLastFrames builds it. Its nullness decides whether that method builds
     * the list or only refreshes it, and it stays null if the context was gone at build time.
     */
    var frameAdapter: VideoListAdapter? = null
    /**
     * Never written in this class; the parameter of saveSelectedFrame has the same name and
     * shadows it there.
     */
    @JvmField
    var selectedFrame: LottieVideoModel? = null
    /**
     * True when the stored story_lottie_id matches a frame in the list passed to the building call
     * of showLastFrames.
     */
    @JvmField
    var hasFrame = false
    /**
     * Written by CaptionCopyListener and TemplateCopyAction when a caption is copied.
     */
    @JvmField
    var copiedCaption: String? = null
    /**
     * Defaults to true and is replaced in onViewCreated whenever aspect_ratio is present.
     * saveSelectedFrame persists nothing while it is false.
     */
    @JvmField
    var outroAnimationSelected = true
    /**
     * Stays empty unless a video has a square or qualifying portrait aspect ratio.
     */
    @JvmField
    var lastFrameCode = ""
    /**
     * Starts at 1, the same page onViewCreated requests with fetchFrames(1); nothing in this class
     * changes it.
     */
    var pageIndex = 1

    // Shows the fetched last frames, or refreshes them once the adapter exists
    fun showLastFrames(frames: List<LottieVideoModel>) {
        // Copying to a local val lets the else branch use the adapter as non-null.
        val adapter = frameAdapter
        if (adapter == null) {
            // getInt falls back to 0 when no id is stored, so hasFrame is true only if some frame
            // has that id.
            hasFrame = frames.firstOrNull {
                it.id == AppController.getInstance().appContext
                    .getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                    .getInt("story_lottie_id", 0)
            } != null

            // The pagination listener gets both this layout manager and the dialog, and is
            // attached only after the adapter is set and the list is scrolled.
            val layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val scrollListener = PaginationScrollListener(layoutManager, this)
            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).layoutManager = layoutManager

            // Only a stored value of -1 is replaced. On that path frames must be non-empty, or
            // frames[0] throws.
            var currentFrameId = AppController.getInstance().appContext
                .getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .getInt("story_lottie_id", 0)
            // no stored frame: fall back to the first one
            if (currentFrameId == -1) {
                currentFrameId = frames[0].id
            }
            Log.e("TemplatePreviewDialog", "currentFrameId $currentFrameId")

            // The item height passed to the adapter is the list's layout height minus _24sdp. For
            // example, a 300px list with a 24px offset gives 276px.
            frameAdapter = if (context != null) {
                VideoListAdapter(
                    requireActivity(),
                    frames,
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).layoutParams.height
                            - requireContext().resources.getDimensionPixelOffset(R.dimen._24sdp),
                    currentFrameId,
                    SelectLottieAction(this)
                )
            } else null
            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).adapter = frameAdapter

            // indexOfFirst returns -1 when no id matches, and coerceAtLeast turns that into 0. For
            // ids [5, 8, 9], id 8 scrolls to position 1, while id 3 gives -1 and so position 0.
            val position = frames.indexOfFirst { it.id == currentFrameId }.coerceAtLeast(0)
            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).scrollToPosition(position)
            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).addOnScrollListener(scrollListener)
        } else {
            // Later calls do not hand the new frames to the adapter; they only ask it to redraw.
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.cartoon_template_preview_dialog, container, false)
    }

    override fun onResume() {
        // On every resume the window is stretched to full screen and its background made
        // transparent, so only the inflated layout is drawn. The !! operators throw if no dialog
        // or window exists.
        val params: WindowManager.LayoutParams = dialog!!.window!!.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialog!!.window!!.attributes = params
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // getInt gives 0 for a missing key; with no arguments bundle at all, the text reads "null
        // Credits".
        requireView().findViewById<TextView>(R.id.noOfCreditTextView).text = "${arguments?.getInt("deductible_credits")} Credits"

        Glide.with(requireView().findViewById<ImageView>(R.id.imageViewCartoon).context).load(arguments?.getString("cartoon_video"))
            .into(requireView().findViewById<ImageView>(R.id.imageViewCartoon))


        // Free and custom_plan users get the single-caption views and no template request.
        // Everyone else asks for a non-refreshed ID token and lets TemplatesLoadListener handle
        // it; no request is made when nobody is signed in.
        val subscribe = DeepLinkHandler.subscribePlan
        if (subscribe?.membershipType == "free" || subscribe?.userPlan == "custom_plan") {
            requireView().findViewById<RecyclerView>(R.id.recyclerCaption).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtCaptionTemplateLable).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = View.VISIBLE

        } else {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                TemplatesLoadListener(this@TemplatePreviewDialog)
            )
        }

        // These lines run after the plan branch and override its visibility choices. An empty or
        // missing caption hides linear_caption and txtHashtagLable even for free users.
        val caption = arguments?.getString("caption")
        requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = if (caption != null && caption != "") View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = if (caption != null && caption != "") View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.copyImageView).visibility = if (caption != null && caption != "") View.VISIBLE else View.GONE
        requireView().findViewById<TextView>(R.id.captionTextView).text = caption

        // The listener captures the caption now, so the value copied is the argument as shown,
        // even if it is null.
        requireView().findViewById<ImageView>(R.id.copyImageView).setOnClickListener(CaptionCopyListener(this@TemplatePreviewDialog, caption))

        // Everything below, including the download, close and share listeners, is wired only when
        // the arguments contain aspect_ratio.
        if (arguments != null && requireArguments().containsKey("aspect_ratio")) {
            val aspectRatio = requireArguments().getString("aspect_ratio")?.split(":")
            // for videos the last frame is offered only for about 9:16 or square aspect ratios
            if (requireArguments().getBoolean("is_video", false)) {
                // "9:16" gives 0.5625, inside 0.53..0.60, so it qualifies. "1:1" qualifies through
                // the equality check. "16:9" gives about 1.78 and falls through to hide the
                // picker.
                if ((aspectRatio!![0].toDouble() / aspectRatio[1].toDouble() in 0.53..0.60)
                    || aspectRatio[0].toDouble() == aspectRatio[1].toDouble()
                ) {


                    // Equal sides give "123"; the qualifying portrait case gives "110".
                    lastFrameCode = if (aspectRatio[0].toDouble() == aspectRatio[1].toDouble()) "123" else "110"
                    requireView().findViewById<RelativeLayout>(R.id.relativeLastFrame).visibility = View.VISIBLE

                    // The first page of frames is requested before the outro preference is read.
                    fetchFrames(1)
                    // A stored preference value wins. Without one, free members start with the
                    // outro off and all other plans start with it on.
                    val outroContains =
                        if (DeepLinkHandler.subscribePlan?.membershipType == "free") AppController.getInstance().appContext
                            .getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                            .getBoolean("is_outro_animation_selected", false)
                        else AppController.getInstance().appContext
                            .getSharedPreferences(AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                            .getBoolean("is_outro_animation_selected", true)

                    outroAnimationSelected = outroContains

                } else {
                    // For a video with any other ratio, the picker is hidden and no outro is
                    // saved.
                    requireView().findViewById<RelativeLayout>(R.id.relativeLastFrame).visibility = View.GONE
                    outroAnimationSelected = false
                }
            } else {
                // A non-video never offers the last frame.
                requireView().findViewById<RelativeLayout>(R.id.relativeLastFrame).visibility = View.GONE
                outroAnimationSelected = false
            }


            requireView().findViewById<LinearLayout>(R.id.checkLastFrame).setOnClickListener(LastFrameToggleListener(this@TemplatePreviewDialog))


            // reflect the outro selection on cbLastFrame
            if (outroAnimationSelected) {
                requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_selected_waternark)
                requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE


            } else {
                requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_unselected_watermark)
                // While unchecked, free members still see the frame list; other plans see it only
                // when the outro is selected.
                if (DeepLinkHandler.subscribePlan?.membershipType == "free") {
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.GONE
                }
            }
            // The download, close and share buttons all receive this dialog so they can read its
            // shared fields.
            requireView().findViewById<LinearLayout>(R.id.titleTextView).setOnClickListener(DownloadClickListener(this@TemplatePreviewDialog))
            requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener(CancelClickListener(this))
            requireView().findViewById<ImageView>(R.id.imageWatsapp).setOnClickListener(WhatsappShareClickListener(this))
            requireView().findViewById<ImageView>(R.id.imageFacebook).setOnClickListener(FacebookShareClickListener(this))
            requireView().findViewById<ImageView>(R.id.imageInstagram).setOnClickListener(InstagramShareClickListener(this))
            requireView().findViewById<ImageView>(R.id.imageTwitter).setOnClickListener(TwitterShareClickListener(this))
            requireView().findViewById<ImageView>(R.id.imageOther).setOnClickListener(OtherShareClickListener(this))
        }
    }

    // Shows the go-premium dialog
    fun showPremiumDialog() {
        val title = getString(R.string.go_premium)
        val description = getString(R.string.this_future_is_only_available_to_premium)
        val positiveButtonTitle = getString(R.string.buy_now)
        val negativeButtonTitle = getString(R.string.cancel)
        val dialogImage = R.drawable.ic_premium_image
        // CommonDialog takes its image, texts and button titles from these argument keys. Only the
        // positive button acts, by opening the pro page.
        val commonDialogFragment = CommonDialog().apply {
            arguments = Bundle().apply {
                putInt("dialogImage", dialogImage)
                putString("title", title)
                putString("description", description)
                putString("positiveButtonTitle", positiveButtonTitle)
                putString("negativeButtonTitle", negativeButtonTitle)
            }

            listener = object : CommonDialog.CommonDialogListener {
                override fun onPositiveClick() {
                    DeepLinkHandler.openProPage(this@TemplatePreviewDialog.requireContext())
                }

                override fun onNegativeClick() = Unit
            }
        }

        // Showing the dialog on childFragmentManager ties it to this dialog's lifecycle.
        commonDialogFragment.show(childFragmentManager, "PremiumDialog")
    }

    fun fetchFrames(index: Int) {
        // check network connectivity
        val networkInfo = context?.let {
            // A missing context counts as offline.
            val connectivityManager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // On API 23 and later, the active network must offer Wi-Fi, cellular or Ethernet
            // transport. Older versions rely on activeNetworkInfo.isConnected.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.let { networkCapabilities ->
                        return@let networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(
                            NetworkCapabilities.TRANSPORT_CELLULAR
                        ) ||
                                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                    } ?: false
            } else {
                return@let connectivityManager.activeNetworkInfo?.isConnected ?: false
            }
        } ?: false
        // Online, the loader is shown and TemplateSaveListener receives the page index with the
        // token. Offline, the loader is hidden, a toast is shown and no page is requested.
        if (networkInfo) {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(TemplateSaveListener(this@TemplatePreviewDialog, index))
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            Toast.makeText(context, getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }

    fun saveSelectedFrame(selectedFrame: LottieVideoModel?) {
        // Nothing is written when the outro is off or no frame is given, so the previously stored
        // frame stays.
        if (outroAnimationSelected && selectedFrame != null) {
            // The URL goes through saveString, while the id goes into the app_name preferences
            // that showLastFrames reads; apply() writes asynchronously.
            saveString("story_lottie_url", selectedFrame.lottieUrl)
            val appContext = AppController.getInstance().appContext
            appContext.getSharedPreferences(appContext.getString(R.string.app_name), Context.MODE_PRIVATE)
                .edit().putInt("story_lottie_id", selectedFrame.id).apply()
        }
    }


    /**
     * Host callbacks; no code in this class calls either method.
     */
    interface PreviewListener {
        fun onCancel()
        fun onApply(frameCode: String, outroAnimationSelected: Boolean, caption: String?)
    }
}

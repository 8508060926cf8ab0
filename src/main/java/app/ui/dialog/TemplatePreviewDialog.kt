/*
 * Shows a full-screen, translucent preview of a rendered template and connects its save, share,
 * watermark, caption, credit and outro-frame controls. onViewCreated reads the fragment arguments
 * and the subscription plan held by DeepLinkHandler to decide which sections are visible. It then
 * attaches click listeners, and each of them receives this fragment. The caller must set bitmap or
 * drawable before the view is created, because they are read only there. setupFrameList and
 * saveSelectedFrame share the "story_lottie_id" and "is_outro_animation_selected" entries in the
 * SharedPreferences file named after the app, so a frame saved in one session is selected again in
 * the next.
 */
package app.ui.dialog

import android.content.Context
import android.graphics.Bitmap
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.lottie.adapter.VideoListAdapter
import app.util.DeepLinkHandler
import app.util.saveString
import com.alvovan.adbanao.R
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.firebase.auth.FirebaseAuth

/**
 * Template Preview Dialog
 * Allows users to download templates with different formats (image/PDF/Instagram Grid)
 * and choose to include watermark or not.
 */
class TemplatePreviewDialog : DialogFragment() {

    /**
     * Host callback for save and confirm events; this class never calls it directly, and the
     * helper listeners receive the whole fragment instead.
     */
    @JvmField var listener: PreviewListener? = null
    /**
     * Shown in the preview only when "is_hide_watermark" is false; if it is still null at view
     * creation, the image stays empty.
     */
    @JvmField var bitmap: Bitmap? = null
    /**
     * Shown and played instead of bitmap when "is_hide_watermark" is true; it is not played if it
     * is null at view creation.
     */
    var drawable: LottieDrawable? = null

    // State variables
    @JvmField var isEnabled = true
    @JvmField var isDownloading = false
    @JvmField var selectedTag: String? = null

    /**
     * Whether an outro frame is selected. onViewCreated decides it first, setupFrameList decides
     * it again, and saveSelectedFrame persists nothing while it is false.
     */
    @JvmField var isOutroAnimationChecked = false
    /**
     * Stays null until the first setupFrameList call builds it; from then on, a non-null value
     * makes later calls only refresh the list.
     */
    var frameAdapter: VideoListAdapter? = null
    var columnCount = 1
    /**
     * Empty unless onViewCreated matches a supported video ratio; then it holds "110", "123" or
     * "168".
     */
    @JvmField var aspectRatioCode = ""
    /**
     * Set by setupFrameList, where a local val with the same name shadows it, which is why the
     * assignment there is written as this.selectedFrame.
     */
    @JvmField var selectedFrame: LottieVideoModel? = null
    /**
     * Stays 1 unless the "deductible_credits" argument is greater than 1.
     */
    var credits = 1
    /**
     * True only when the stored frame id matches a frame in the list passed to setupFrameList.
     */
    @JvmField var hasSelectedFrame = false

    companion object {
        const val DEFAULT_LAYOUT_TYPE = 0
    }

    /**
     * Contract the host implements to receive the download options chosen in the dialog and the
     * close confirmation.
     */
    interface PreviewListener {
        fun onSave(
            format: String,
            showWatermark: Boolean,
            enableInstagramGrid: Boolean,
            tags: String,
            instagramGridLayout: Boolean
        )

        fun onConfirm()
    }

    /**
     * Builds the horizontal outro-frame list on the first call. It picks the current frame from
     * the stored id and the plan, then scrolls to that frame. Later calls only notify the existing
     * adapter, so a different frameList passed then reaches only the log line. The fragment view
     * must already exist, because every branch of the first call uses requireView.
     */
    fun setupFrameList(frameList: List<LottieVideoModel>) {

        Log.e("TemplatePreviewDialog", "last framelist ${frameList.size} ${frameAdapter != null} ${isOutroAnimationChecked} ")
        if (frameAdapter == null) {

            val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            // Built before the adapter but attached last, after the initial scroll, so the
            // scrollToPosition call below runs before this listener is added.
            val velocity =
                EndlessScrollHandler(linearLayoutManager, this)


            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).layoutManager = linearLayoutManager


            val sharedPreferences = AppController.getInstance().appContext.getSharedPreferences(
                AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
            )
            // Returns 0 when nothing was ever saved; setupFrameList treats both 0 and -1 as "no
            // frame chosen".
            val lastframeId = sharedPreferences.getInt("story_lottie_id", 0)
            val selectedFrame = frameList.find { it.id == lastframeId }
            hasSelectedFrame = selectedFrame != null
            // Traced: stored -1 becomes the first frame's id; stored 0 stays 0 unless the plan is
            // premium; any other id is kept even if it is missing from the list. The frameList[0]
            // lookups need a non-empty list.
            var currentFrameId = if (lastframeId == -1) frameList[0].id  else lastframeId
            if (currentFrameId == 0) {
                val membershipType = DeepLinkHandler.subscribePlan?.membershipType
                if (membershipType != null && membershipType == "premium") {
                    currentFrameId = frameList[0].id
                }
            }
            Log.e("TemplatePreviewDialog", "currentFrameId ${currentFrameId} $lastframeId")
            // With stored id 42 missing from the list, this.selectedFrame falls back to
            // frameList[0], while currentFrameId stays 42 for the adapter and for the scroll
            // lookup.
            if(currentFrameId != 0  && currentFrameId != -1){

                this.selectedFrame = selectedFrame ?: frameList[0]

            }
            isOutroAnimationChecked = currentFrameId != 0  && currentFrameId != -1
            val membershipType = DeepLinkHandler.subscribePlan?.membershipType
            // A stored toggle always wins. Without one, the free plan defaults to unchecked and
            // every other plan, including no plan at all, defaults to checked.
            if (membershipType != null && membershipType == "free") {
                isOutroAnimationChecked = AppController.getInstance().appContext.getSharedPreferences(
                    AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                ).getBoolean("is_outro_animation_selected", false)

            } else {

                isOutroAnimationChecked  = AppController.getInstance().appContext.getSharedPreferences(
                    AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                ).getBoolean("is_outro_animation_selected", true)

            }
            Log.e("TemplatePreviewDialog", "last frame ${isOutroAnimationChecked}")


            // Free users see the frame list even while the toggle is off; other plans hide the
            // list until the toggle is turned on.
            if (isOutroAnimationChecked){
                requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_selected_waternark)
                requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE
            }else{
                requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_unselected_watermark)
                val membershipType = DeepLinkHandler.subscribePlan?.membershipType
                if (membershipType != null && membershipType == "free") {
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.GONE
                }
            }
            // Each item gets the list's layout height minus the _24sdp dimension. If the fragment
            // is detached, the adapter is left null, so the next call builds everything again.
            frameAdapter = if (context != null){
                VideoListAdapter( requireActivity(), frameList,
                    requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).layoutParams.height -    requireContext().resources.getDimensionPixelOffset(
                        R.dimen._24sdp
                    ),currentFrameId,
                    FrameSelectListener(this)
                )
            }else{
                null
            }



            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).adapter = frameAdapter

            // Scroll to retained position
            val index = frameList.indexOfFirst {
                it.id == currentFrameId
            }.coerceAtLeast(0)

            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).scrollToPosition(index)

            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).addOnScrollListener(velocity)
        } else {
            frameAdapter?.notifyDataSetChanged()
        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The translucent no-title theme lets the window made full size in onResume show the
        // layout over the screen behind it.
        setStyle(
            STYLE_NORMAL,
            android.R.style.Theme_Translucent_NoTitleBar
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return layoutInflater.inflate(R.layout.dialog_template_preview, container, false)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Sets full-width, full-height and transparent attributes on every resume. The !! operators
     * require that the fragment is shown as a dialog with a window.
     */
    override fun onResume() {
        val window = dialog!!.window
        val params: WindowManager.LayoutParams = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        super.onResume()
    }


    /**
     * Arguments drive everything here: the aspect ratio and video flag decide whether the outro
     * section shows, and credits, caption, membership type and the watermark flag decide the rest.
     * If arguments are null, none of the click listeners are attached.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val aspectRatio = this.arguments?.containsKey("aspect_ratio") == true
        if (aspectRatio) {
            // Expects "width:height". Traced: "9:16" gives 0.5625 and code "110", "1:1" gives
            // "123", "16:9" gives 1.78 and "168", while "4:5" gives 0.8 and hides the outro
            // section. Any non-video hides it too.
            val ratio = arguments?.getString("aspect_ratio")?.split(":")

            val isVideo = arguments?.getBoolean("is_video",false) == true

            if(isVideo && (

                (ratio!![0].toDouble()/ratio[1].toDouble()) in 0.53..0.60 || (ratio[0].toDouble() == ratio[1].toDouble()) || ( ratio[0].toDouble()/ratio[1].toDouble() in 1.6..1.8))


            ){
                aspectRatioCode = if((ratio[0].toDouble()/ratio[1].toDouble()) in 0.53..0.60){
                    "110"
                }else if(ratio[0].toDouble() == ratio[1].toDouble()){
                    "123"
                }else{
                    "168"
                }
                requireView().findViewById<RelativeLayout>(R.id.relativeLastFrame).visibility = View.VISIBLE
                // Starts a token request with filter id 1 when the device is online; otherwise it
                // hides the loader and shows a toast.
                refreshTokenIfOnline(1)
                val membershipType = DeepLinkHandler.subscribePlan?.membershipType
                if (membershipType != null && membershipType == "free") {
                    isOutroAnimationChecked = AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                    ).getBoolean("is_outro_animation_selected", false)
                } else {
                    isOutroAnimationChecked  = AppController.getInstance().appContext.getSharedPreferences(
                        AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
                    ).getBoolean("is_outro_animation_selected", true)

                }
            }else{
                requireView().findViewById<RelativeLayout>(R.id.relativeLastFrame).visibility = View.GONE
                isOutroAnimationChecked = false
            }

        }
        Log.e("TemplatePreviewDialog", "last framelist isOutroAnimationChecked ${isOutroAnimationChecked} ")
        // Uses the same checkbox and visibility rules as setupFrameList, so the screen is
        // consistent before the frame list arrives.
        if (isOutroAnimationChecked){
            requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_selected_waternark)
            requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE
        }else{
            requireView().findViewById<ImageView>(R.id.cbLastFrame).setImageResource(R.drawable.ic_unselected_watermark)
            val membershipType = DeepLinkHandler.subscribePlan?.membershipType
            if (membershipType != null && membershipType == "free") {
                requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RecyclerView>(R.id.recyclerLastFrame).visibility = View.GONE
            }
        }
        val membershipType = DeepLinkHandler.subscribePlan?.membershipType
        // A null membership type counts as not free here. Only plans that are neither free nor
        // "custom_plan" request a token for caption templates. The others hide the template list
        // and show the plain caption row instead.
        if (membershipType != "free" && DeepLinkHandler.subscribePlan?.userPlan != "custom_plan") {
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(MessageTemplateTokenListener(this))
        }else{
            requireView().findViewById<RecyclerView>(R.id.recyclerCaption).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtCaptionTemplateLable).visibility = View.GONE
            requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = View.VISIBLE
            requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = View.VISIBLE
        }

        // The layout listener receives this fragment and is registered on the container before the
        // animation starts.
        if (arguments?.getBoolean("is_hide_watermark",false) == true){
            requireView().findViewById<ImageView>(R.id.imageView).setImageDrawable(drawable)
            requireView().findViewById<RelativeLayout>(R.id.containerView).viewTreeObserver.addOnGlobalLayoutListener(
                LottieLayoutListener(this)
            )
            drawable?.playAnimation()
        }else{
            bitmap?.let {
                requireView().findViewById<ImageView>(R.id.imageView).setImageBitmap(it)
            }
        }
        requireView().findViewById<LinearLayout>(R.id.showPdfView).visibility = if (arguments?.getBoolean("show_pdf_option",false) == true) View.VISIBLE else View.GONE
        arguments?.let { bundle ->
            var noOfCredit = bundle.getInt("deductible_credits",1)
            // A value of 1, or a missing key, leaves the credit notice hidden and credits at its
            // default.
            if(noOfCredit > 1){
                credits = noOfCredit
                requireView().findViewById<TextView>(R.id.noOfCreditTextView).text = noOfCredit.toString()+" Credits"
                requireView().findViewById<TextView>(R.id.byUsingTextView).text = "By Using this ${if(arguments?.getBoolean("is_video",false) == true) "Video" else "Image"},"
                requireView().findViewById<ConstraintLayout>(R.id.numberOfCreditView).visibility = View.VISIBLE
            }

            val isInstagramProGrid = bundle.getBoolean("instagram_grid", false)

            // Instagram-grid output hides the credit label and the social share row, and relabels
            // the save action.
            if (isInstagramProGrid) {
                requireView().findViewById<TextView>(R.id.textViewCreditLable).visibility =
                    View.GONE

                requireView().findViewById<ConstraintLayout>(R.id.constraint_social).visibility =
                    View.GONE

                requireView().findViewById<TextView>(R.id.saveToGalleryTextView).text = "Cut for ElraTia"
            }


            requireView().findViewById<LinearLayout>(R.id.downloadImage).setOnClickListener(DownloadTypeClickListener(this))
            requireView().findViewById<LinearLayout>(R.id.downloadPdf).setOnClickListener(SocialHideClickListener(this))
            requireView().findViewById<LinearLayout>(R.id.checkLastFrame).setOnClickListener(OutroAnimationToggleListener(this))
            requireView().findViewById<LinearLayout>(R.id.linearWatermark).setOnClickListener(WatermarkToggleListener(this))

            // Runs after the plan check above, so a null or empty caption hides the caption row
            // and hashtag label even where the plan check showed them.
            val caption = arguments?.getString("caption")
            val isShowCaption = caption != null && caption != ""
            requireView().findViewById<LinearLayout>(R.id.linear_caption).visibility = if (isShowCaption) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.txtHashtagLable).visibility = if (isShowCaption) View.VISIBLE else View.GONE
            requireView().findViewById<ImageView>(R.id.copyImageView).visibility = if (isShowCaption) View.VISIBLE else View.GONE
            requireView().findViewById<TextView>(R.id.captionTextView).text = caption

            requireView().findViewById<ImageView>(R.id.copyImageView).setOnClickListener(CopyCaptionClickListener(this, caption ?: ""))
            // This uses the membership type passed in the arguments, not the one held by
            // DeepLinkHandler.
            arguments?.getString("membership_type")?.let { membershipType ->

                if (membershipType == "free") {
                    requireView().findViewById<RelativeLayout>(R.id.removeWatermarkView).visibility = View.VISIBLE
                    requireView().findViewById<ImageView>(R.id.checkBox3).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.addMyWatermarkTextView).visibility = View.GONE

                } else {
                    requireView().findViewById<RelativeLayout>(R.id.removeWatermarkView).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.checkBox3).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.addMyWatermarkTextView).visibility = View.VISIBLE
                }
            }
            // Runs after the membership branch, so a hidden-watermark preview never shows the
            // watermark option, whatever the plan.
            if (arguments?.getBoolean("is_hide_watermark",false) == true){

                requireView().findViewById<ImageView>(R.id.checkBox3).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.addMyWatermarkTextView).visibility = View.GONE

            }
            // Each share target gets its own listener class; all of them receive this fragment, so
            // they read its current fields when they are clicked.
            requireView().findViewById<ImageView>(R.id.imageWatsapp).setOnClickListener(
                WatermarkShareClickListener(this))

            requireView().findViewById<ImageView>(R.id.imageFacebook).setOnClickListener(FacebookShareClickListener2(this))
            requireView().findViewById<ImageView>(R.id.imageInstagram).setOnClickListener(InstagramShareClickListener2(this))
            requireView().findViewById<ImageView>(R.id.imageTwitter).setOnClickListener(WatermarkShareClickListener2(this))
            requireView().findViewById<ImageView>(R.id.imageOther).setOnClickListener(WatermarkClickListener(this))


            requireView().findViewById<ImageView>(R.id.closeButton).setOnClickListener(ConfirmClickListener(this))


            requireView().findViewById<RelativeLayout>(R.id.removeWatermarkView).setOnClickListener(ContextClickListener(this))


            requireView().findViewById<LinearLayout>(R.id.titleTextView).setOnClickListener(DownloadClickListener(this))
        }
    }

    /**
     * Shows a premium upsell with a CommonDialog built from a bundle of image, title, description
     * and button labels. Buy opens the pro page; cancel does nothing apart from what CommonDialog
     * does itself. It uses the child fragment manager, so the upsell belongs to this dialog.
     */
    fun showPremiumDialog() {
        val positiveText = getString(R.string.buy_now)
        val negativeText = getString(R.string.cancel)
        val title = getString(R.string.go_premium)
        val desc = getString(R.string.this_future_is_only_available_to_premium)

        val bundle = Bundle().apply {
            putInt("dialogImage", R.drawable.ic_premium_image)
            putString("title", title)
            putString("description", desc)
            putString("positiveButtonTitle", positiveText)
            putString("negativeButtonTitle", negativeText)
        }

        // Create and show the custom dialog
        val customDialog = CommonDialog().apply {
            arguments = bundle
            listener = object : CommonDialog.CommonDialogListener{
                override fun onPositiveClick() {

                    DeepLinkHandler.openProPage(this@TemplatePreviewDialog.requireContext())
                }

                override fun onNegativeClick() {

                }

            }
        }
        customDialog.show(childFragmentManager, "PremiumDialog")
    }

    /**
     * Online means that, on API 23 and later, the active network has a Wi-Fi, cellular or Ethernet
     * transport; on older versions the active network must report isConnected. A detached fragment
     * counts as offline.
     */
    fun refreshTokenIfOnline(filterId : Int) {
        val context = context
        val isOnline = if (context != null) {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
            } else {
                val activeNetworkInfo = connectivityManager.activeNetworkInfo
                activeNetworkInfo != null && activeNetworkInfo.isConnected
            }
        } else {
            false
        }
        if (isOnline) {
           requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.VISIBLE
            // The loader stays visible until the token listener reacts. If no user is signed in,
            // no request is made and nothing hides the loader here.
            FirebaseAuth.getInstance().getCurrentUser()?.getIdToken(false)?.addOnCompleteListener(
                ImagePreviewTokenListener(this,filterId)
            )
        } else {
            requireView().findViewById<LottieAnimationView>(R.id.loadingAnimation).visibility = View.GONE
            val txt = getString(R.string.no_internet_error)

            Toast.makeText(context, txt, Toast.LENGTH_SHORT).show()
        }
    }

  /**
   * Persists the frame only while the outro toggle is on and a frame is given. It stores the
   * Lottie URL through saveString and the id under "story_lottie_id", which setupFrameList reads
   * to preselect the frame next time.
   */
  fun saveSelectedFrame(selectedFrame : LottieVideoModel?){
      if(isOutroAnimationChecked){
          if(selectedFrame != null){
              saveString("story_lottie_url",selectedFrame.lottieUrl)
              val currentPosition = selectedFrame.id
              AppController.getInstance().appContext.getSharedPreferences(
                  AppController.getInstance().appContext.getString(R.string.app_name), Context.MODE_PRIVATE
              ).edit().putInt("story_lottie_id", currentPosition).apply()
          }

      }

  }

}

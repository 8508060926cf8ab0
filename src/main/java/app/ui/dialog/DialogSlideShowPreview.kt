/*
 * Shows a dialog with a horizontal strip of square preview slides, built in one of three modes:
 * plain images from imagePaths, one template drawn over each picked image, or one slide per
 * template from templates. onCreate copies the arguments into those fields, and onViewCreated
 * sizes the window, fixes slideSize and picks the matching render method. Each render method
 * clears linearSlides, inflates adapter_slide_show_preview once per item, rebuilds the dot row and
 * registers a scroll listener, so dots, slides and the backing list stay the same length. Picked
 * images are decoded on an IO coroutine, saved as PNGs in the cache dir and appended to
 * imagePaths, and runnables posted to the UI thread then show or dismiss progress. The Done button
 * passes imagePaths to callback and dismisses.
 */
package app.ui.dialog

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.contract.ActivityResultContracts
import androidx.cardview.widget.CardView
import androidx.fragment.app.DialogFragment

import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import app.util.getStringValue
import app.util.FileDownloadListener
import app.network.ApiClient
import app.glide.BrandKitProvider
import app.video.task.BitmapFromUriCoroutine
import app.video.task.ImageUtil
import app.sticker.StickerView
import app.sticker.AutofitTextView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.collage.template.download.FileDownloader

import java.io.File
import java.io.IOException

/**
 * The slide data sits in mutable public fields, so both callers and the helper runnables built
 * with this fragment can reach it. imagePaths is shared between the UI thread and the IO
 * coroutines that append to it.
 */
class DialogSlideShowPreview : DialogFragment() {
    /**
     * This is the single template drawn over every entry of imagePaths by renderTemplates. When no
     * "from" argument is present, a non-null value here makes onViewCreated choose that mode.
     */
    @JvmField var template: GetTemplatesModel? = null
    @JvmField
    var callback: SlideShowCallback? = null
    /**
     * Edge length in pixels of every square slide, set from the _270sdp dimension in
     * onViewCreated. All render methods unwrap it with !!, so they must run after onViewCreated
     * has set it.
     */
    var slideSize: Float? = null
    /**
     * Index of the slide whose dot is highlighted. NO_SELECTION is 0, which is also the index of
     * the first slide, and createSliderDots highlights that slide's dot.
     */
    @JvmField
    var selectedIndex: Int = NO_SELECTION
    /**
     * Dot views in slide order, rebuilt on every createSliderDots call. updateDotIndicator indexes
     * this list with child indices of linearSlides, so it needs at least as many entries as there
     * are slides.
     */
    private var sliderDots: java.util.ArrayList<ImageView>? = null
    /**
     * Local file paths of the images in the strip. The picker appends to this list and the close
     * button on each slide removes from it, and the same list object is passed to callback.
     */
    @JvmField
    var imagePaths: ArrayList<String> = arrayListOf()
    /**
     * Checked in onActivityResult. The buttons in onViewCreated launch imagePickerLauncher
     * instead, and those results go to loadSelectedImages rather than through that override.
     */
    val imagePickRequestCode: Int = 235
    /**
     * In "from" mode, renderTemplateList draws one slide per entry of this list, and the close
     * button on a slide removes its entry.
     */
    @JvmField
    var templates: ArrayList<GetTemplatesModel> = arrayListOf()
    /**
     * Holds the listener currently registered on the scroll view's tree observer, so the next
     * registration can remove it first.
     */
    private var scrollChangedListener: ViewTreeObserver.OnScrollChangedListener? = null

    /**
     * Every render method calls this after rebuilding. Without the removal, each re-render after a
     * slide is deleted would add one more listener to the same observer while the earlier ones
     * stayed active.
     */
    private fun setScrollListener(listener: ViewTreeObserver.OnScrollChangedListener) {
        val observer = requireView().findViewById<HorizontalScrollView>(R.id.scrollViewPreview)?.viewTreeObserver
        scrollChangedListener?.let { observer?.removeOnScrollChangedListener(it) }
        scrollChangedListener = listener
        observer?.addOnScrollChangedListener(listener)
    }

    companion object {
        const val NO_SELECTION = 0
    }

    /**
     * Replaces the dot row with i dots, each with 5 px side margins and the default drawable, then
     * switches dot 0 to the selected drawable. For example, i = 3 gives three dots with the first
     * one highlighted, and i = 0 just empties the row.
     */
    fun createSliderDots(i: Int) {
        sliderDots = ArrayList()
        requireView().findViewById<LinearLayout>(R.id.linearSliderDots)?.removeAllViews()
        for (i2 in 0 until i) {
            sliderDots?.add(ImageView(requireActivity()))
            val layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.setMargins(5, 0, 5, 0)
            val imageView = sliderDots?.get(i2)
            imageView?.layoutParams = layoutParams
            val imageView2 = sliderDots?.get(i2)
            imageView2?.setImageResource(R.drawable.default_carousel_dot)
            requireView().findViewById<LinearLayout>(R.id.linearSliderDots)?.addView(sliderDots!![i2])
            // Draws the dot row above its sibling views in the parent.
            requireView().findViewById<LinearLayout>(R.id.linearSliderDots)?.bringToFront()
        }
        val sliderDots2: ArrayList<ImageView>? = sliderDots
        // Highlighting only when the list is non-empty avoids get(0) throwing for a call with zero
        // dots.
        if (sliderDots2 != null && sliderDots2.isNotEmpty()) {
            val imageView3: ImageView? = sliderDots?.get(0)
            imageView3?.setImageResource(R.drawable.selected_carousel_dot)
        }
    }

    /**
     * Handles a result that arrives through the request-code path. Given RESULT_OK and the
     * matching code, it decodes either the single data URI or every clipData item, saves each
     * bitmap as a PNG in the cache dir and appends its path to imagePaths.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        try {
            // Other codes and a null intent are only logged.
            if (resultCode == Activity.RESULT_OK && requestCode == imagePickRequestCode && intent != null) {
                Log.e("DialogSlideShow", "Select Images  ")
                // Decoding and file writes run on Dispatchers.IO. The progress dialog is shown by
                // posting a runnable with runOnUiThread, because views may only be changed on the
                // main thread.
                CoroutineScope(Dispatchers.IO).launch {
                    val progressDialog = ProgressDialog2()
                    activity?.runOnUiThread(
                        ShowProgressDialogRunnable(
                            progressDialog,
                            this@DialogSlideShowPreview
                        )
                    )
                    // A multiple selection arrives in clipData with data left null, and a single
                    // pick arrives in data. When both are null, the coroutine returns at this
                    // point.
                    if (intent.data == null) {
                        val clipData = intent.clipData ?: return@launch
                        for (i3 in 0 until clipData.itemCount) {
                            val item = clipData.getItemAt(i3)
                            val bmp = BitmapFromUriCoroutine(requireContext(), item.uri)
                            if (bmp != null) {
                                // The timestamp plus the item index keeps file names distinct even
                                // when several items are saved within the same millisecond, for
                                // example <millis>_0.png and <millis>_1.png.
                                imagePaths.add(
                                    ImageUtil.saveBitmap(
                                        bmp, "${System.currentTimeMillis()}_$i3.png",
                                        requireContext().cacheDir.path
                                    ).path
                                )
                            }
                        }
                        // A multiple pick ends with DismissAndNavigateRunnable and a single pick
                        // ends with DismissAndOpenRunnable. Both are given the progress dialog and
                        // this fragment, and both run only after every path has been appended.
                        activity?.runOnUiThread(
                            DismissAndNavigateRunnable(
                                progressDialog,
                                this@DialogSlideShowPreview
                            )
                        )
                    } else {
                        // This branch is reached only when data is non-null, so the !! cannot fail
                        // here.
                        val bmp = BitmapFromUriCoroutine(requireContext(), intent.data!!)
                        if (bmp != null) {
                            imagePaths.add(
                                ImageUtil.saveBitmap(
                                    bmp, "${System.currentTimeMillis()}.png",
                                    requireContext().cacheDir.path
                                ).path
                            )
                        }
                        activity?.runOnUiThread(
                            DismissAndOpenRunnable(
                                progressDialog,
                                this@DialogSlideShowPreview
                            )
                        )
                    }
                }
            } else {
                Log.e("AdminShowCreateActivity", "not matching result code  ")
            }
        } catch (e: Exception) {
            Log.e("AdminShowCreateActivity", " Exception ${e.message}")
            Toast.makeText(requireContext(), "Something went wrong", Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Two argument layouts are accepted. With "from", only image_template_list is read; otherwise
     * image_path_list and template are read. A missing key leaves the field at its default, but a
     * null arguments bundle reaches the else branch, where the !! throws.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        if (arguments?.containsKey("from") == true) {
            if (arguments?.containsKey("image_template_list")!!) {
                templates = arguments?.getParcelableArrayList<GetTemplatesModel>("image_template_list")!!
            }
        } else {
            if (arguments?.containsKey("image_path_list")!!) {
                imagePaths = arguments?.getStringArrayList("image_path_list")!!
            }
            if (arguments?.containsKey("template")!!) {
                template = arguments?.getParcelable<GetTemplatesModel>("template")
            }
        }
    }

    override fun onCreateView(
        layoutInflater: LayoutInflater,
        viewGroup: ViewGroup?,
        bundle: Bundle?
    ): View {
        return layoutInflater.inflate(R.layout.dialog_slide_show_preview, viewGroup, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The render method is chosen in the same order onCreate uses to read arguments: "from" leads
     * to renderTemplateList, then a non-null template leads to renderTemplates, and otherwise
     * renderImagePaths runs. The button listeners are wired after the first render.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val layoutParams = WindowManager.LayoutParams()
        val window = dialog!!.window
        // ColorDrawable(0) is fully transparent, so only the inflated layout's own drawing is
        // visible rather than the default dialog window background.
        dialog!!.window!!.setBackgroundDrawable(ColorDrawable(0))
        layoutParams.copyFrom(window?.getAttributes())
        // Full screen width, height fitted to content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.setAttributes(layoutParams)
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        // This must come before any render call, since every slide and layer size is derived from
        // it.
        slideSize = resources.getDimension(R.dimen._270sdp)
        if (arguments?.containsKey("from") == true) {
            renderTemplateList()
        } else if (template != null) {
            renderTemplates()
        } else {
            renderImagePaths()
        }
        requireView().findViewById<TextView>(R.id.textViewDone)?.setOnClickListener {
            // Hands over the current list, including every image added or removed while the dialog
            // was open.
            callback?.onImagePathsSelected(imagePaths)
            dismiss()
        }
        requireView().findViewById<TextView>(R.id.textViewAddImage)?.setOnClickListener {
            imagePickerLauncher.launch("image/*")
        }
        requireView().findViewById<ImageView>(R.id.imageAdd)?.setOnClickListener {
            imagePickerLauncher.launch("image/*")
        }
    }

    /**
     * Registration happens in a property initializer, so it runs while the fragment is constructed
     * and before it is created, as the Activity Result API requires. An empty selection still
     * calls loadSelectedImages, which then adds nothing.
     */
    @JvmField
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents()
    ) { uriList ->
        uriList?.let { uris ->
            loadSelectedImages(uris)
        }
    }

    /**
     * Rebuilds the strip with one square image slide per path. Each image is loaded through Glide
     * at its original size, with the placeholder drawable shown both while loading and on failure.
     * The dots are then rebuilt and ScrollChangeListener2 is installed.
     */
    fun renderImagePaths() {
        requireView().findViewById<LinearLayout>(R.id.linearSlides).orientation = LinearLayout.HORIZONTAL
        requireView().findViewById<LinearLayout>(R.id.linearSlides).removeAllViews()
        val size = imagePaths.size
        // The range 0..size-1 is empty when size is 0, so an empty list gives no slides and no
        // dots.
        for (i in 0..size - 1) {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.adapter_slide_show_preview, requireView().findViewById<LinearLayout>(R.id.linearSlides), false
            )
            val imageSlider = inflate.findViewById<ImageView>(R.id.imageSlider)
            val rlMainLayout = inflate.findViewById<RelativeLayout>(R.id.rlMainLayout)
            val imgRemoveImage = inflate.findViewById<ImageView>(R.id.imgRemoveImage)
            // The image and its container are forced square at slideSize. For example, if _270sdp
            // resolves to 810.0 px, every side becomes 810.
            imageSlider.layoutParams.height = slideSize!!.toInt()
            imageSlider.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.height = slideSize!!.toInt()
            context?.let {
                Glide.with(it).load(imagePaths.get(i)).diskCacheStrategy(DiskCacheStrategy.ALL)
                    .override(Target.SIZE_ORIGINAL).error(R.drawable.placeholder).placeholder(R.drawable.placeholder).into(imageSlider)
            }
            // The index to remove is read from the slide's position among the children at click
            // time, not from the captured i. Because each re-render rebuilds all children in list
            // order, the two agree. callback is invoked before the removal takes place.
            imgRemoveImage.setOnClickListener {
                callback?.onImagePathsSelected(imagePaths)
                imagePaths.removeAt(requireView().findViewById<LinearLayout>(R.id.linearSlides).indexOfChild(inflate))
                renderImagePaths()
            }
            requireView().findViewById<LinearLayout>(R.id.linearSlides).addView(inflate)
        }
        requireView().findViewById<LinearLayout>(R.id.linearSliderDots).removeAllViews()
        createSliderDots(imagePaths.size)
        setScrollListener(ScrollChangeListener2(this))
    }

    /**
     * Builds one slide per entry of imagePaths, each drawing the same template. It sets a
     * background colour or image, then adds image layers and text layers positioned as fractions
     * of slideSize. Layers marked removeBackground or isBackgroundPhoto receive that slide's
     * picked image, so each slide is the same design filled with a different photo.
     */
    fun renderTemplates() {
        requireView().findViewById<LinearLayout>(R.id.linearSlides).orientation = LinearLayout.HORIZONTAL
        requireView().findViewById<LinearLayout>(R.id.linearSlides).removeAllViews()
        for (i in 0..imagePaths.size - 1) {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.adapter_slide_show_preview, requireView().findViewById<LinearLayout>(R.id.linearSlides), false
            )
            template!!.aspect_ratio!!.split(":")
            val cardView = inflate.findViewById<FrameLayout>(R.id.frameSlideShowTemplate)
            val itemViewParent = inflate.findViewById<FrameLayout>(R.id.backgroundItemView)
            val rlMainLayout = inflate.findViewById<RelativeLayout>(R.id.rlMainLayout)
            val ivBackground = inflate.findViewById<ImageView>(R.id.backgroundImageView)
            val imgRemoveImage = inflate.findViewById<ImageView>(R.id.imgRemoveImage)
            // The card, background image, wrapper and background-photo frame all share the
            // slideSize square, so fractional layer positions map to the same pixels in every
            // frame.
            cardView.layoutParams.height = slideSize!!.toInt()
            cardView.layoutParams.width = slideSize!!.toInt()
            ivBackground.layoutParams.height = slideSize!!.toInt()
            ivBackground.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.height = slideSize!!.toInt()
            itemViewParent.layoutParams.width = slideSize!!.toInt()
            itemViewParent.layoutParams.height = slideSize!!.toInt()
            template?.shocialMediaPack
            if (template?.background_type.equals("color")) {
                // background_color must be a decimal integer string, because Integer.valueOf
                // parses it. A value such as "-16777216" works; a non-numeric string throws
                // NumberFormatException.
                cardView.setBackgroundColor(Integer.valueOf(template?.background_color!!).toInt())
            } else {
                val backgroundImagePath = template?.background_image_path
                ivBackground.requestLayout()
                if (backgroundImagePath != null) {
                    context?.let {
                        Glide.with(it).load(backgroundImagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(Target.SIZE_ORIGINAL).into(ivBackground)
                    }
                }
            }
            val imagesList = template?.images
            if (imagesList != null) {
                for (imageModel in imagesList) {
                    // Layer geometry is stored as fractions of the slide edge. With slideSize 800,
                    // width 0.5 and positionX 0.25 give w = 400 and l = 200 pixels.
                    val w = imageModel.width * slideSize!!.toInt()
                    val h = imageModel.height * slideSize!!.toInt()
                    val l = imageModel.positionX * slideSize!!.toInt()
                    val t = imageModel.positionY * slideSize!!.toInt()
                    var brandDetails: UploadBrandDetailsModel? = null
                    // Brand details come from the user_obj JSON argument when is_crm_user is true,
                    // and from the stored UserData string otherwise. They are parsed again for
                    // every layer.
                    val otherUserObject = arguments?.getBoolean("is_crm_user", false)
                    if (otherUserObject == true) {
                        val userData2 = arguments?.getString("user_obj")
                        brandDetails = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    } else {
                        val userData = getStringValue("UserData")
                        brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    }
                    // Outside admin mode, Social Media layers are drawn from the model's own
                    // imagePath, with no URL.
                    if (imageModel.brand_element == "Social Media" && !requireArguments().getBoolean("is_open_for_admin", false)) {
                        imageModel.islayerLock
                        addStickerView(null, imageModel.imagePath, l.toFloat(), t.toFloat(), w.toFloat(), h.toFloat(), imageModel.opacity, imageModel.roation
                            , imageModel.strColor!!.toInt()
                            , imageModel.imageType == "SHAPE"
                            , imageModel.islayervisible, imageModel.brand_element, imageModel.extra_info,
                            imageModel.gradientImageColor, cardView)
                    } else {
                        val isOpenForAdmin = requireArguments().getBoolean("is_open_for_admin", false)
                        var imageURLTempPath = imageModel.image_url
                        var privateReplaceBgImagePath: String? = null
                        // Both flags send this slide's picked image, imagePaths[i], to the layer
                        // and clear the URL, so the template's own image for that layer is not
                        // used.
                        if (imageModel.removeBackground || imageModel.isBackgroundPhoto) {
                            privateReplaceBgImagePath = imagePaths.get(i)
                            imageURLTempPath = null
                        } else if (imageModel.brand_element != null && !isOpenForAdmin) {
                            imageURLTempPath = BrandKitProvider.getBrandElementValueFrom(
                                imageModel.brand_element!!, brandDetails!!)
                        }
                        // A layer with neither a URL nor a local path is skipped, so an unset
                        // brand element simply leaves that layer out.
                        if (!imageURLTempPath.isNullOrEmpty() || privateReplaceBgImagePath != null) {
                            imageModel.islayerLock
                            addStickerView(imageURLTempPath, privateReplaceBgImagePath, l.toFloat(),
                                t.toFloat(), w.toFloat(), h.toFloat(), imageModel.opacity, imageModel.roation, imageModel.strColor!!.
                                toInt(), imageModel.imageType == "SHAPE",
                                imageModel.islayervisible, imageModel.brand_element, imageModel.extra_info,
                                imageModel.gradientImageColor, if (imageModel.isBackgroundPhoto) itemViewParent else cardView)
                        }
                    }
                }
            }
            if (template?.text != null) {
                for (textModel in template?.text!!) {
                    val width = textModel.width * slideSize!!.toInt()
                    val height = textModel.height * slideSize!!.toInt()
                    val x = textModel.positionX * slideSize!!.toInt()
                    val y = textModel.positionY * slideSize!!.toInt()
                    var string = textModel.text
                    var adminPanelBrandDetails = arguments?.getBoolean("is_crm_user", false)
                    var brandDetails: UploadBrandDetailsModel? = null
                    if (adminPanelBrandDetails == true) {
                        val userData2 = arguments?.getString("user_obj")
                        brandDetails = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    } else {
                        val userData2 = getStringValue("UserData")
                        brandDetails = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    }
                    if (!textModel.text.isNullOrEmpty()) {
                        Log.d("data_counter_info", "Setting the text ${textModel}.text")
                        val brand_element2 = textModel.brand_element
                        // Outside admin mode, text tied to a brand element is replaced with the
                        // brand kit value. If that value is empty, the check below drops the layer
                        // rather than showing the template's own text.
                        if (brand_element2 != null && !requireArguments().getBoolean("is_open_for_admin", false)) {
                            string = BrandKitProvider.getBrandElementValueFrom(
                                brand_element2, brandDetails!!)
                        }
                        if (!string.isNullOrEmpty()) {
                            val autofitTextView = addTextView(string, x.toFloat(),
                                y.toFloat(),
                                width.toFloat(),
                                height.toFloat(), null, textModel.textColor!!.toInt(),
                                textModel.textAlph.toInt(),
                                textModel.roation, textModel.islayervisible, brand_element2,
                                textModel.style == "bold", textModel.isItalic, textModel.isunderline,
                                textModel.textBackground,
                                textModel.textAlignment,
                                textModel.letterSpacing, textModel.lineSpacing,
                                textModel.shadowColor, textModel.shadowProgress, cardView, textModel.gradientTextColor, textModel.gradientBgColor, textModel.borderColor, textModel.borderStroke
                            )
                            // Fonts are named by file name and resolved through the cache dir or a
                            // download in loadFont.
                            if (textModel.font != null) {
                                loadFont(textModel.font!!, autofitTextView)
                            }
                        }
                    }
                }
            }
            // Removing a picked image here also removes its slide, because renderTemplates builds
            // one slide per entry of imagePaths.
            imgRemoveImage.setOnClickListener {
                callback?.onImagePathsSelected(imagePaths)
                imagePaths.removeAt(requireView().findViewById<LinearLayout>(R.id.linearSlides).indexOfChild(inflate))
                renderTemplates()
            }
            requireView().findViewById<LinearLayout>(R.id.linearSlides).addView(inflate)
        }
        requireView().findViewById<LinearLayout>(R.id.linearSliderDots).removeAllViews()
        createSliderDots(imagePaths.size)
        setScrollListener(ScrollChangeListener(this))
    }

    /**
     * Adds a StickerView to layout. Width and height travel in StickerData's alignment and opacity
     * fields, the local path in fontName, the URL in fontStyle, the opacity in maxLines and the
     * colour in width, and setComponentInfoWithMargin receives them in that packing. Flags from
     * the template set the shape mode, mirroring and visibility.
     */
    fun addStickerView(
        imageUrl: String?,
        imagePath: String?,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        opacity: Int,
        rotation: Float,
        color: Int,
        isShape: Boolean,
        isVisible: Boolean,
        brandElement: String?,
        extraInfo: String?,
        gradientColors: List<Int>?,
        layout: FrameLayout
    ) {
        val newInfo = StickerData()
        newInfo.x = x
        newInfo.y = y
        newInfo.alignment = width.toInt()
        newInfo.opacity = height.toInt()
        newInfo.rotation = rotation
        newInfo.fontName = imagePath
        newInfo.text = null
        newInfo.backgroundPath = "STICKER"
        newInfo.text = "white"
        newInfo.maxLines = opacity
        newInfo.width = color
        newInfo.fontStyle = imageUrl
        newInfo.fontPath = "0,0"
        val stickerView = StickerView(getContext())
        stickerView.setShape(isShape)
        stickerView.setBorderVisibility(false)
        val size2 = slideSize?.toFloat()!!
        // View.width and View.height are the measured size, and they stay 0 until the container
        // has had a layout pass. The values passed on therefore depend on whether layout has
        // already happened.
        val itemViewParentWidth = layout.width.toFloat()
        val itemViewParentHeight = layout.height.toFloat()
        layout.width.toFloat()
        stickerView.mainWidth = itemViewParentWidth
        stickerView.mainHeight = itemViewParentHeight
        stickerView.setGradientWithoutApply(gradientColors?.toIntArray())
        stickerView.setComponentInfoWithMargin(newInfo)
        // Each sticker gets its own generated id because many stickers are added as siblings in
        // the same frame.
        stickerView.setId(View.generateViewId())
        layout.addView(stickerView)
        // Stickers carrying extra info are shown mirrored
        if (extraInfo != null) {
            stickerView.mainImage.setRotationY(-180.0f)
        }
        stickerView.savedPath = brandElement
        stickerView.setInteractive(false)
        // Visibility is applied to this sticker only, not to the shared container.
        stickerView.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        stickerView.setBorderVisibility(false)
    }

    /**
     * Works like renderTemplates, but builds one slide per template in templates and puts no
     * picked image into it. Each image layer keeps the template's own imagePath. In this mode
     * brand elements replace the image URL even in admin mode, while text still skips replacement
     * there. ScrollChangeListener3 drives the dots.
     */
    fun renderTemplateList() {
        requireView().findViewById<LinearLayout>(R.id.linearSlides).orientation = LinearLayout.HORIZONTAL
        requireView().findViewById<LinearLayout>(R.id.linearSlides).removeAllViews()
        for (i in 0..templates.size - 1) {
            val inflate = LayoutInflater.from(context).inflate(
                R.layout.adapter_slide_show_preview, requireView().findViewById<LinearLayout>(R.id.linearSlides), false
            )
            val cvSlideShowPreview = inflate.findViewById<CardView>(R.id.cvSlideShowPreview)
            templates.get(i).aspect_ratio!!.split(":")
            val cardView = inflate.findViewById<FrameLayout>(R.id.frameSlideShowTemplate)
            val etTemplateDescription = inflate.findViewById<FrameLayout>(R.id.backgroundItemView)
            val rlMainLayout = inflate.findViewById<RelativeLayout>(R.id.rlMainLayout)
            val ivBackground = inflate.findViewById<ImageView>(R.id.backgroundImageView)
            val imgRemoveImage = inflate.findViewById<ImageView>(R.id.imgRemoveImage)
            cardView.layoutParams.height = slideSize!!.toInt()
            cardView.layoutParams.width = slideSize!!.toInt()
            ivBackground.layoutParams.height = slideSize!!.toInt()
            ivBackground.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.width = slideSize!!.toInt()
            rlMainLayout.layoutParams.height = slideSize!!.toInt()
            etTemplateDescription.layoutParams.width = slideSize!!.toInt()
            etTemplateDescription.layoutParams.height = slideSize!!.toInt()
            templates.get(i).shocialMediaPack
            if (templates.get(i).background_type.equals("color")) {
                // Uses the same decimal-string rule as in renderTemplates: a non-numeric
                // background_color throws.
                cardView.setBackgroundColor(Integer.valueOf(templates.get(i).background_color!!)!!.toInt())
            } else {
                val backgroundImagePath = templates.get(i).background_image_path
                ivBackground.requestLayout()
                if (backgroundImagePath != null) {
                    context?.let {
                        Glide.with(it).load(backgroundImagePath)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .override(Target.SIZE_ORIGINAL).into(ivBackground)
                    }
                }

            }
            val imagesList = templates.get(i).images
            if (imagesList != null) {
                for (imageModel in imagesList) {
                    val w = imageModel.width * slideSize!!.toInt()
                    val h = imageModel.height * slideSize!!.toInt()
                    val l = imageModel.positionX * slideSize!!.toInt()
                    val t = imageModel.positionY * slideSize!!.toInt()
                    var brandDetails2: UploadBrandDetailsModel? = null
                    val otherUserObject = arguments?.getBoolean("is_crm_user", false)
                    // This follows the same is_crm_user rule as in renderTemplates and is parsed
                    // again for each layer.
                    if (otherUserObject == true) {
                        val userData2 = arguments?.getString("user_obj")
                        brandDetails2 = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    } else {
                        val userData = getStringValue("UserData")

                        brandDetails2 = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    }
                    if (imageModel.brand_element == "Social Media" && !requireArguments().getBoolean("is_open_for_admin", false)) {
                        imageModel.islayerLock
                        addStickerView(null, imageModel.imagePath, l.toFloat(), t.toFloat(), w.toFloat(), h.toFloat(), imageModel.opacity, imageModel.roation,
                            imageModel.strColor!!.toInt(), imageModel.imageType == "SHAPE",
                            imageModel.islayervisible, imageModel.brand_element,
                            imageModel.extra_info,
                            imageModel.gradientImageColor, cardView)
                    } else {
                        requireArguments().getBoolean("is_open_for_admin", false)
                        var imageURLTempPath = imageModel.image_url
                        // The template's stored imagePath is passed on even when the URL is also
                        // set. The layer is kept when either of the two is present.
                        var sold_image_url = imageModel.imagePath
                        if (imageModel.brand_element != null) {
                            imageURLTempPath = BrandKitProvider.getBrandElementValueFrom(
                                imageModel.brand_element!!, brandDetails2!!)
                        }
                        if (!imageURLTempPath.isNullOrEmpty() || sold_image_url != null) {
                            imageModel.islayerLock
                            addStickerView(
                                imageURLTempPath, sold_image_url, l.toFloat(),
                                t.toFloat(), w.toFloat(), h.toFloat(), imageModel.opacity,
                                imageModel.roation, imageModel.strColor!!.toInt(), imageModel.imageType == "SHAPE",
                                imageModel.islayervisible, imageModel.brand_element,
                                imageModel.extra_info,
                                imageModel.gradientImageColor,
                                if (imageModel.isBackgroundPhoto) etTemplateDescription else cardView
                            )
                        }
                    }
                }
            }
            if (templates.get(i).text != null) {
                for (textModel in templates.get(i).text!!) {
                    val width = textModel.width * slideSize!!.toInt()
                    val height = textModel.height * slideSize!!.toInt()
                    val x = textModel.positionX * slideSize!!.toInt()
                    val y = textModel.positionY * slideSize!!.toInt()
                    var string = textModel.text
                    var brandDetails2: UploadBrandDetailsModel? = null
                    val otherUserObject = arguments?.getBoolean("is_crm_user", false)
                    if (otherUserObject == true) {
                        val userData2 = arguments?.getString("user_obj")
                        brandDetails2 = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    } else {
                        val userData2 = getStringValue("UserData")
                        brandDetails2 = Gson().fromJson(userData2, UploadBrandDetailsModel::class.java)
                    }
                    if (!textModel.text.isNullOrEmpty()) {
                        Log.d("data_counter_info", "Setting the text ${textModel}.text")
                        val brand_element2 = textModel.brand_element
                        if (brand_element2 != null && !requireArguments().getBoolean("is_open_for_admin", false)) {
                            string = BrandKitProvider.getBrandElementValueFrom(
                                brand_element2, brandDetails2!!)
                        }
                        if (!string.isNullOrEmpty()) {
                            val autofitTextView = addTextView(string!!, x.toFloat(), y.toFloat(), width.toFloat(), height.toFloat(),
                                null, textModel.textColor!!.toInt(), textModel.textAlph.toInt(),
                                textModel.roation, textModel.islayervisible, brand_element2,
                                textModel.style == "bold", textModel.isItalic,
                                textModel.isunderline, textModel.textBackground, textModel.textAlignment,
                                textModel.letterSpacing, textModel.lineSpacing,
                                textModel.shadowColor, textModel.shadowProgress, cardView,
                                textModel.gradientTextColor, textModel.gradientBgColor,
                                textModel.borderColor, textModel.borderStroke
                            )
                            if (textModel.font != null) {
                                loadFont(textModel.font!!, autofitTextView)
                            }
                        }
                    }
                }
            }
            imgRemoveImage.setOnClickListener {
                callback?.onImagePathsSelected(imagePaths)
                // Removing a slide in this mode deletes the template at that position and redraws
                // from templates, which in turn sets the number of dots.
                templates.removeAt(requireView().findViewById<LinearLayout>(R.id.linearSlides).indexOfChild(inflate))
                renderTemplateList()
            }
            requireView().findViewById<LinearLayout>(R.id.linearSlides).addView(inflate)
        }
        requireView().findViewById<LinearLayout>(R.id.linearSliderDots).removeAllViews()
        createSliderDots(templates.size)
        setScrollListener(ScrollChangeListener3(this))
    }

    /**
     * Adds an AutofitTextView to cardView and returns it so loadFont can set its font. Position,
     * size, text, colour, alpha and rotation are packed into TextStyle as shadowDx/shadowDy,
     * strokeWidth/shadowRadius, alignment, shadowColor, opacity and letterSpacing, the layout that
     * setTextInfoWithMargin receives. Style flags and spacing are set on the view directly, and
     * border and gradient styling follow later.
     */
    fun addTextView(
        text: String?,
        x: Float,
        y: Float,
        width: Float,
        height: Float,
        fontFile: String?,
        textColor: Int,
        textAlpha: Int,
        rotation: Float,
        isVisible: Boolean,
        brandElement: String?,
        bold: Boolean,
        italic: Boolean,
        underline: Boolean,
        textBackground: Int,
        textAlignment: String?,
        letterSpacing: Float,
        lineSpacing: Float,
        shadowColor: Int?,
        shadowProgress: Int?,
        cardView: FrameLayout,
        gradientColors: List<Int>?,
        gradientBackgroundColors: List<Int>?,
        borderColor: Int?,
        borderStroke: Int?
    ): AutofitTextView {
        val newTextInfo = TextStyle()
        newTextInfo.shadowDx = x.toFloat()
        newTextInfo.shadowDy = y.toFloat()
        newTextInfo.strokeWidth = width.toInt()
        newTextInfo.shadowRadius = height.toInt()
        newTextInfo.alignment = text
        newTextInfo.fontFile = fontFile
        newTextInfo.shadowColor = textColor
        newTextInfo.opacity = textAlpha
        newTextInfo.padding = 5
        newTextInfo.underline = 0
        newTextInfo.angle = "0"
        newTextInfo.alpha = 255
        newTextInfo.letterSpacing = rotation
        newTextInfo.text = "C"
        val autofitTextView = AutofitTextView(getContext())
        cardView.addView(autofitTextView)
        autofitTextView.setBrandkitElement(brandElement)
        autofitTextView.setTextInfoWithMargin(newTextInfo)
        autofitTextView.setId(View.generateViewId())
        autofitTextView.setBorderVisibility(false)
        autofitTextView.setTextBold(bold)
        autofitTextView.setTextItalic(italic)
        autofitTextView.setUnderLineText(underline)
        autofitTextView.setTextBackgroundColor(textBackground)
        autofitTextView.setTextGravity(textAlignment)
        // A stored line spacing of 0 is passed as 1, so templates that store no spacing get 1
        // rather than 0.
        autofitTextView.setLineSpacing(if (lineSpacing == 0f) 1f else lineSpacing)
        autofitTextView.setLetterSpacing(letterSpacing)
        autofitTextView.setAutoFitEnabled(false)
        autofitTextView.setVisibility(if (isVisible) View.VISIBLE else View.GONE)
        // Like the sticker path, this reads the card's measured size, which is 0 before the card's
        // first layout pass.
        val px2 = cardView.width.toFloat()
        val px = cardView.height.toFloat()
        autofitTextView.mainWidth = px2
        autofitTextView.mainHeight = px
        // Shadow colour and shadow strength are optional and applied only when the template
        // supplies them; otherwise the view's defaults remain.
        if (shadowColor != null) {
            autofitTextView.setTextShadowColor(shadowColor)
        }
        if (shadowProgress != null) {
            autofitTextView.setTextShadowProg(shadowProgress)
        }
        // Border and gradient styles are posted to the view's message queue to run 600 ms later
        // rather than applied now, so they take effect after this method and the surrounding
        // render loop have returned.
        autofitTextView.postDelayed(
            ApplyStyleRunnable(
                borderColor, borderStroke,
                gradientBackgroundColors, gradientColors, autofitTextView
            ), 600
        )
        return autofitTextView
    }

    /**
     * The font file named by text is looked for at cacheDir/text. For example, "Roboto.ttf" is
     * checked as <cacheDir>/Roboto.ttf and applied at once if it exists. Otherwise it is
     * downloaded to that same path, so later calls find it in the cache.
     */
    private fun loadFont(text: String, autofitTextView: AutofitTextView) {
        val internalFilePath =
            "${context?.cacheDir?.path}/$text"
        val fontFile = File(internalFilePath)
        if (fontFile.exists()) {
            autofitTextView.setTextFont(text)
            return
        }
        // Font not cached yet: download it into the cache dir, then apply it on the UI thread
        FileDownloader.downloadFile(
            ApiClient.fontBaseUrl + text,
            autofitTextView.context?.cacheDir?.path, text, object : FileDownloadListener {
                override fun onDownloaded(file: File) {
                    // The font is applied through runOnUiThread so the view is changed on the main
                    // thread. If the fragment is no longer attached, activity is null and no font
                    // is applied.
                    activity?.runOnUiThread(FontApplyRunnable(autofitTextView, text))
                }

                override fun onError(e: IOException) {
                }
            })
    }

    /**
     * Appends every decodable picked image to imagePaths as a cached PNG, named "<millis>_<index>.png". The
     * progress dialog is shown before the loop and dismissed after it.
     */
    fun loadSelectedImages(uris: List<Uri>) {
        // Work runs on Dispatchers.IO, so imagePaths is appended from this background coroutine.
        // The UI-thread runnable posted at the end runs only after every URI has been handled.
        CoroutineScope(Dispatchers.IO).launch {
            val progressDialog = ProgressDialog2()
            activity?.runOnUiThread(ShowProgressRunnable(progressDialog, this@DialogSlideShowPreview))
            for ((index, uri) in uris.withIndex()) {
                val bmp = BitmapFromUriCoroutine(requireContext(), uri)
                // A URI that decodes to null is skipped, and the remaining images are still saved.
                if (bmp != null) {
                    imagePaths.add(ImageUtil.saveBitmap(bmp, "${System.currentTimeMillis()}_$index.png", context?.cacheDir!!.path).path)
                }
            }
            // DismissAndOpenAltRunnable receives the progress dialog and this fragment once every
            // URI has been processed.
            activity?.runOnUiThread(DismissAndOpenAltRunnable(progressDialog, this@DialogSlideShowPreview))
        }
    }

    /**
     * Selects the dot of a slide whose whole hit rectangle lies inside the scroll view's drawing
     * rectangle. For example, a drawing rect spanning 810..1890 contains a slide spanning
     * 810..1620, so that slide's dot is chosen. A slide that is only partly visible never
     * qualifies, so while none is fully visible the dots keep their last state.
     */
    fun updateDotIndicator() {
        val rect = Rect()
        requireView().findViewById<HorizontalScrollView>(R.id.scrollViewPreview)?.getDrawingRect(rect)
        val rect2 = Rect()
        for (i in 0 until requireView().findViewById<LinearLayout>(R.id.linearSlides).childCount) {
            requireView().findViewById<LinearLayout>(R.id.linearSlides).getChildAt(i).getHitRect(rect2)
            if (rect.contains(rect2)) {
                Log.e("DialogSlideShow", "getchildindex $i")
                // When a fully visible slide is already the selected one, the loop does not return
                // but moves on to later children, so a second fully visible slide can take the
                // highlight.
                if (selectedIndex != i) {
                    val size = sliderDots!!.size
                    for (i2 in 0 until size) {
                        // Every dot is reset before the new one is marked, so exactly one dot
                        // shows the selected drawable afterwards.
                        sliderDots!![i2].setImageResource(R.drawable.default_carousel_dot)
                    }
                    selectedIndex = i
                    // The index into sliderDots is a child index of linearSlides. Each render
                    // method builds both from the same list size, imagePaths or templates, so the
                    // two stay aligned.
                    sliderDots!![i].setImageResource(R.drawable.selected_carousel_dot)
                    return
                }
            }
        }
    }


    /**
     * This has the same effect as assigning the public callback field. Only the most recently set
     * callback receives events.
     */
    fun setCallback(callBack: SlideShowCallback) {
        callback = callBack
    }

    /**
     * onImagePathsSelected is called with the imagePaths list when Done is pressed, and again
     * before each slide removal in every render mode.
     */
    interface SlideShowCallback {
        fun onSlidePositionChanged(position: Int)
        fun onImagePathsSelected(uris: ArrayList<String>)
    }
}

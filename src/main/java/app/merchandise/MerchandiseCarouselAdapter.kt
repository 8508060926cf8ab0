/*
 * Builds each carousel page of a merchandise product as a square preview whose side is the
 * activity's imageWidth. The product photo is the background, and the design's image and text
 * layers are rebuilt on top as non-interactive StickerView and AutofitTextView children. The
 * carousel passes a page index to setViewForPosition, which uses it for both the photo in
 * merchandiseImage and the layer set in carosalarray, so the two lists are read in parallel. Layer
 * geometry is stored as fractions of the frame and is multiplied by imageWidth here. Brand-kit
 * layers take their image URL or text from the stored user data, and missing fonts are fetched
 * into the cache directory.
 */
package app.merchandise

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.network.ApiClient
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.util.getStringValue
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.shop.MerchandiseDetailsActivity
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.Target
import you.thiago.carouselview.ViewListener
import java.io.File
import com.google.gson.internal.Primitives
import com.google.gson.Gson

/**
 * position must be a valid index into both merchandiseImage and carosalarray, or the list access
 * throws; every call inflates a new page and reuses nothing.
 */
class MerchandiseCarouselAdapter(private val activity: MerchandiseDetailsActivity, private val merchandiseImage: ArrayList<String>, private val carosalarray: ArrayList<GetTemplatesModel>) : ViewListener {

    override fun setViewForPosition(position: Int): View? {
        Log.e("Details", "current position $position")
        val view = LayoutInflater.from(activity).inflate(R.layout.merchandise_product_carousal, null)
        lateinit var stickerView:StickerView
        lateinit var backgroundImageView: ImageView
        lateinit var autofitTextView: AutofitTextView
        lateinit var rlMainLayout: RelativeLayout
        lateinit var productLayout: FrameLayout

        backgroundImageView = view.findViewById(R.id.backgroundImageView)
        productLayout = view.findViewById(R.id.productLayout)

        // The layer frame, the background and the root all get the same square side, so layer
        // coordinates scaled by imageWidth line up with the photo underneath.
        productLayout.layoutParams.height = activity.imageWidth
        productLayout.layoutParams.width = activity.imageWidth
        backgroundImageView.layoutParams.height = activity.imageWidth
        backgroundImageView.layoutParams.width = activity.imageWidth

        rlMainLayout = view.findViewById(R.id.rlMainLayout)
        rlMainLayout.layoutParams.width = activity.imageWidth
        rlMainLayout.layoutParams.height = activity.imageWidth

        // SIZE_ORIGINAL loads the photo at full resolution rather than at the view's size, and
        // DiskCacheStrategy.ALL keeps both the source and the decoded result on disk for later
        // pages.
        Glide.with(activity).load(merchandiseImage[position]).diskCacheStrategy(DiskCacheStrategy.ALL).override(Target.SIZE_ORIGINAL).into(backgroundImageView)

        carosalarray[position].images?.let {
            it.forEach {
                // Geometry is a fraction of the frame side: with imageWidth 1080, width 0.5
                // becomes 540 px and positionX 0.25 puts the left edge at 270 px; height and y
                // also use imageWidth because the frame is square.
                val width = it.width * activity.imageWidth
                val height = it.height * activity.imageWidth
                val x = it.positionX * activity.imageWidth
                val y = it.positionY * activity.imageWidth
                // The stored UserData JSON is parsed again for every layer, and the cast only
                // checks the parsed object's type.
                val uploadBrandDetailsModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                val userDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(uploadBrandDetailsModel)
                var imageUrl = it.image_url
                val imgPath = it.imagePath
                // For a brand-kit layer the URL comes from the user's brand details and replaces
                // the template's image_url.
                if(it.brand_element != null){
                    imageUrl = BrandKitProvider.getBrandElementValueFrom(it.brand_element!!, userDetailsModel)
                }

                // A layer is drawn when it has a non-empty URL or any imagePath; a brand element
                // that resolves to null or empty with no imagePath skips the layer.
                if ((imageUrl != null && imageUrl.isNotEmpty()) || imgPath != null) {
                    val opacity = it.opacity
                    val rotation = it.roation
                    // Every drawn image layer must carry strColor, because a null value throws
                    // here.
                    val strColor = it.strColor!!
                    val islayerLock = it.islayerLock
                    val isFlip = it.extra_info
                    val islayervisible = it.islayervisible
                    val isShape = it.imageType.equals("SHAPE")
                    val brand_element = it.brand_element
                    val cropperEffectImage = it.cropperEffectImage
                    val gradientToAdd = it.gradientImageColor

                        // StickerData carries these values in borrowed fields, as StickerView reads them.
                        val stickerData = StickerData()
                        stickerData.x = x
                        stickerData.y = y
                        // With imageWidth 1000 and a layer width of 0.3337, opacity receives 333,
                        // because toInt truncates.
                        stickerData.opacity = width.toInt()
                        stickerData.alignment = height.toInt()
                        stickerData.rotation = rotation
                        stickerData.fontName = imgPath
                        stickerData.text = null
                        stickerData.backgroundPath = "STICKER"
                        stickerData.text = "white"
                        stickerData.maxLines = opacity
                        stickerData.width = strColor
                        stickerData.fontStyle = imageUrl
                        stickerData.fontPath = "0,0"
                        // One StickerView is made per layer; only productLayout keeps each one
                        // once the variable is reassigned.
                        stickerView = StickerView(activity)
                        stickerView.setShape(isShape)
                        stickerView.setBorderVisibility(false)
                        val frameWidth = activity.imageWidth.toFloat()
                        val frameHeight = activity.imageWidth.toFloat()

                        stickerView.mainWidth = frameWidth
                        stickerView.mainHeight = frameHeight
                        stickerView.setGradientWithoutApply(gradientToAdd?.let { it.toIntArray() })
                        stickerView.componentInfoWithMargin = stickerData
                        stickerView.id = View.generateViewId()
                        // productLayout draws children in the order they are added, so image
                        // layers stack in list order and the text layers, added later, draw above
                        // them.
                        productLayout.addView(stickerView)
                        // Any non-null extra_info mirrors the main image by turning it 180 degrees
                        // around the vertical axis; the value itself is not inspected.
                        if (isFlip != null) {
                            stickerView.mainImage.rotationY = -180f
                        }
                        stickerView.savedPath = brand_element
                        stickerView.cropEffectImage = cropperEffectImage
                        stickerView.setInteractive(false)

                        // Hidden layers are still created and added, but as GONE they take no
                        // space and do not draw.
                        stickerView.visibility = if(islayervisible) android.view.View.VISIBLE else android.view.View.GONE
                        stickerView.setBorderVisibility(false)
                }
            }
        }

        // Text layers are scaled the same way as the images above.
        carosalarray[position].text?.forEach {
                val width = it.width * activity.imageWidth
                val height = it.height * activity.imageWidth
                val x = it.positionX * activity.imageWidth
                val y = it.positionY * activity.imageWidth
                var text = it.text
                val uploadBrandDetailsModel = Gson().fromJson(getStringValue("UserData"), UploadBrandDetailsModel::class.java)
                val userDetailsModel = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(uploadBrandDetailsModel)
                if (it.text != null && it.text!!.isNotEmpty()) {
                    if (it.brand_element != null) {
                        // The brand value replaces the template text only when the template had
                        // text, so a brand layer saved with empty text is skipped before lookup.
                        text = BrandKitProvider.getBrandElementValueFrom(it.brand_element!!, userDetailsModel)
                    }
                    if (text != null && text.isNotEmpty()) {
                        val fontName = it.font
                        val textColor = it.textColor?.toInt()!!
                        val textAlphaPercent = it.textAlph
                        val rotation = it.roation
                        val islayerLock = it.islayerLock
                        val islayervisible = it.islayervisible
                        val brand_element = it.brand_element
                        val isItalic = it.isItalic
                        val isunderline = it.isunderline
                        val textBackground = it.textBackground
                        val textAlignment = it.textAlignment
                        val letterSpacing = it.letterSpacing
                        val lineSpacing = it.lineSpacing
                        val shadowColor = it.shadowColor
                        val shadowProgress = it.shadowProgress
                        val gradientTextColor = it.gradientTextColor
                        val gradientBackgroundColor = it.gradientBgColor
                        val borderColor = it.borderColor
                        val borderStroke = it.borderStroke
                        val textureUrl = it.textureUrl
                        val shadowX = it.shadowDx
                        val shadowY = it.shadowDy
                        // Only the exact style string bold turns on bold, and bold and italic are
                        // only ever switched on, never explicitly off.
                        val isBold = it.style == "bold"
                        // TextStyle carries these values in borrowed fields, as AutofitTextView reads them.
                        val textStyle = TextStyle()
                        textStyle.shadowDx = x
                        textStyle.shadowDy = y
                        textStyle.strokeWidth = width.toInt()
                        textStyle.shadowRadius = height.toInt()
                        textStyle.alignment = text
                        textStyle.fontFile = fontName
                        textStyle.shadowColor = textColor
                        textStyle.opacity = textAlphaPercent
                        textStyle.padding = 0
                        textStyle.underline = 0
                        textStyle.angle = "0"
                        textStyle.alpha = 255
                        // The rotation travels in letterSpacing; the layer's real letterSpacing is
                        // applied separately below.
                        textStyle.letterSpacing = rotation
                        textStyle.text = "C"
                        autofitTextView = AutofitTextView(activity)
                        autofitTextView.brandkitElement = brand_element
                        // The layer's place and size are its text's box, as the editor stores them; the frame takes the margin around it.
                        autofitTextView.setTextInfoWithMargin(textStyle)
                        autofitTextView.id = View.generateViewId()
                        autofitTextView.borderVisibility = false
                        autofitTextView.setInteractive(false)
                        autofitTextView.visibility = if (islayervisible) android.view.View.VISIBLE else android.view.View.GONE
                        autofitTextView.mainWidth = activity.imageWidth.toFloat()
                        autofitTextView.mainHeight = activity.imageWidth.toFloat()
                        if (isBold) autofitTextView.setTextBold(isBold)
                        if (isItalic) autofitTextView.setTextItalic(isItalic)
                        autofitTextView.setUnderLineText(isunderline)
                        autofitTextView.setTextBackgroundColor(textBackground)
                        autofitTextView.setTextGravity(textAlignment)
                        // A stored line spacing of 0 counts as unset and becomes 1f.
                        autofitTextView.setLineSpacing(lineSpacing.takeIf { spacing -> spacing != 0f }
                                ?: 1f)
                        autofitTextView.setLetterSpacing(letterSpacing)
                        // Shadow colour and shadow progress are applied only when they are present
                        // and convert to Int.
                        shadowColor?.toInt()?.let {
                            autofitTextView.setTextShadowColor(shadowColor)
                        }
                        shadowProgress?.toInt()?.let {
                            autofitTextView.setTextShadowProg(shadowProgress)
                        }
                        autofitTextView.setShadowDx(shadowX)
                        autofitTextView.setShadowDy(shadowY)
                        // Border, gradients and texture are posted to run 600 ms later on the
                        // view's queue, by which time the view has been added to productLayout;
                        // the runnable holds the view and every value it needs.
                        autofitTextView.postDelayed(AutofitTextStyleRunnable(borderColor, borderStroke, gradientBackgroundColor,
                            gradientTextColor, textureUrl, autofitTextView), 600)
                        productLayout.addView(autofitTextView)

                        val customFontPath = it.font

                        // The font name doubles as a relative file name under the cache directory.
                        if(customFontPath != null){
                            //Check if a font is already there in cache directory or not
                            val localPath = "${activity.cacheDir?.path}/$customFontPath"
                            val fontFile = File(localPath)
                            // A cached font is applied at once; otherwise the font is downloaded
                            // and the callback is given the view and the font name.
                            if(fontFile.exists()){
                                autofitTextView.setTextFont(customFontPath)
                            }else{ //Font not found in our local so, need to download fonts from server
                                val fontPath = ApiClient.fontBaseUrl + customFontPath
                                // The view was built with activity as its context, so this is the
                                // same cache directory checked above, and a later call can find
                                // the font there once the download completes.
                                val downloadPath = autofitTextView?.getContext()?.getCacheDir()?.getPath()
                                FileDownloader.downloadFile(fontPath, downloadPath, customFontPath, MerchandiseImageSaveCallback(activity, autofitTextView, customFontPath))
                            }
                        }

                    }
                }
        }
        return view
    }

}

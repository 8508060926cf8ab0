/*
 * Renders each template as a non-interactive preview inside a RecyclerView cell. For each item it
 * sets a premium badge and an optional solid background color, then sizes the canvas from the
 * template's aspect ratio. It builds one StickerView for every image layer and, after spreading
 * the company name's words across the text layers, one AutofitTextView for every text layer.
 * Binding writes back into the template model: it sorts its text list, rewrites each layer's text
 * and drops unused trailing layers, so later binds of the same item see the rewritten data.
 * Missing fonts and textures are downloaded into the cache directory and handed to callbacks that
 * hold the adapter and the target view.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.network.ApiClient
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import com.alvovan.adbanao.model.GetTemplatesModel
import com.adbanao.R
import java.io.File

/**
 * Each cell's canvas is half of itemWidth wide, and every layer position and size in a template is
 * a fraction of that canvas. The templates list is read by position and mutated in place during
 * binding.
 */
class TemplateAdapter(
    val itemWidth: Int,
    val templates: List<GetTemplatesModel>,
    val context: Context,
    val activity: Activity,
    val companyName: String,
    val itemSelectCallback: (GetTemplatesModel, Bitmap, Boolean) -> Unit
) : RecyclerView.Adapter<TemplateAdapter.TemplateHolder>() {

    /**
     * Always true here, so every layer goes through the WithMargin setters rather than
     * setComponentInfo1 or setTextInfo1.
     */
    val withMargin = true

    // ---------------------------------------------------------
    // ViewHolder
    // ---------------------------------------------------------

    class TemplateHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        /**
         * Container that receives every generated sticker and text view; it is cleared at the
         * start of each bind.
         */
        val stickerLayer: FrameLayout = itemView.findViewById(com.alvovan.adbanao.R.id.txt_stkr_rel)
        /**
         * Shown only for templates with a nonzero solid background color; its height is set to
         * match the canvas.
         */
        val backgroundImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.backgroundImageView)
        /**
         * Visible only when is_preminum_design is exactly true; null counts as not premium.
         */
        val premiumBadge: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.premiumDesignView)
    }

    /**
     * Inflates adapter_sample_logo without attaching it, since the RecyclerView attaches the
     * holder itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TemplateHolder {

        return TemplateHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_sample_logo, parent, false)
        )
    }

    /**
     * The canvas is cleared before new layers are added, so a recycled holder never keeps the
     * previous item's views. If aspect_ratio is null, nothing is sized or drawn after the
     * background step.
     */
    override fun onBindViewHolder(holder: TemplateHolder, position: Int) {

        /* ---------------------------------------------------------
         * STEP 0 — Click capture
         * -------------------------------------------------------- */
        holder.stickerLayer.setOnClickListener(
            StickerCaptureListener(
                this,
                position,
                holder
            )
        )

        /* ---------------------------------------------------------
         * STEP 1 — Premium Badge
         * -------------------------------------------------------- */
        holder.premiumBadge.visibility =
            if (templates[position].is_preminum_design == true) View.VISIBLE else View.GONE

        /* ---------------------------------------------------------
         * STEP 2 — Reset Canvas
         * -------------------------------------------------------- */
        holder.stickerLayer.removeAllViews()

        /* ---------------------------------------------------------
         * STEP 3 — Background Color Layer
         * -------------------------------------------------------- */
        if (templates[position].background_type == "color") {

            val bgColor = templates[position].background_color

            // A null color or a color of 0 both hide the background view instead of painting it.
            if (bgColor != null && bgColor != 0) {

                holder.backgroundImage.visibility = View.VISIBLE

                holder.backgroundImage.setBackgroundColor(
                    templates[position].background_color!!
                )
            } else {

                holder.backgroundImage.visibility = View.GONE
            }

        } else {

            holder.backgroundImage.visibility = View.GONE
        }

        /* ---------------------------------------------------------
         * STEP 4 — Adjust Canvas Height
         * -------------------------------------------------------- */
        val containerWidth = (itemWidth / 2).toFloat()

        // Expected in "W:H" form with integer parts; a value without a colon or with non-numeric
        // parts throws while it is parsed.
        val ratio = templates[position].aspect_ratio

        if (ratio != null) {

            val parts = ratio.split(":")

            // Example: itemWidth 1000 gives a containerWidth of 500; with ratio "4:5" this is 500
            // / 4 * 5 = 625 px.
            val containerHeight =
                (containerWidth / parts[0].toInt()) * parts[1].toInt()

            holder.stickerLayer.layoutParams.height = containerHeight.toInt()

            holder.backgroundImage.layoutParams.height =
                containerHeight.toInt()

            /* -----------------------------------------------------
             * STEP 5 — CREATE IMAGE LAYERS
             * ---------------------------------------------------- */
            templates[position].images?.let { images ->

                for (design in images) {

                    // Layer geometry is fractional: width 0.5 on a 500 px canvas gives 250 px, and
                    // positionX 0.1 gives x = 50.
                    var layerWidth = design.width * containerWidth
                    val layerHeight = design.height * containerHeight

                    // The integer layer height is what StickerData receives in its alignment
                    // field.
                    val alignment = layerHeight.toInt()

                    var xPosition = design.positionX * containerWidth
                    val yPosition = design.positionY * containerHeight

                    var resourcePath = design.image_url

                    /* ---------------- BRAND ELEMENT ---------------- */

                    if (design.brand_element != null) {

                        // For brand layers, the brand kit value replaces image_url as the image
                        // source, even when that value is null or empty, in which case the layer
                        // is skipped below.
                        val path =
                            BrandKitProvider.getBrandElementValue(
                                design.brand_element!!
                            )

                        resourcePath = path

                        if (design.brand_element == "Social Media") {

                            // Space is reserved for four icons, and the slots of absent ones are
                            // removed from the left. Example: width 400 with 2 configured accounts
                            // gives einr 100, count 2 and extra 200, so x moves right by 200 and
                            // the width shrinks to 200.
                            val einr = layerWidth / 4

                            val count =
                                (4 - BrandKitProvider.getSocialMediaCount())

                            val extra = einr * count

                            xPosition += extra

                            layerWidth -= extra
                        }
                    }

                    /* ---------------- CREATE STICKER ---------------- */

                    if (!resourcePath.isNullOrEmpty()) {

                        // Only layers with a non-empty source reach this point.
                        val tex32 = design.opacity
                        val angle = design.roation
                        // strColor must be non-null for every drawn image layer, or this assertion
                        // throws.
                        val tint = design.strColor!!
                        val isShape = design.imageType == "SHAPE"
                        val visible = design.islayervisible
                        val brandid = design.brand_element
                        val flippedInfo = design.extra_info
                        val gradient = design.gradientImageColor

                        val stickerLayer = holder.stickerLayer

                        // The computed layout is packed into StickerData as written: the pixel x
                        // and y, the integer width in opacity, the integer height in alignment,
                        // the source path in fontName and fontStyle, and the opacity in maxLines.
                        val stickerData = StickerData().apply {

                            this.x = xPosition
                            this.y = yPosition

                            this.opacity = layerWidth.toInt()

                            this.alignment = alignment

                            this.rotation = angle

                            fontName = resourcePath

                            text = null

                            backgroundPath = "STICKER"
                            text = "white"

                            maxLines = tex32

                            width = tint

                            fontStyle = resourcePath

                            fontPath = "0,0"
                        }

                        val mainWidth = itemWidth / 2

                        // The current measured size of the canvas is passed to the sticker as its
                        // main width and height.
                        val rw = stickerLayer.width
                        val rh = stickerLayer.height

                        val image = StickerView(context).apply {

                            setShape(isShape)

                            setBorderVisibility(false)

                            this.mainWidth = rw.toFloat()
                            this.mainHeight = rh.toFloat()

                            setGradientWithoutApply(gradient?.toIntArray())
                        }

                        // The layer data is applied before the view is given an ID and added to
                        // the canvas.
                        if (withMargin)
                            image.setComponentInfoWithMargin(stickerData)
                        else
                            image.setComponentInfo1(stickerData)

                        /* -------- SET ID -------- */

                        image.id = View.generateViewId()

                        stickerLayer.addView(image)

                        /* -------- FLIP -------- */

                        if (flippedInfo != null) {

                            // A non-null extra_info is treated as a horizontal flip, mirroring
                            // only the inner image around the Y axis.
                            image.mainImage.rotationY = -180f
                        }

                        /* -------- SAVE META -------- */

                        image.savedPath = brandid

                        // Previews are not editable, so touch handling and borders are turned off
                        // on every sticker.
                        image.setInteractive(false)

                        /* -------- VISIBILITY -------- */

                        image.visibility = if (visible) View.VISIBLE else View.GONE

                        image.setBorderVisibility(false)
                    }
                }
            }

            /* =====================================================
             * STEP 6 — TEXT TEMPLATE PROCESSING
             * ===================================================== */

            // Clean company name
            val cmpnyTxt = companyName
                .trim()
                .split(" ")

            // Sort text models by position
            templates[position].text!!.let { models ->

                if (models.size > 1) {

                    models.sortWith(TemplatePositionComparator())
                }
            }

            //
            // Distribute company name words across the text layers
            //

            var j = 0
            // Stays -1 unless the company name runs out of words before the last text layer is
            // filled.
            var clrIndex = -1

            for ((i, dss) in templates[position].text!!.withIndex()) {

                // The number of words in the layer's current text sets how many company-name words
                // it takes.
                var len = dss.text!!.split(" ").size

                // The last layer takes every remaining word. Example: "Blue Sky Bakery Shop" over
                // layers of 2 and 1 words gives "Blue Sky" and then "Bakery Shop".
                if (i == templates[position].text!!.size - 1) {
                    if (j + len < cmpnyTxt.size)
                        len = cmpnyTxt.size - j
                }

                // When the words run out, this layer gets whatever is left and all later layers
                // are marked for removal. Example: "Acme" over layers of 2 and 1 words makes the
                // first layer "Acme" with clrIndex 0.
                if (j + len > cmpnyTxt.size) {

                    // This is subList(j, size), which is empty when j has already reached the end,
                    // leaving an empty text.
                    val ts = cmpnyTxt.subList(j, j + cmpnyTxt.size - j)

                    dss.text = ts.joinToString(" ")

                    clrIndex = i
                    break
                }

                else
                {
                    // An empty company name splits to a single empty word, so layers may receive
                    // "" and are then skipped when rendered.
                    val ts = cmpnyTxt.subList(j, j + len)

                    dss.text = ts.joinToString(" ")

                    j += len
                }
            }

            //
            // Remove unused tail fields
            //

            if (clrIndex != -1) {

                // Removes every layer after clrIndex from the model's own list, so those layers
                // are gone for later binds as well.
                templates[position].text!!.removeAll(
                    templates[position].text!!.subList(
                        clrIndex + 1,
                        templates[position].text!!.size
                    )
                )
            }

            //
            // Render each text layer
            //

            templates[position].text?.let { texts ->
                for (designModel in texts) {
                    // Text geometry uses the same fractional scheme as the image layers, based on
                    // the canvas size from step 4.
                    val layerWidth = designModel.width * containerWidth

                    val txtheight = designModel.height

                    val height1 = txtheight * containerHeight

                    val xPosition = designModel.positionX * containerWidth
                    val yPosition = designModel.positionY * containerHeight

                    val newText = designModel.text
                    if (newText != null) {
                        // Layers whose text became empty during word distribution produce no view.
                        if (newText.isEmpty()) {
                            continue
                        }
                        Log.d("data_counter_info", "Setting the text $newText")

                        // textColor must be non-null for every rendered text layer, or this
                        // assertion throws.
                        val color = designModel.textColor!!.toInt()

                        val trsp = designModel.textAlph

                        val angle = designModel.roation

                        val visiblity = designModel.islayervisible

                        val brandkitid = designModel.brand_element

                        val bold = designModel.style == "bold"

                        val italic =
                            designModel.isItalic

                        val underline = designModel.isunderline

                        val textBG = designModel.textBackground

                        val textgravity = designModel.textAlignment

                        val lSpacing = designModel.letterSpacing

                        val lWidth =
                            designModel.lineSpacing

                        val shadowColor =
                            designModel.shadowColor

                        val shadowProgress = designModel.shadowProgress

                        val textLayer = holder.stickerLayer

                        val gradientColor =
                            designModel.gradientTextColor

                        val gradientColor1 = designModel.gradientBgColor

                        val fBackGround = designModel.borderColor

                        val fontSize = designModel.borderStroke

                        val shadowdX = designModel.shadowDx

                        val shadowdY = designModel.shadowDy

                        // Values are stored in TextStyle as written: x and y in shadowDx and
                        // shadowDy, the integer width in strokeWidth, the integer height in
                        // shadowRadius, the text in alignment, the color in shadowColor and the
                        // rotation in letterSpacing.
                        val text = TextStyle().apply {
                            shadowDx = xPosition

                            shadowDy = yPosition

                            strokeWidth = layerWidth.toInt()

                            shadowRadius = height1.toInt()

                            alignment = newText

                            fontFile = null

                            this.shadowColor = color

                            opacity = trsp

                            padding = 5

                            this.underline = 0

                            this.angle = "0"

                            alpha = 255

                            this.letterSpacing = angle

                            this.text = "C"
                        }

                        val textMeu = AutofitTextView(context)

                        // The view is attached to the canvas before its text info and styling are
                        // applied.
                        textLayer.addView(textMeu)

                        textMeu.setBrandkitElement(brandkitid)

                        if (withMargin)
                            textMeu.setTextInfoWithMargin(text)
                        else
                            textMeu.setTextInfo1(text)

                        textMeu.id = View.generateViewId()

                        textMeu.setBorderVisibility(false)
                        textMeu.setTextBold(bold)
                        textMeu.setTextItalic(italic)
                        textMeu.setUnderLineText(underline)
                        textMeu.setTextBackgroundColor(textBG)
                        textMeu.setTextGravity(textgravity)
                        // A line spacing of 0 is replaced with the multiplier 1.
                        textMeu.setLineSpacing(
                            if (lWidth == 0f) 1f
                            else lWidth
                        )
                        textMeu.setLetterSpacing(lSpacing)
                        // Auto-fit is turned off so the text keeps the size given by the layer's
                        // stored box.
                        textMeu.setAutoFitEnabled(false)

                        textMeu.visibility = if (visiblity) View.VISIBLE else View.GONE

                        // The canvas's current measured size is used as the text view's main size.
                        textMeu.mainWidth = textLayer.width.toFloat()
                        textMeu.mainHeight = textLayer.height.toFloat()

                        // Shadow color and progress are applied only when present, while the
                        // shadow offsets are always set.
                        if (shadowColor != null) {
                            textMeu.setTextShadowColor(shadowColor)
                        }

                        if (shadowProgress != null) {
                            textMeu.setTextShadowProg(shadowProgress)
                        }
                        textMeu.setShadowDx(shadowdX)
                        textMeu.setShadowDy(shadowdY)

                        // The border, stroke and gradient values are applied 600 ms later through
                        // a runnable posted to the text view, not during the bind.
                        textMeu.postDelayed(
                            AutofitTextRunnable(
                                fBackGround,
                                fontSize,
                                gradientColor1,
                                gradientColor,
                                textMeu
                            ), 600
                        )

                        if (designModel.font != null) {
                            val fontName = designModel.font!!
                            // A font counts as available when a file with the same name exists
                            // directly in the cache directory.
                            val fontFile = File("${context.cacheDir?.path}/$fontName")
                            if (fontFile.exists()) {
                                textMeu.setTextFont(fontName)
                            } else {
                                // Missing fonts are fetched from ApiClient.fontBaseUrl plus the
                                // font name into the same cache path, and the result goes to
                                // DownloadResultCallback along with this view and the font name.
                                val fontDownloadUrl = ApiClient.fontBaseUrl + fontName
                                FileDownloader.downloadFile(
                                    fontDownloadUrl, textMeu.context?.cacheDir?.path, fontName,
                                    DownloadResultCallback(this@TemplateAdapter, textMeu, fontName)
                                )
                            }
                        }
                        if (designModel.textureUrl != null) {
                            val textureUrl = designModel.textureUrl!!
                            // Textures are cached under a name built from the URL string's
                            // hashCode, so the same URL always maps to the same file.
                            val paternFile =File("${context.cacheDir?.path}/texture_${textureUrl.hashCode()}.png")
                            if (paternFile.exists()) {
                                textMeu.setTextureUrl(textureUrl)
                            } else {
                                // A missing texture is downloaded under that hashed name, and
                                // FileDownloadCallback receives this view and the original URL.
                                FileDownloader.downloadFile(
                                    textureUrl, textMeu.context?.cacheDir?.path,
                                    "texture_${textureUrl.hashCode()}.png", FileDownloadCallback(this@TemplateAdapter, textMeu, textureUrl)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The count follows the templates list, whose size binding does not change; only each
     * template's inner text list is modified.
     */
    override fun getItemCount(): Int {
        return templates.size
    }
}

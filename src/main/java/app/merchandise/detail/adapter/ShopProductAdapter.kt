/*
 * Binds the merchandise list into rows that alternate layout from one row to the next and rebuild
 * each product's front design on top of its image. Each bind first mirrors the product and price
 * blocks by row parity and fills in the prices. It then sizes every layer container to one square
 * side length held in the holder. Image layers become StickerView children and text layers become
 * AutofitTextView children. Every layer's stored size and position is multiplied by that side
 * length to get pixels. A tap on a row passes the position bound at that time to itemClick.
 */
package app.merchandise.detail.adapter

import android.annotation.SuppressLint
import android.graphics.Paint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.merchandise.model.MerchandiseListModel
import app.network.ApiClient
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.util.getStringValue
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.bumptech.glide.Glide
import com.google.gson.Gson
import java.io.File
import kotlin.math.roundToInt

/**
 * shopList is a var, so after replacing it a notify call is needed before the row count and
 * contents refresh.
 */
class ShopProductAdapter(
    var shopList: List<MerchandiseListModel>,
    val itemClick: (Int) -> Unit,
) : RecyclerView.Adapter<ShopProductAdapter.ProductViewHolder>() {
  override fun getItemCount(): Int = shopList.size

  /**
   * The parent is passed so the XML layout params resolve against it, with attachToRoot false
   * because RecyclerView attaches the view itself.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, pos: Int): ProductViewHolder {
    return ProductViewHolder(
        LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_shop_product, viewGroup, false))
  }

  /**
   * Prices are built by joining the rupee sign and the value, so the lint warning about
   * concatenated text is suppressed.
   */
  @SuppressLint("SetTextI18n")
  override fun onBindViewHolder(viewHolder: ProductViewHolder, position: Int) {
    // Even rows put the product on the right and the price on the left, odd rows the other way round
    // (a recycled holder's params still hold the other side's rule, so that rule is removed first)
    if (position % 2 == 0) {
      (viewHolder.productLayout.layoutParams as RelativeLayout.LayoutParams).apply {
        // The scaled dimension is converted to pixels and rounded, so for example 340.4 becomes
        // 340.
        height = viewHolder.itemView.context.resources.getDimension(R.dimen._170sdp).roundToInt()
        width = viewHolder.itemView.context.resources.getDimension(R.dimen._170sdp).roundToInt()
        removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        // Assigning the params back to the view makes it lay out again with the changed rules.
        viewHolder.productLayout.layoutParams = this
      }

      (viewHolder.priceLayout.layoutParams as RelativeLayout.LayoutParams).apply {
        height = RelativeLayout.LayoutParams.WRAP_CONTENT
        width = RelativeLayout.LayoutParams.WRAP_CONTENT
        removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        // CENTER_VERTICAL is set in both branches, so only the left or right side differs between
        // even and odd rows.
        addRule(RelativeLayout.CENTER_VERTICAL)
        viewHolder.priceLayout.layoutParams = this
      }
      // Each side uses its own bordered drawable, and setting it on every bind replaces whatever
      // the recycled holder last showed.
      viewHolder.priceLayout.setBackgroundResource(R.drawable.trb_edges_yellow_border)
    } else {
      (viewHolder.productLayout.layoutParams as RelativeLayout.LayoutParams).apply {
        removeRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        height = viewHolder.itemView.context.resources.getDimension(R.dimen._170sdp).roundToInt()
        width = viewHolder.itemView.context.resources.getDimension(R.dimen._170sdp).roundToInt()
        viewHolder.productLayout.layoutParams = this
      }

      (viewHolder.priceLayout.layoutParams as RelativeLayout.LayoutParams).apply {
        height = RelativeLayout.LayoutParams.WRAP_CONTENT
        width = RelativeLayout.LayoutParams.WRAP_CONTENT
        removeRule(RelativeLayout.ALIGN_PARENT_LEFT)
        addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        addRule(RelativeLayout.CENTER_VERTICAL)
        viewHolder.priceLayout.layoutParams = this
      }
      viewHolder.priceLayout.setBackgroundResource(R.drawable.tlb_edges_yellow_border)
    }

    // A null or empty discountedPrice shows the plain price in the discount view and hides the
    // original-price view, while any other value shows both.
    if (shopList[position].discountedPrice.isNullOrEmpty()) {
      viewHolder.originalPriceText.visibility = View.GONE
      viewHolder.discountPriceText.text = "₹" + shopList[position].price
    } else {
      // The strike-through flag is ORed into the existing flags so other paint flags on the view
      // stay set.
      viewHolder.originalPriceText.paintFlags =
          viewHolder.originalPriceText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
      viewHolder.originalPriceText.visibility = View.VISIBLE
      viewHolder.discountPriceText.text = "₹" + shopList[position].discountedPrice
    }
    // The listener is replaced on every bind, so a recycled holder reports the position of the row
    // it now shows.
    viewHolder.itemView.setOnClickListener { itemClick(position) }

    val item = shopList[position]

    // The side length is kept in the holder because both layer loops below scale every size and
    // position by it.
    viewHolder.itemSize =
        viewHolder.itemView.context.resources.getDimension(R.dimen._170sdp).roundToInt()
    viewHolder.backgroundImage.layoutParams.height = viewHolder.itemSize
    viewHolder.backgroundImage.layoutParams.width = viewHolder.itemSize
    viewHolder.textStickerLayout.layoutParams.height = viewHolder.itemSize
    viewHolder.textStickerLayout.layoutParams.width = viewHolder.itemSize
    viewHolder.mainLayout.layoutParams.width = viewHolder.itemSize
    viewHolder.mainLayout.layoutParams.height = viewHolder.itemSize
    viewHolder.backgroundItemLayout.layoutParams.width = viewHolder.itemSize
    viewHolder.backgroundItemLayout.layoutParams.height = viewHolder.itemSize

    // Glide shows the placeholder until the bitmap arrives and ic_error if loading fails, and a
    // new load into the same ImageView replaces the recycled holder's earlier request.
    Glide.with(viewHolder.itemView.context)
        .asBitmap()
        .load(item.frontImage)
        .placeholder(R.drawable.progress_amimation)
        .error(R.drawable.ic_error)
        .into(viewHolder.backgroundImage)

        val templatesObject = shopList[position].frontImgData
        // A recycled holder still carries the previous item's layers, so both containers are cleared first.
        viewHolder.backgroundItemLayout.removeAllViews()
        viewHolder.textStickerLayout.removeAllViews()

        // A null frontImgData or a null image list skips the image layers entirely.
        templatesObject?.images?.let {
            for (bgImages in it) {

                // Stored values are scaled by the side length, so a positionX of 0.25 with
                // itemSize 340 gives X = 85 pixels.
                val width = bgImages.width * viewHolder.itemSize
                val height = bgImages.height * viewHolder.itemSize
                val X = bgImages.positionX * viewHolder.itemSize
                val Y = bgImages.positionY * viewHolder.itemSize
                var imageUrl: String? = bgImages.image_url
                // When a layer names a brand element, its URL is replaced by that element's value
                // from the user details parsed out of the stored "UserData" JSON. This parse runs
                // once per such layer.
                if (bgImages.brand_element != null) {
                    imageUrl = BrandKitProvider.getBrandElementValueFrom(
                        bgImages.brand_element!!,
                        Gson().fromJson(
                            getStringValue("UserData"),
                            UploadBrandDetailsModel::class.java
                        )
                    )
                }
                val imagePath = bgImages.imagePath

                val shapeOpacity = bgImages.opacity
                val shapeRoation = bgImages.roation
                // strColor must be a non-null numeric string, or this bind throws.
                val strColor: Int = bgImages.strColor!!.toInt()
                val isShape = bgImages.imageType == "SHAPE"
                val isVisible = bgImages.islayervisible
                val brandkitBackgroundKey = bgImages.brand_element
                val extraInfo = bgImages.extra_info
                val gradientColor = bgImages.gradientImageColor
                val cropperEffectImage = bgImages.cropperEffectImage
                // isBackgroundPhoto decides the container. True puts the layer in
                // backgroundItemLayout, and false puts it in textStickerLayout next to the text
                // layers.
                val relativeLayout: FrameLayout =
                    if (bgImages.isBackgroundPhoto)
                        viewHolder.backgroundItemLayout
                    else
                        viewHolder.textStickerLayout

                // The sticker view reads its settings from these fields. The pixel width goes in
                // opacity, the height in alignment, the layer opacity in maxLines, the colour in
                // width and the image URL in fontStyle.
                val sticker = StickerData()
                sticker.y = Y
                sticker.x = X
                sticker.opacity = width.toInt()
                sticker.alignment = height.toInt()
                sticker.rotation = shapeRoation
                sticker.fontName = imagePath
                sticker.text = null
                sticker.backgroundPath = "STICKER"
                // text is assigned twice, so only "white" reaches the view.
                sticker.text = "white"
                sticker.maxLines = shapeOpacity
                sticker.width = strColor
                sticker.fontStyle = imageUrl
                sticker.fontPath = "0,0"
                val imageItem = StickerView(viewHolder.itemView.context)
                imageItem.setShape(isShape)
                imageItem.setBorderVisibility(false)
                // These read the container's current size at bind time, which is 0 if the
                // container has not been laid out yet.
                val frameWidth: Float = relativeLayout.width.toFloat()
                val frameHeight: Float = relativeLayout.height.toFloat()
                imageItem.mainWidth = frameWidth
                imageItem.mainHeight = frameHeight
                imageItem.setGradientWithoutApply(gradientColor?.toIntArray())
                imageItem.setComponentInfoWithMargin(sticker)
                // A generated id keeps each added layer distinct from the others in the container.
                imageItem.id = View.generateViewId()
                relativeLayout.addView(imageItem)
                // Any non-null extra_info mirrors the layer's image horizontally by turning it 180
                // degrees around the Y axis.
                if (extraInfo != null) {
                    imageItem.mainImage.rotationY = -180f
                }
                imageItem.savedPath = brandkitBackgroundKey
                imageItem.cropEffectImage = cropperEffectImage
                // The view is made non-interactive and its border is hidden again after being
                // added, so the row shows a static preview.
                imageItem.setInteractive(false)
                imageItem.visibility = if (isVisible) View.VISIBLE else View.GONE
                imageItem.setBorderVisibility(false)
            }
        }
        // Text layers come from the same frontImgData and are scaled by the same side length as
        // the image layers.
        val objText = shopList[position].frontImgData
        objText?.text?.let {
            for (objText in it) {

                val width = objText.width * viewHolder.itemSize
                val height = objText.height * viewHolder.itemSize
                val X = objText.positionX * viewHolder.itemSize
                val Y = objText.positionY * viewHolder.itemSize
                var textdata: String? = objText.text

                // The user details are parsed for every text layer, even ones that are skipped
                // below.
                val userDetailsModel = Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                )

                // Only layers with non-empty stored text are drawn. A brand element can replace
                // that text, and the layer is still skipped if the replacement comes back null or
                // empty.
                if (objText.text.isNullOrEmpty().not()) {
                    Log.d("data_counter_info", "Setting the text ${objText}.text")
                    if (objText.brand_element != null) {
                        textdata = BrandKitProvider.getBrandElementValueFrom(
                            objText.brand_element!!, userDetailsModel
                        )
                    }

                    if (!textdata.isNullOrEmpty()) {

                        // textColor must be present and numeric, or this bind throws.
                        val textcolor: Int = objText.textColor?.toInt()!!

                        val shapeOpacity = objText.textAlph
                        val shapeRoation = objText.roation
                        val isVisible = objText.islayervisible
                        val brandkitTextColor = objText.brand_element
                        val textStyle = objText.style == "bold"
                        val textItalic = objText.isItalic
                        val textUnderline = objText.isunderline
                        val textBackground = objText.textBackground
                        val textAlignment = objText.textAlignment
                        val letterSpacing = objText.letterSpacing
                        val lineSpacing = objText.lineSpacing
                        val shadowText = objText.shadowColor
                        val shadowProgress = objText.shadowProgress

                        val imageItem =
                            AutofitTextView(viewHolder.itemView.context)

                        val relativeLayout: FrameLayout = viewHolder.textStickerLayout
                        val gradientTextColor = objText.gradientTextColor
                        val gradientBgColor = objText.gradientBgColor
                        val borderColor = objText.borderColor
                        val borderStroke = objText.borderStroke
                        // The text view reads layout from these fields. X is in shadowDx, Y in
                        // shadowDy, width in strokeWidth, height in shadowRadius, the text in
                        // alignment, the colour in shadowColor and the rotation in letterSpacing.
                        val postStickers = TextStyle()

                        postStickers.shadowDx = X
                        postStickers.shadowDy = Y
                        postStickers.strokeWidth = width.toInt()
                        postStickers.shadowRadius = height.toInt()
                        postStickers.alignment = textdata
                        postStickers.fontFile = null
                        postStickers.shadowColor = textcolor
                        postStickers.opacity = shapeOpacity
                        postStickers.padding = 5
                        postStickers.underline = 0
                        postStickers.angle = "0"
                        postStickers.alpha = 255
                        postStickers.letterSpacing = shapeRoation
                        postStickers.text = "C"

                        // The view joins the container before its text info and styling are
                        // applied.
                        relativeLayout.addView(imageItem)
                        imageItem.setBrandkitElement(brandkitTextColor)
                        imageItem.setTextInfoWithMargin(
                            postStickers,
                        )

                        imageItem.id = View.generateViewId()
                        imageItem.setBorderVisibility(false)
                        imageItem.setTextBold(textStyle)
                        imageItem.setTextItalic(textItalic)
                        imageItem.setUnderLineText(textUnderline)
                        imageItem.setTextBackgroundColor(textBackground)
                        imageItem.setTextGravity(textAlignment)
                        // A stored line spacing of 0 becomes 1, while other values such as 1.5
                        // pass unchanged.
                        imageItem.setLineSpacing(if (lineSpacing!! == 0f) 1f else lineSpacing)
                        imageItem.setLetterSpacing(letterSpacing!!)
                        imageItem.setAutoFitEnabled(false)
                        imageItem.visibility = if (isVisible) View.VISIBLE else View.GONE

                        // As with the image layers, these are the container's size at bind time,
                        // which is 0 before its first layout.
                        imageItem.mainWidth =
                            relativeLayout.width.toFloat()

                        imageItem.mainHeight =
                            relativeLayout.height.toFloat()

                        // Shadow colour and progress are applied only when present, each converted
                        // to an Int.
                        if (shadowText != null)
                            imageItem.setTextShadowColor(shadowText?.toInt()!!)

                        if (shadowProgress != null)
                            imageItem.setTextShadowProg(shadowProgress?.toInt()!!)

                        // Border and gradients are applied once the view has been laid out
                        imageItem.postDelayed({
                            if (borderColor != null)
                                imageItem.setBorderColor(borderColor)
                            if (borderStroke != null)
                                imageItem.setBorderStroke(borderStroke)

                            if (gradientBgColor != null)
                                imageItem.setTextBackgroundGradient(gradientBgColor.toIntArray())
                            if (gradientTextColor != null)
                                imageItem.setUpGradientColor(gradientTextColor.toIntArray())
                        }, 600)
                        // Fonts are cached in cacheDir under their stored name. A cached file is
                        // applied right away. A missing one is downloaded with NoOpFileCallback
                        // and not applied on this bind, so a later bind can pick it up once the
                        // file exists.
                        if (objText.font != null) {
                            val filePath =
                                viewHolder.itemView.context?.cacheDir?.path + '/' + objText.font
                            val file = File(filePath)
                            if (!file.exists()) {
                                FileDownloader.downloadFile(
                                    "${ApiClient.fontBaseUrl}${objText.font}",
                                    imageItem.context?.cacheDir?.path,
                                    objText.font,
                                    NoOpFileCallback()
                                )
                            } else {
                                imageItem.setTextFont(objText.font!!)
                            }
                        }
                    }
                }
            }
        }
        // The original-price view always gets the plain price, even when the branch above hid it.
        viewHolder.productName.text = shopList[position].productName
        viewHolder.originalPriceText.text = "₹" + shopList[position].price
    }

    /**
     * The views are looked up once per holder and then reused by every bind.
     */
    inner class ProductViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mainLayout: RelativeLayout = itemView.findViewById(R.id.main_rel)
        val backgroundItemLayout: FrameLayout = itemView.findViewById(R.id.backgroundItemView)
        val backgroundImage: ImageView = itemView.findViewById(R.id.backgroundImageView)
        val textStickerLayout: FrameLayout = itemView.findViewById(R.id.txt_stkr_rel)
        val productLogo: ImageView = itemView.findViewById(R.id.imgProductLogo)
        val productName: TextView = itemView.findViewById(R.id.txtProductName)
        val originalPriceText: TextView =
            itemView.findViewById(R.id.txtProductOriginalPrice)
        val discountPriceText: TextView = itemView.findViewById(R.id.txtProductDiscountPrice)
        val tryNowText: TextView = itemView.findViewById(R.id.txtTryNow)
        val priceLayout: RelativeLayout = itemView.findViewById(R.id.relativeProductPrice)
        val productLayout: RelativeLayout = itemView.findViewById(R.id.relativeProduct)
        /**
         * Stays 0 until the first bind sets it to the square side length.
         */
        var itemSize = 0
    }
}

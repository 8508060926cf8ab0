/*
 * Routes brand-kit picks from BrandKitDialog into EditActivity: text values become text stickers,
 * images become image stickers, and a "Social Media" pick opens a SocialMediaPacksDialog instead
 * of adding anything at once. A pack chosen there reaches SocialPackSelectionListener, which scans
 * the sticker container for an existing social-media sticker. It hands that sticker, or null, to
 * SocialPackImageCallback, which either reloads the sticker or adds a new one placed from the
 * saved user data. Sizes read from main_rel only mean something once the activity's views are laid
 * out.
 */
package app.listeners

import android.widget.FrameLayout
import android.widget.RelativeLayout
import app.collage.template.download.FileDownloader
import app.ui.dialog.SocialMediaPacksDialog
import app.util.BrandKitDialog
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import app.sticker.StickerView
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.google.gson.internal.Primitives
import kotlin.math.min

class BrandKitActionHandler(val activity: EditActivity) : BrandKitDialog.BrandKitListener {
    /**
     * Only asks the activity to refresh; no loaded data is passed along.
     */
    override fun onDataLoaded() {
        activity.refresh()
    }

    override fun onImageUploaded(
        value: String,
        contentType: String,
        brandKitName: String
    ) {
        // contentType must equal the exact string "text"; any other value, including a different
        // casing, takes the image branch.
        if (contentType == "text") {
            // Address is the only text kit given an explicit position and size here; every other
            // text kit goes through addBrandText.
            if (brandKitName == "Address") {
                val addressX =
                    activity.canvasWidth * 0.5231481
                val addressY =
                    activity.canvasHeight * 0.07037037
                val maxDiameter = FileDownloader.dpToPx(activity, 140)
                // The diameter is capped by main_rel's height, so a short layout shrinks it.
                // Example: if dpToPx returns 420 and main_rel is 300 tall, the diameter is 300.
                val actualDiameter = min(
                    maxDiameter,
                    activity.findViewById<RelativeLayout>(R.id.main_rel).getHeight()
                )
                // This is integer halving, so a 301 px diameter gives a radius of 150.
                val radius = actualDiameter / 2
                // Centres the circle in main_rel. With a width of 1080 and a radius of 150, xPos =
                // 540 - 150 = 390; yPos is worked out the same way from the height.
                val xPos = activity.findViewById<RelativeLayout>(R.id.main_rel)
                    .getWidth() / 2 - radius.toFloat()
                val yPos = activity.findViewById<RelativeLayout>(R.id.main_rel)
                    .getHeight() / 2 - radius.toFloat()

                // The centred view offsets and the canvas-scaled addressX/addressY go in as
                // separate pairs; the remaining literals are passed through unchanged.
                EditActivity.addTextSticker(
                    activity,
                    value,
                    xPos,
                    yPos,
                    addressX.toFloat(),
                    addressY.toFloat(),
                    null,
                    -16777216,
                    100,
                    0f,
                    false,
                    true,
                    brandKitName,
                    false,
                    false,
                    false,
                    0,
                    "C",
                    0f,
                    0.84f,
                    0,
                    0,
                    null,
                    null,
                    0,
                    0,
                    null,
                    0,
                    0,
                    isLocked = false
                )
            } else {
                EditActivity.addBrandText(
                    activity,
                    value,
                    brandKitName
                )
            }
        } else {
            // Nothing is added for Social Media yet; a sticker appears only after a pack is chosen
            // in the sheet.
            if (brandKitName == "Social Media") {
                val socialMediaPackSelectionSheet =
                    SocialMediaPacksDialog()
                socialMediaPackSelectionSheet.listener =
                    SocialPackSelectionListener(activity, brandKitName)
                socialMediaPackSelectionSheet.show(
                    activity.supportFragmentManager,
                    "SocialMediaPackBottomDialog"
                )
            } else {
                // For company_logo, readiness decides the call. When the logo is not ready, the
                // image is added with null where the ready path names packName, and the method
                // returns so the sticker is not added twice.
                if (brandKitName == "company_logo") {
                    // Check readiness
                    val logoReady = activity.isLogoReady()

                    if (!logoReady) {
                        EditActivity.addImageSticker(activity, value, null, false, null)
                        return
                    }
                }
                // Reached by every other image kit and by a ready company_logo; the sticker is
                // tagged with the kit name as packName.
                EditActivity.addImageSticker(
                    activity,
                    value,
                    null,
                    false,
                    packName = brandKitName
                )
            }
        }
    }

    /**
     * Reuses the first StickerView whose savedPath is "Social Media". A new sticker is added
     * only when none exists.
     */
    class SocialPackSelectionListener(
        val activity: EditActivity,
        val packsName: String
    ) : SocialMediaPacksDialog.PackSelectionListener {
        override fun onPackSelected(
            packId: String,
            selectedPack: List<SocialMediaPacks.Icon>
        ) {
            var foundStickerView: StickerView? = null
            // The child count is read once before the loop, while the container is looked up again
            // on every pass.
            val childCount = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).childCount
            for (i in 0 until childCount) {
                val view = activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).getChildAt(i)
                if (view !is StickerView) {
                    continue
                }
                if (view.savedPath == "Social Media") {
                    foundStickerView = view
                    break
                }
            }

            // The found sticker, or null, is fixed when the callback is built, so every image path
            // the callback later receives is handled the same way.
            EditActivity.addSocialPackStickers(
                activity,
                selectedPack,
                SocialPackImageCallback(
                    foundStickerView,
                    activity,
                    packId,
                    packsName
                )
            )
        }

        class SocialPackImageCallback(
            val stickerView: StickerView?,
            val activity: EditActivity,
            val packId: String,
            val packsName: String
        ) : Function1<String, Unit> {
            override fun invoke(imagePath: String) {
                if (stickerView == null) {
                    // The string stored under UserData is parsed as UploadBrandDetailsModel.
                    // Primitives.wrap leaves a non-primitive class unchanged, so the cast is to
                    // that model.
                    val user = Primitives.wrap(UploadBrandDetailsModel::class.java).cast(
                        AppUtils.parseJsonValue(
                            getStringValue(
                                "UserData"
                            ),
                            UploadBrandDetailsModel::class.java
                        )
                    )
                    // A missing socialMediaList counts as zero entries.
                    val packSize = user.socialMediaList?.size ?: 0
                    activity.pendingTag = (packId)

                    // s is 30 per social entry; it serves both as topInt and as the dp value taken
                    // off the canvas width. Example: 4 entries give s = 120, and if dpToPx(120)
                    // returns 360 on a 1080-wide canvas, x = 1080 - 360 - 30 = 690.
                    val s = packSize * 30
                    EditActivity.addImageSticker(
                        activity,
                        null,
                        imagePath,
                        false,
                        packName = packsName,
                        leftInt = 30,
                        topInt = s,
                        x = (activity.canvasWidth.toFloat() - FileDownloader.dpToPx(
                            activity,
                            s
                        ).toFloat()) - 30f,
                        y = 20f
                    )
                } else {
                    // An existing social-media sticker gets the new image loaded into it, so
                    // choosing another pack replaces the image instead of stacking a second
                    // sticker.
                    stickerView.loadImage(
                        null,
                        imagePath
                    )
                }
            }
        }
    }
}

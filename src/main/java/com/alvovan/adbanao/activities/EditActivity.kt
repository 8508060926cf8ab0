/*
 * Hosts the template editor. It sizes the canvas to the aspect ratio, draws a template, frame,
 * product side or blank collage into it as layers, tracks the selected layer, and saves, exports
 * or returns the design. Layers are StickerView, AutofitTextView, VideoStickerView and slide-show
 * views, held in txt_stkr_rel or backgroundItemView. Positions stored in a GetTemplatesModel are
 * fractions of canvasWidth and canvasHeight: they are multiplied out on load and divided back in
 * currentTemplate. Companion entry points and the listener classes call into the instance and read
 * its public fields, and onTouchDown and refreshSelection keep the many selection aliases in step.
 * Loading waits for main_rel's layout, because every placement needs the canvas size.
 */
package com.alvovan.adbanao.activities

import android.Manifest
import android.animation.AnimatorSet
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.billing.CreditManager
import app.collage.template.download.FileDownloader
import app.glide.BrandKitProvider
import app.listeners.AddTextClickListener
import app.listeners.AlphaSeekBarListener
import app.listeners.AnimationCallback
import app.listeners.ApplyAnimationRunnable
import app.listeners.BoldToggleClickListener
import app.listeners.BorderColorClickListener
import app.listeners.BorderStrokeSeekListener
import app.listeners.ImageBorderStrokeSeekListener
import app.listeners.BrandKitActionHandler
import app.listeners.ColorApplyClickListener
import app.listeners.CropBitmapHandler3
import app.listeners.CropResultCallback
import app.listeners.DrawerOpenClickListener
import app.listeners.EditActivityExportClickListener
import app.listeners.EditActivityFrameListener
import app.listeners.EditActivityShiftClickListener
import app.listeners.EditBackClickListener
import app.listeners.EditBookmarkClickListener
import app.listeners.EditControlsClickListener
import app.listeners.EditCropClickListener
import app.listeners.EditHideControlsClickListener
import app.listeners.EditCloseTextControlsClickListener
import app.listeners.EditLanguageClickListener
import app.listeners.EditLayoutMoveUpListener
import app.listeners.EditMoveDownClickListener
import app.listeners.EditPlayClickListener
import app.listeners.EditPauseClickListener
import app.listeners.EditPlaybackToggleListener
import app.listeners.EditSaveClickListener
import app.listeners.EditSeekBarListener
import app.listeners.EditTextClickListener
import app.listeners.FontSelectClickListener
import app.listeners.FontSizeSpinnerListener
import app.listeners.ImageFlipClickListener
import app.listeners.ItalicToggleListener
import app.listeners.LayoutMoveLeftClickListener
import app.listeners.LayoutMoveUpClickListener
import app.listeners.LineSpacingListener
import app.listeners.MoveLayoutClickListener
import app.listeners.NudgeLayoutClickListener
import app.listeners.PlayAnimationClickListener
import app.listeners.PlayAnimationListener
import app.listeners.QrCheckClickListener
import app.listeners.SaveMediaAction
import app.listeners.SaveTemplateOnComplete
import app.listeners.SeekBarProgressListener
import app.listeners.ShadowColorSelectListener
import app.listeners.ShadowSeekListener
import app.listeners.ShiftLayoutLeftClickListener
import app.listeners.StickerSelectionCallback
import app.listeners.TemplateLoadRunnable
import app.listeners.TemplateSaveListener
import app.listeners.TextAlignmentClickListener
import app.listeners.TextSizeSpinnerClickListener
import app.listeners.TextThemeClickListener
import app.listeners.ProgressDialogFragment
import app.merchandise.model.MerchandiseListModel
import app.network.ApiClient
import app.sticker.AutofitTextView
import app.sticker.StickerView
import app.sticker.UserChangeImageView
import app.sticker.model.StickerData
import app.sticker.model.TextStyle
import app.ui.AnimationListFragment
import app.ui.FrameSelectFragment
import app.ui.adapter.ColorSelectAdapter
import app.ui.dialog.ProgressDialog2
import app.ui.dialog.StickerBottomDialog
import app.ui.dialog.TemplatePreviewDialog
import app.util.BrandKitDialog
import app.util.DeepLinkHandler
import app.util.Refreshable
import app.util.getStringValue
import com.alvovan.adbanao.R
import com.alvovan.adbanao.admin.model.BrandRawContent
import com.alvovan.adbanao.imagelibrary.view.VideoStickerView
import com.alvovan.adbanao.model.Animation
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.SocialMediaPacks
import com.alvovan.adbanao.model.TemplateTextModel
import com.alvovan.adbanao.model.TemplatesImageModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.bumptech.glide.Glide
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.storage.FirebaseStorage
import com.google.gson.Gson
import com.google.gson.JsonObject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.io.File
import java.io.FileOutputStream

/**
 * The template editor. The canvas is main_rel; image and text layers are children of txt_stkr_rel,
 * background photos and videos go into backgroundItemView. The listeners in app.listeners do the
 * editing and read and write the fields below.
 */
class EditActivity : AppCompatActivity(), StickerView.StickerListener, Refreshable {

    companion object {
        const val DEFAULT_VALUE = 0
        const val DEFAULT_MODE = 0
        const val DEFAULT_CODE = 0
        const val DEFAULT_FLAG = 0
        const val DEFAULT_LOGO_ID = 0
        const val INITIAL_VALUE = 0
        const val INIT_FLAG = 0
        const val EDIT_REQUEST_CODE = 0
        const val defaultState = 0
        const val defaultCode = 0
        const val initialValue = 0
        const val requestCode = 0

        /**
         * This copies the template's ids onto the activity and empties both layer containers, so
         * the next load draws from scratch. A language already chosen is kept; the template's
         * language only fills a null one.
         */
        @JvmStatic
        fun prepareTemplate(activity: EditActivity, template: GetTemplatesModel) {
            activity.templateId = template.id
            activity.templateType = template.templateType
            activity.editType = template.templateType
            if (activity.selectedLanguage == null) activity.selectedLanguage = template.language
            activity.findViewById<FrameLayout>(R.id.txt_stkr_rel).removeAllViews()
            activity.findViewById<FrameLayout>(R.id.backgroundItemView).removeAllViews()
        }

        @JvmStatic
        fun applyTemplate(activity: EditActivity, template: GetTemplatesModel) {
            // With keepStickers false, txt_stkr_rel is emptied before the template's layers are
            // drawn.
            activity.loadTemplate(template, false, false, false)
            // The layers drawn as the editor opens are no change of the user's: Back leaves at once.
            activity.isEdited = false
        }

        /**
         * The layer is built through createTextView with the two lock flags OR-ed together. A
         * nonzero fixTextSize is then applied and the new layer is selected, which shows the text
         * controls.
         */
        @JvmStatic
        fun addTextSticker(
            activity: EditActivity, text: String?, posX: Float, posY: Float, width: Float, height: Float,
            fontName: String?, textColor: Int, textAlpha: Int, rotation: Float, locked: Boolean,
            visible: Boolean, brandkitElement: String?, bold: Boolean, italic: Boolean, underline: Boolean,
            textBackgroundColor: Int, textGravity: String?, letterSpacing: Float, lineSpacing: Float,
            textShadowColor: Int?, textShadowProg: Int?, gradientColor: List<Int>?,
            textBackgroundGradient: List<Int>?, borderColor: Int?, borderStroke: Int?, textureUrl: String?,
            shadowDx: Int, shadowDy: Int, isLocked: Boolean = false, fixTextSize: Int = 0,
            contentData: String? = null, isTextAddedByAdmin: Boolean = false
        ): AutofitTextView {
            val textView = activity.createTextView(
                text, posX, posY, width, height, fontName, textColor, textAlpha, rotation, locked || isLocked,
                visible, brandkitElement, bold, italic, underline, textBackgroundColor, textGravity,
                letterSpacing, lineSpacing, textShadowColor, textShadowProg, gradientColor,
                textBackgroundGradient, borderColor, borderStroke, textureUrl, shadowDx, shadowDy,
                isTextAddedByAdmin
            )
            // 0 leaves the text size as createTextView set it.
            if (fixTextSize != 0) textView.setFixTextSize(fixTextSize)
            textView.contentData = contentData
            // Selecting the new layer makes it the target of every text control and sets all the
            // text selection aliases to it.
            activity.onTouchDown(textView)
            return textView
        }

        /** Java form of [addTextSticker] with every argument given; the mask is not needed. */
        @JvmStatic
        fun addText(
            activity: EditActivity, text: String?, posX: Float, posY: Float, width: Float, height: Float,
            fontName: String?, textColor: Int, textAlpha: Int, rotation: Float, locked: Boolean,
            visible: Boolean, brandkitElement: String?, bold: Boolean, italic: Boolean, underline: Boolean,
            textBackgroundColor: Int, textGravity: String?, letterSpacing: Float, lineSpacing: Float,
            textShadowColor: Int?, textShadowProg: Int?, gradientColor: List<Int>?,
            textBackgroundGradient: List<Int>?, borderColor: Int?, borderStroke: Int?, textureUrl: String?,
            shadowDx: Int, shadowDy: Int, isLocked: Boolean, fixTextSize: Int, contentData: String?,
            isTextAddedByAdmin: Boolean, mask: Int
        ) {
            addTextSticker(
                activity, text, posX, posY, width, height, fontName, textColor, textAlpha, rotation, locked,
                visible, brandkitElement, bold, italic, underline, textBackgroundColor, textGravity,
                letterSpacing, lineSpacing, textShadowColor, textShadowProg, gradientColor,
                textBackgroundGradient, borderColor, borderStroke, textureUrl, shadowDx, shadowDy, isLocked,
                fixTextSize, contentData, isTextAddedByAdmin
            )
        }

        /** Adds a brand-kit text in the middle of the canvas, tagged with its brand-kit name. */
        @JvmStatic
        fun addBrandText(activity: EditActivity, value: String, brandKitName: String) {
            // The box is 60% by 10% of the canvas, centred. For example, a 1000×1000 canvas gives
            // a 600×100 box at (200, 450), black, centred text, not locked and visible.
            val width = activity.canvasWidth * 0.6f
            val height = activity.canvasHeight * 0.1f
            addTextSticker(
                activity, value, (activity.canvasWidth - width) / 2, (activity.canvasHeight - height) / 2,
                width, height, null, Color.BLACK, 100, 0f, false, true, brandKitName, false, false, false,
                0, "center", 0f, 1f, null, null, null, null, null, null, null, 0, 0
            )
        }

        /**
         * Adds an image layer from a URL or a local path. leftInt and topInt are the layer's height and
         * width in dp (0 sizes it from the canvas); x and y place it, 0 centring it.
         */
        @JvmStatic
        fun addImageSticker(
            activity: EditActivity, url: String?, path: String?, isShape: Boolean, packName: String? = null,
            leftInt: Int = 0, topInt: Int = 0, x: Float = 0f, y: Float = 0f, container: FrameLayout? = null,
            isBackgroundPhoto: Boolean = false, removeBackground: Boolean = false, characterId: String? = null
        ) {
            activity.addImage(
                url, path, isShape, packName, leftInt, topInt, x, y, container, isBackgroundPhoto,
                removeBackground, characterId
            )
        }

        /** Java form of [addImageSticker] with every argument given; the mask is not needed. */
        @JvmStatic
        fun addStickerView(
            activity: EditActivity, url: String?, path: String?, isShape: Boolean, packName: String?,
            leftInt: Int, topInt: Int, x: Float, y: Float, container: FrameLayout?, isBackgroundPhoto: Boolean,
            removeBackground: Boolean, characterId: String?, mask: Int
        ) {
            activity.addImage(
                url, path, isShape, packName, leftInt, topInt, x, y, container, isBackgroundPhoto,
                removeBackground, characterId
            )
        }

        @JvmStatic
        fun `addSticker$default`(
            activity: EditActivity, url: String?, path: String?, isShape: Boolean, packName: String?,
            leftInt: Int, topInt: Int, x: Float, y: Float, container: FrameLayout?, isBackgroundPhoto: Boolean,
            removeBackground: Boolean, characterId: String?, mask: Int
        ) {
            addStickerView(
                activity, url, path, isShape, packName, leftInt, topInt, x, y, container, isBackgroundPhoto,
                removeBackground, characterId, mask
            )
        }

        /**
         * Draws the pack's icons side by side into one PNG in the cache dir and hands its path to
         * onImageReady on the UI thread.
         */
        @JvmStatic
        fun addSocialPackStickers(
            activity: EditActivity, icons: List<SocialMediaPacks.Icon>, onImageReady: (String) -> Unit
        ) {
            // This runs on the IO dispatcher because Glide's submit().get() blocks the thread
            // until each icon is loaded.
            activity.coroutineScope.launch(Dispatchers.IO) {
                val bitmaps = icons.map { Glide.with(activity).asBitmap().load(it.icon).submit(96, 96).get() }
                // An empty icon list writes no file and never calls onImageReady.
                if (bitmaps.isEmpty()) return@launch
                // Every icon is fetched at 96×96 px, so the strip is 96 px high with 96 px per
                // icon: four icons give a 384×96 image, drawn left to right in list order.
                val strip = Bitmap.createBitmap(96 * bitmaps.size, 96, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(strip)
                bitmaps.forEachIndexed { index, bitmap -> canvas.drawBitmap(bitmap, 96f * index, 0f, null) }
                val file = File(activity.cacheDir, "social_${System.currentTimeMillis()}.png")
                FileOutputStream(file).use { strip.compress(Bitmap.CompressFormat.PNG, 100, it) }
                // onDestroy cancels the scope, so ensureActive stops here and the callback never
                // runs for a destroyed editor.
                ensureActive()
                activity.runOnUiThread { onImageReady(file.path) }
            }
        }

        @JvmStatic
        fun applyCroppedBitmap(activity: EditActivity, bitmap: Bitmap) {
            activity.applyCroppedBitmap(bitmap)
        }

        @JvmStatic
        fun applyCropBitmap(activity: EditActivity, bitmap: Bitmap) {
            activity.applyCroppedBitmap(bitmap)
        }

        @JvmStatic
        fun applyMedia(activity: EditActivity, url: String?, imagePath: String?) {
            activity.applyMedia(url, imagePath)
        }

        @JvmStatic
        fun applyName(activity: EditActivity, name: String, style: String) {
            activity.applyStringResult(name, style)
        }

        @JvmStatic
        fun updateName(activity: EditActivity, name: String, tag: String) {
            activity.applyStringResult(name, tag)
        }

        /** Puts the translated strings into the text layers, in the order their texts were sent. */
        @JvmStatic
        fun applyTranslatedTexts(activity: EditActivity, texts: ArrayList<String>, translated: List<String>) {
            // Texts are matched by content, not by position. Each layer's current text is looked
            // up in texts, and the string at the same index in translated replaces it. A layer
            // whose text is not found, or whose index falls past the end of translated, keeps its
            // text. Two layers with equal text both get the translation of that text's first
            // occurrence in texts.
            var index = 0
            for (textView in activity.textLayers()) {
                val original = textView.text
                val position = texts.indexOf(original)
                // Only a real change marks the design as edited.
                if (position >= 0 && position < translated.size && translated[position] != original.toString()) {
                    textView.setText(translated[position])
                    activity.isEdited = true
                }
                index++
            }
            // translated is set even when no layer changed.
            activity.translated = true
        }

        /** Hands each translated text to callback. */
        @JvmStatic
        fun applyTranslationList(activity: EditActivity, list: List<String>, callback: (String) -> Unit) {
            list.forEach { callback(it) }
        }

        @JvmStatic
        fun processAudioFile(activity: EditActivity, file: File, onUploaded: (String?) -> Unit) {
            uploadFile(activity, file, onUploaded)
        }

        @JvmStatic
        fun processImageFile(activity: EditActivity, file: File, onUploaded: (String) -> Unit) {
            activity.processImage(file, onUploaded)
        }

        /** Returns the edited file to the screen that started the editor. */
        @JvmStatic
        fun finishWithResult(activity: EditActivity, input: String, path: String?) {
            // path may be null; the caller then gets only the text extra's value with a null path.
            val data = Intent()
            data.putExtra("text", input)
            data.putExtra("path", path)
            activity.setResult(Activity.RESULT_OK, data)
            activity.finish()
        }

        /** Reopens the editor with the same extras plus extraParams; the flag is passed as crop_image. */
        @JvmStatic
        fun openEditorWithParams(activity: EditActivity, cropImage: Boolean, extraParams: Map<String, String>) {
            // The new editor gets a copy of this one's extras, then extraParams overwrite keys
            // with the same name, then crop_image is added. This editor finishes, so only the new
            // one stays on the stack.
            val intent = Intent(activity, EditActivity::class.java)
            activity.intent.extras?.let { intent.putExtras(it) }
            extraParams.forEach { (key, value) -> intent.putExtra(key, value) }
            intent.putExtra("crop_image", cropImage)
            activity.startActivity(intent)
            activity.finish()
        }

        /**
         * Uploads a file to Firebase Storage under editor/<saved user id> and hands on its download URL
         * (null when there is no signed-in user or the upload fails).
         */
        @JvmStatic
        fun uploadFile(activity: EditActivity, file: File, onUploaded: (String?) -> Unit) {
            // Without a signed-in user the callback gets null at once, on the calling thread.
            val user = FirebaseAuth.getInstance().currentUser
            if (user == null) {
                onUploaded(null)
                return
            }
            val storageRef = FirebaseStorage.getInstance().reference.child("editor").child(getStringValue("UserId"))
                .child("${System.currentTimeMillis()}_${file.name}")
            // The download URL is requested once putFile completes. The callback gets the URL only
            // when that final task succeeds, and null otherwise.
            storageRef.putFile(Uri.fromFile(file))
                .continueWithTask { storageRef.downloadUrl }
                .addOnCompleteListener { task -> onUploaded(if (task.isSuccessful) task.result?.toString() else null) }
        }

        /**
         * generateVideo, exportVideo, createVideo and finishVideoGeneration all run finishVideo
         * with the same arguments.
         */
        @JvmStatic
        fun generateVideo(
            activity: EditActivity, outputFile: File, progressDialog: ProgressDialog2, muted: Boolean,
            onVideoGenerated: (File) -> Unit
        ) {
            activity.finishVideo(outputFile, progressDialog, muted, onVideoGenerated)
        }

        @JvmStatic
        fun exportVideo(
            activity: EditActivity, outputFile: File, progressDialog: ProgressDialog2, muted: Boolean,
            onVideoGenerated: (File) -> Unit
        ) {
            activity.finishVideo(outputFile, progressDialog, muted, onVideoGenerated)
        }

        @JvmStatic
        fun createVideo(
            activity: EditActivity, outputFile: File, progressDialog: ProgressDialog2, muted: Boolean,
            onVideoGenerated: (File) -> Unit
        ) {
            activity.finishVideo(outputFile, progressDialog, muted, onVideoGenerated)
        }

        @JvmStatic
        fun finishVideoGeneration(
            activity: EditActivity, outputFile: File, progressDialog: ProgressDialog2, muted: Boolean,
            onVideoGenerated: (File) -> Unit
        ) {
            activity.finishVideo(outputFile, progressDialog, muted, onVideoGenerated)
        }
    }

    // region Template and canvas
    @JvmField var template: GetTemplatesModel? = null
    @JvmField var templateId: String? = null
    @JvmField var templateType: String? = null
    @JvmField var editType: String? = null
    /**
     * This is a "w:h" string. fitCanvas splits it at ':' and reads both parts as floats; the
     * preview dialog and admin saves pass it on as is.
     */
    @JvmField var aspectRatio: String? = null
    @JvmField var outputSize: String? = null
    /**
     * These hold main_rel's laid-out size in px, set in setCanvasSize after layout; both are 0
     * before that. Every position and size stored in a template is a fraction of these two values.
     */
    @JvmField var canvasWidth = 0f
    @JvmField var canvasHeight = 0f
    /**
     * setCanvasSize sets these four to the canvas size as well.
     */
    @JvmField var overlayX = 0f
    @JvmField var overlayY = 0f
    @JvmField var posX = 0f
    @JvmField var posY = 0f
    @JvmField var selectedFrameId: String? = null
    @JvmField var selectedLanguage: String? = null
    @JvmField var selectedLanguages: ArrayList<String> = ArrayList()
    @JvmField var showLimitedLanguages = false
    @JvmField var translated = false
    /**
     * onItemLoaded hides the loader once this count reaches the number of entries in textViews
     * plus stickerViews.
     */
    @JvmField var loadedItemCount = 0
    @JvmField var editorState = false
    @JvmField var stickerConfig = false
    @JvmField var pendingTag: String? = null
    /**
     * Image layers from addImage and addImageLayer; onDelete removes them. isLogoReady and
     * hasAnimatedStickers search this list.
     */
    @JvmField var stickerViews: ArrayList<StickerView> = ArrayList()
    /**
     * Text layers made by createTextView, counted by onItemLoaded. textLayers() reads the
     * container instead, so it sees only views still attached.
     */
    @JvmField var textViews: ArrayList<AutofitTextView> = ArrayList()
    @JvmField var imageViews: ArrayList<ImageView> = ArrayList()
    @JvmField var templateViews: ArrayList<View> = ArrayList()
    /**
     * Texts for applyShuffledTexts, each read with toString(); resetShuffle empties the list.
     */
    @JvmField var shuffleTexts: ArrayList<Any?> = ArrayList()
    @JvmField var isShuffleRequested = false
    @JvmField var originalBrandDetailsModel: UploadBrandDetailsModel? = null
    @JvmField var currentBrandDetailsModel: UploadBrandDetailsModel? = null
    @JvmField var originalFontList: List<String>? = null
    @JvmField var currentFontList: List<String>? = null
    @JvmField var backgroundColorAdapter: ColorSelectAdapter? = null
    /**
     * This scope is cancelled in onDestroy, which also stops addSocialPackStickers work at its
     * ensureActive check.
     */
    @JvmField var coroutineScope: CoroutineScope = MainScope()
    // endregion

    // region Selection: every name below is set together by onTouchDown
    @JvmField var selectedView: View? = null
    /**
     * All of these aliases point at the same touched view, or are null where the view is not of
     * that type.
     */
    @JvmField var selectedElement: View? = null
    @JvmField var selectedLayout: RelativeLayout? = null
    @JvmField var editLayout: RelativeLayout? = null
    @JvmField var rlBottom: RelativeLayout? = null
    @JvmField var selectedTextView: AutofitTextView? = null
    @JvmField var selectedText: AutofitTextView? = null
    @JvmField var selectedTextSticker: AutofitTextView? = null
    @JvmField var currentTextView: AutofitTextView? = null
    @JvmField var activeTextView: AutofitTextView? = null
    @JvmField var viewText: AutofitTextView? = null
    @JvmField var autofitText: AutofitTextView? = null
    @JvmField var autoFitTextView: AutofitTextView? = null
    /**
     * stickerView is the alias that applyCroppedBitmap and getStickerView read.
     */
    @JvmField var stickerView: StickerView? = null
    @JvmField var selectedStickerView: StickerView? = null
    @JvmField var activeSticker: StickerView? = null
    @JvmField var currentSticker: StickerView? = null
    @JvmField var selectedImageSticker: StickerView? = null
    @JvmField var selectedSticker: StickerView? = null
    @JvmField var selectedImageView: UserChangeImageView? = null
    /**
     * Unlike the other aliases, this keeps the last video layer when a non-video view is touched.
     * addVideo also sets it, and onDelete clears it when that layer is removed.
     */
    @JvmField var videoStickerView: VideoStickerView? = null
    @JvmField var selectedVideoFrame: View? = null
    // endregion

    // region Images
    @JvmField var backgroundImageView: UserChangeImageView? = null
    // The canvas's background as setBackground drew it, stored with the design.
    @JvmField var backgroundType: String? = null
    @JvmField var backgroundColor: Int? = null
    @JvmField var backgroundImagePath: String? = null
    @JvmField var backgroundGradient: List<Int>? = null
    @JvmField var imageView: UserChangeImageView? = null
    @JvmField var userImageView: UserChangeImageView? = null
    @JvmField var maskBitmap: Bitmap? = null
    /**
     * A camera capture is written to this file; onActivityResult loads it for cameraRequestCode
     * without reading the result intent.
     */
    @JvmField var cameraFile: File? = null
    /**
     * The launcher is registered as a field initializer so it exists before the activity starts,
     * as the Activity Result API requires.
     */
    @JvmField var cropLauncher: ActivityResultLauncher<CropImageContractOptions> =
        registerForActivityResult(CropImageContract(), CropResultCallback(this))
    @JvmField var cropHandled = false
    @JvmField var effectPath: String? = null
    @JvmField var effectImageUrl: String? = null
    @JvmField var overlayPath: String? = null
    @JvmField var isBackgroundColorEnabled = true
    // endregion

    // region Media and audio
    @JvmField var mediaType: String? = null
    @JvmField var mediaKind: String? = null
    @JvmField var mediaPath: String? = null
    @JvmField var sourceType: String? = null
    @JvmField var sourcePath: String? = null
    @JvmField var pathType: String? = null
    @JvmField var resultPath: String? = null
    @JvmField var filePath: String? = null
    @JvmField var imagePath: String? = null
    @JvmField var videoPath: String? = null
    @JvmField var audioPath: String? = null
    @JvmField var audioType: String? = null
    @JvmField var audioKind: String? = null
    @JvmField var audioUrl: String? = null
    @JvmField var audioOptions: String? = null
    @JvmField var musicPath: String? = null
    @JvmField var musicUri: String? = null
    @JvmField var outputFileName: String? = null
    @JvmField var selectedAudio: String? = null
    @JvmField var selectedAudioUri: Uri? = null
    @JvmField var audioRemoved = false
    @JvmField var isAudioEnabled = false
    @JvmField var askToAddAudio = true
    /**
     * Each player is released in onDestroy. loadMedia replaces the video or audio player and
     * releases the one it replaces.
     */
    @JvmField var audioPlayer: ExoPlayer? = null
    @JvmField var videoPlayer: ExoPlayer? = null
    @JvmField var musicPlayer: ExoPlayer? = null
    @JvmField var playerPosition = 0L
    @JvmField var isPaused = false
    // endregion

    // region Animation
    @JvmField var animatorSet: AnimatorSet? = null
    @JvmField var selectedAnimation: Animation? = null
    @JvmField var currentAnimation: Animation? = null
    @JvmField var animatedContent: String? = null
    @JvmField var animatedBackground: String? = null
    @JvmField var isAnimatedExport = false
    // endregion

    // region Saving, export and credits
    @JvmField var creditManager = CreditManager()
    val creditsHelper: CreditManager get() = creditManager
    @JvmField var creditsDeducted = false
    @JvmField var selectedOption: String? = null
    @JvmField var optionFlag = false
    @JvmField var optionText: String? = null
    @JvmField var secondOptionFlag = false
    @JvmField var isPdfExport = false
    /** Set from the preview dialog's image/PDF switch: true means PDF output. */
    var applyOption: Boolean
        get() = isPdfExport
        set(value) {
            isPdfExport = value
        }
    /**
     * isPdfMode and isPdfOutput read the same flag that applyOption writes.
     */
    val isPdfMode: Boolean get() = isPdfExport
    val isPdfOutput: Boolean get() = isPdfExport
    @JvmField var gifMode = false
    @JvmField var isSaveRequested = false
    @JvmField var isSaveClicked = false
    @JvmField var isSaved = false
    @JvmField var isQrGenerated = false
    @JvmField var isModified = false
    @JvmField var isEdited = false
    @JvmField var isColorChanged = false
    @JvmField var isProcessingActive = false
    @JvmField var editInProgress = false
    @JvmField var clickBackButton = false
    /**
     * setExportMode sets this flag and resetEditor clears it; isExporting reads it.
     */
    private var exportMode = false
    // endregion

    // region Request codes
    @JvmField val pickImageRequestCode = 101
    /**
     * onActivityResult dispatches on these codes. storagePermissionRequestCode and
     * saveDialogPermissionRequestCode are permission codes handled in onRequestPermissionsResult
     * instead.
     */
    @JvmField val galleryRequestCode = 102
    @JvmField val imageGeneratorRequestCode = 103
    @JvmField val videoPickRequestCode = 104
    @JvmField val pickVideoRequestCode = 105
    @JvmField val videoGeneratorRequestCode = 106
    @JvmField val removeBgRequestCode = 107
    @JvmField val removeBgCropRequestCode = 108
    @JvmField val cropRequestCode = 109
    @JvmField val audioClipRequestCode = 110
    @JvmField val pickMultipleRequestCode = 111
    @JvmField val pickSingleRequestCode = 112
    @JvmField val cameraRequestCode = 113
    @JvmField val backgroundRequestCode = 114
    @JvmField val graphicsRequestCode = 115
    @JvmField val shapeRequestCode = 116
    @JvmField val imageFilterRequestCode = 117
    @JvmField val storagePermissionRequestCode = 544
    private val saveDialogPermissionRequestCode = 543
    // endregion

    val hasTextStickers: Boolean get() = textLayers().isNotEmpty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_edit)

        template = intent.getParcelableExtra("template")
        // A product opens on the chosen side's design, as RestoreTemplateRunnable reads it; its picture is the ground.
        val product = intent.getParcelableExtra<MerchandiseListModel>("product")
        // front is true only for the exact value "front"; any other or missing side means the
        // back.
        val front = intent.getStringExtra("product_side") == "front"
        // A template extra takes priority over a product; the product's side design is used only
        // when no template was given.
        if (template == null && product != null) {
            template = if (front) product.frontImgData else product.backImgData
            // RestoreTemplateRunnable reads a product's side again only with a "template" extra.
            intent.putExtra("template", template)
        }
        // The ratio falls back from the extra to the template's ratio, then to 1:1. fitCanvas uses
        // it right away, before layout.
        aspectRatio = intent.getStringExtra("aspect_ratio") ?: template?.aspect_ratio ?: "1:1"
        outputSize = aspectRatio
        selectedLanguage = intent.getStringExtra("language") ?: template?.language
        effectPath = intent.getStringExtra("effect_image_path")
        rlBottom = findViewById(R.id.rlBottom)
        val background = findViewById<UserChangeImageView>(R.id.backgroundImageView)
        backgroundImageView = background
        // Tapping the background picture selects it through onTouchDown like any layer, which
        // clears the previous layer's border.
        background.setOnClickListener { onTouchDown(background) }
        // An admin's editor keeps its save button: it stores the design for the admin's screen.
        if (intent.getBooleanExtra("hide_save_button", false) && !isAdmin()) {
            findViewById<View>(R.id.saveButton).visibility = View.GONE
        }

        // Listeners are set first, then fitCanvas changes main_rel's layout params.
        setListeners()
        fitCanvas()
        // post defers loading until main_rel has been laid out at its new size, so setCanvasSize
        // reads real pixels rather than 0.
        findViewById<RelativeLayout>(R.id.main_rel).post {
            setCanvasSize()
            val model = template
            if (model != null) {
                // The template load runs in a later post, after setCanvasSize. The
                // background-removed picture is queued after it, so its layer is added after the
                // load runnable has run.
                Handler().post(TemplateLoadRunnable(this, model))
                // A picture cut out by background removal goes on the loaded template as an image layer.
                intent.getStringExtra("bg_removed_crop_image_url")?.let { path ->
                    Handler().post { addImageSticker(null, path, false, null) }
                }
            } else {
                // Without a template the canvas starts white, and the white ground is recorded so
                // it is saved with the design.
                initBlankTemplate(false)
                // A freestyle collage starts from a blank canvas with the picked images as layers,
                // spread down the canvas (a layer is 35% of its width) so that every one shows.
                val paths = intent.getStringArrayListExtra("collage_image_list").orEmpty()
                // For example, three images on a 1000×1500 canvas get steps 0.25, 0.5 and 0.75.
                // That places them at x 162.5, 325 and 487.5 and y (1500 − 350)·step = 287.5, 575
                // and 862.5, each 350 px wide. The step is never 0, so addImage never reads these
                // as "centre".
                paths.forEachIndexed { i, path ->
                    val step = (i + 1f) / (paths.size + 1)
                    addImageSticker(null, path, false, null, x = canvasWidth * 0.65f * step,
                        y = (canvasHeight - canvasWidth * 0.35f) * step)
                }
            }
            // The product's picture is queued behind the template-load runnable posted above, so
            // it is set on backgroundImageView after that runnable has run.
            product?.let { Handler().post { setBackgroundImage(if (front) it.frontImage else it.backImage) } }
        }
    }

    private fun setListeners() {
        findViewById<View>(R.id.backButton).setOnClickListener(EditBackClickListener(this))
        val model = template
        // Admin editors save through QrCheckClickListener with the template; all others save
        // through EditSaveClickListener.
        if (intent.getBooleanExtra("is_admin", false)) {
            findViewById<View>(R.id.saveButton).setOnClickListener(QrCheckClickListener(this, model))
        } else {
            findViewById<View>(R.id.saveButton).setOnClickListener(EditSaveClickListener(this))
        }
        findViewById<View>(R.id.exportButton).setOnClickListener(EditActivityExportClickListener(this))
        // Bookmarking needs a template, so a blank editor leaves the bookmark button without a
        // listener.
        if (model != null) {
            findViewById<View>(R.id.bookmarkImageView).setOnClickListener(EditBookmarkClickListener(this, model))
        }
        findViewById<View>(R.id.layersButton).setOnClickListener(DrawerOpenClickListener(this))
        // Language reloads or translates a stored template (LanguageSelectCallback needs its id) from its language (LanguageDialog needs it): an editor without both has none to offer.
        val languageButton = findViewById<View>(R.id.languageButton)
        if (model?.id == null || selectedLanguage == null) languageButton.visibility = View.GONE
        else languageButton.setOnClickListener(EditLanguageClickListener(this))

        // Bottom menu
        findViewById<View>(R.id.addTextButton).setOnClickListener(AddTextClickListener(this))
        findViewById<View>(R.id.addButton).setOnClickListener { showStickers() }
        findViewById<View>(R.id.graphicsButton).setOnClickListener {
            startActivityForResult(Intent(this, GraphicsActivity::class.java), graphicsRequestCode)
        }
        findViewById<View>(R.id.shapeButton).setOnClickListener {
            startActivityForResult(Intent(this, ShapeActivity::class.java), shapeRequestCode)
        }
        findViewById<View>(R.id.backgroundButton).setOnClickListener {
            startActivityForResult(Intent(this, BackgroundActivity::class.java), backgroundRequestCode)
        }
        findViewById<View>(R.id.filterButton).setOnClickListener { startImageFilter() }
        findViewById<View>(R.id.brandKitButton).setOnClickListener { showBrandKit() }
        findViewById<View>(R.id.frameButton).setOnClickListener { showFrames() }
        findViewById<View>(R.id.animationButton).setOnClickListener { showAnimations() }
        findViewById<View>(R.id.iv_play_animation).setOnClickListener(PlayAnimationClickListener(this))

        // Text controls
        findViewById<View>(R.id.duplicateTextButton).setOnClickListener(EditTextClickListener(this))
        findViewById<View>(R.id.textColorButton).setOnClickListener(ColorApplyClickListener(this))
        findViewById<View>(R.id.gradientColorButton).setOnClickListener(EditControlsClickListener(this))
        findViewById<View>(R.id.borderColorButton).setOnClickListener(BorderColorClickListener(this))
        findViewById<View>(R.id.shadowColorButton).setOnClickListener(ShadowColorSelectListener(this))
        findViewById<View>(R.id.boldButton).setOnClickListener(BoldToggleClickListener(this))
        findViewById<View>(R.id.italicButton).setOnClickListener(ItalicToggleListener(this))
        findViewById<View>(R.id.underlineButton).setOnClickListener(EditHideControlsClickListener(this))
        findViewById<View>(R.id.alignmentButton).setOnClickListener(TextAlignmentClickListener(this))
        findViewById<View>(R.id.fontButton).setOnClickListener(FontSelectClickListener(this))
        findViewById<View>(R.id.textThemeButton).setOnClickListener(TextThemeClickListener(this))
        findViewById<View>(R.id.txtSize).setOnClickListener(TextSizeSpinnerClickListener(this))
        findViewById<Spinner>(R.id.spinTextSize).onItemSelectedListener = FontSizeSpinnerListener(this)
        findViewById<View>(R.id.closeTextControlButton).setOnClickListener(EditCloseTextControlsClickListener(this))
        findViewById<View>(R.id.textMoveUpButton).setOnClickListener(EditLayoutMoveUpListener(this))
        findViewById<View>(R.id.textMoveRightButton).setOnClickListener(MoveLayoutClickListener(this))
        findViewById<SeekBar>(R.id.textScaleSeekBar).setOnSeekBarChangeListener(SeekBarProgressListener(this))
        findViewById<SeekBar>(R.id.lineSpacingSeekBar).setOnSeekBarChangeListener(LineSpacingListener(this))
        findViewById<SeekBar>(R.id.shadowSeekBar).setOnSeekBarChangeListener(ShadowSeekListener(this))
        findViewById<SeekBar>(R.id.textBorderSeekBar).setOnSeekBarChangeListener(BorderStrokeSeekListener(this))

        // Layer position
        findViewById<View>(R.id.moveUpButton).setOnClickListener(LayoutMoveUpClickListener(this))
        findViewById<View>(R.id.moveDownButton).setOnClickListener(EditMoveDownClickListener(this))
        findViewById<View>(R.id.moveLeftButton).setOnClickListener(ShiftLayoutLeftClickListener(this))
        findViewById<View>(R.id.moveRightButton).setOnClickListener(NudgeLayoutClickListener(this))

        // Image controls
        findViewById<View>(R.id.flipImageButton).setOnClickListener(ImageFlipClickListener(this))
        findViewById<View>(R.id.cropImageButton).setOnClickListener(EditCropClickListener(this))
        findViewById<SeekBar>(R.id.imageAlphaSeekBar).setOnSeekBarChangeListener(AlphaSeekBarListener(this))
        findViewById<SeekBar>(R.id.imageBorderSeekBar).setOnSeekBarChangeListener(ImageBorderStrokeSeekListener(this))

        // Player
        findViewById<View>(R.id.playImageButton).setOnClickListener(EditPlayClickListener(this))
        findViewById<View>(R.id.pauseImageButton).setOnClickListener(EditPauseClickListener(this))
        findViewById<View>(R.id.deleteAudioButton).setOnClickListener(EditPlaybackToggleListener(this))
        findViewById<SeekBar>(R.id.playerSeekBar).setOnSeekBarChangeListener(EditSeekBarListener(this))
    }

    // region Canvas and template loading

    /** Sizes main_rel to the aspect ratio, as wide as the screen or as high as the space allows. */
    private fun fitCanvas() {
        val ratios = (aspectRatio ?: "1:1").split(":")
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val mainRel = findViewById<RelativeLayout>(R.id.main_rel)
        val maxWidth = metrics.widthPixels
        // The canvas may take at most 55% of the screen height.
        val maxHeight = (metrics.heightPixels * 0.55f).toInt()
        var width = maxWidth
        // For example, a 1080×2400 screen with 4:5 first gives width 1080 and height 1350. That is
        // above the 1320 limit, so the height becomes 1320 and the width 1320·4/5 = 1056.
        var height = (maxWidth * ratios[1].toFloat() / ratios[0].toFloat()).toInt()
        if (height > maxHeight) {
            height = maxHeight
            width = (maxHeight * ratios[0].toFloat() / ratios[1].toFloat()).toInt()
        }
        // Only the layout params are set here; setCanvasSize reads the actual size after the next
        // layout pass.
        mainRel.layoutParams.width = width
        mainRel.layoutParams.height = height
        mainRel.requestLayout()
    }

    private fun setCanvasSize() {
        val mainRel = findViewById<RelativeLayout>(R.id.main_rel)
        // This runs from the post in onCreate, so the values are the size fitCanvas asked for, in
        // px.
        canvasWidth = mainRel.width.toFloat()
        canvasHeight = mainRel.height.toFloat()
        overlayX = canvasWidth
        overlayY = canvasHeight
        posX = canvasWidth
        posY = canvasHeight
    }

    /** Draws a template's background, images, videos and texts; positions are canvas fractions. */
    fun loadTemplate(model: GetTemplatesModel, keepStickers: Boolean, isDownloaded: Boolean, removeDuplicates: Boolean) {
        // The order is background, then the frame's layers, then slide-show layers. Later addView
        // calls draw above earlier ones in the same container, so slide shows sit over the frame's
        // layers.
        template = model
        templateId = model.id
        val stickerLayout = findViewById<FrameLayout>(R.id.txt_stkr_rel)
        // With keepStickers true, the new layers are drawn over the existing ones;
        // backgroundItemView is not emptied here in either case.
        if (!keepStickers) stickerLayout.removeAllViews()
        setBackground(model)
        loadFrame(model, false, isDownloaded, removeDuplicates)
        if (intent.getBooleanExtra("user_slide_show", false)) addSlideShowLayers(model)
        // The animation is applied in a later post, after the layers added synchronously above
        // exist.
        model.animationName?.let { Handler().post(ApplyAnimationRunnable(model, this)) }
        if (model.effect?.isNotEmpty() == true) {
            val effectImageView = findViewById<ImageView>(R.id.effectImageView)
            effectImageView.visibility = View.VISIBLE
            // A local effect image from the effect_image_path extra takes priority over the
            // template's effect URL.
            Glide.with(this).load(effectPath ?: model.effect).into(effectImageView)
        }
    }

    private fun setBackground(model: GetTemplatesModel) {
        val mainRel = findViewById<RelativeLayout>(R.id.main_rel)
        // The model's values are copied into the background fields first, so currentTemplate saves
        // what was drawn, whatever the type.
        backgroundType = model.background_type; backgroundColor = model.background_color; backgroundImagePath = model.background_image_path
        backgroundGradient = model.backgroundGradientList
        // "color" and "gradient_color" draw on main_rel and hide the picture view. Any other type,
        // including null, goes to setBackgroundImage, which hides the picture view when the path
        // is empty or null.
        when (model.background_type) {
            "color" -> {
                // A null colour is drawn as white.
                mainRel.setBackgroundColor(model.background_color ?: Color.WHITE)
                backgroundImageView?.visibility = View.GONE
            }
            "gradient_color" -> {
                // With fewer than two gradient colours, main_rel keeps its previous background,
                // while the picture view is still hidden.
                model.backgroundGradientList?.takeIf { it.size >= 2 }?.let {
                    mainRel.background = android.graphics.drawable.GradientDrawable(
                        android.graphics.drawable.GradientDrawable.Orientation.TL_BR, it.toIntArray()
                    )
                }
                backgroundImageView?.visibility = View.GONE
            }
            else -> setBackgroundImage(model.background_image_path)
        }
    }

    /** Adds the layers of a frame (or template) over the current canvas. */
    fun loadFrame(frame: GetTemplatesModel, trimFrameImages: Boolean, isDownloaded: Boolean, removeDuplicatesStickers: Boolean) {
        // The profile supplies brand values. With no stored profile, every layer keeps the
        // template's own value.
        val profile = userProfile()
        frame.images?.forEach { image ->
            var url = image.image_url
            // A brand image other than product_image shows the user's value for that element;
            // product_image and plain images keep image_url.
            if (image.brand_element != null && image.brand_element != "product_image" && profile != null) {
                url = BrandKitProvider.getBrandElementValueFrom(image.brand_element!!, profile)
            }
            // Skipped here: Social Media brand images and images without a URL, including the
            // literal text "null".
            if (image.brand_element == "Social Media" || url == null || url == "null") return@forEach
            addImageLayer(image, url)
        }
        // Video places and sizes are canvas fractions like the others. A background video goes
        // into backgroundItemView; a null container puts the others in txt_stkr_rel.
        frame.video?.forEach { video ->
            addVideo(
                video.image_url, null, (video.height * canvasHeight).toInt(), (video.width * canvasWidth).toInt(),
                video.positionX * canvasWidth, video.positionY * canvasHeight, video.islayerLock,
                video.isBackgroundVideo,
                if (video.isBackgroundVideo) findViewById(R.id.backgroundItemView) else null
            )
        }
        frame.text?.forEach { text ->
            var value = text.text
            // For text layers every brand element is looked up, with no product_image exception.
            if (text.brand_element != null && profile != null) {
                value = BrandKitProvider.getBrandElementValueFrom(text.brand_element!!, profile)
            }
            // In an admin's editor a brand text the admin's own profile has no value for keeps the template's words.
            if (value.isNullOrEmpty() && isAdmin()) value = text.text
            // A text still empty after the lookup gets no layer at all, so a brand element the
            // user has no value for leaves nothing on the canvas.
            if (value.isNullOrEmpty()) return@forEach
            // textColor is stored as a Long (currentTemplate writes it with toLong) and narrowed
            // back to Int here; null gives black.
            createTextView(
                value, text.positionX * canvasWidth, text.positionY * canvasHeight, text.width * canvasWidth,
                text.height * canvasHeight, text.font, text.textColor?.toInt() ?: Color.BLACK, text.textAlph,
                text.roation, text.islayerLock, text.islayervisible, text.brand_element, text.style == "bold",
                text.isItalic, text.isunderline, text.textBackground, text.textAlignment, text.letterSpacing,
                text.lineSpacing, text.shadowColor, text.shadowProgress, text.gradientTextColor, text.gradientBgColor,
                text.borderColor, text.borderStroke, text.textureUrl, text.shadowDx, text.shadowDy,
                intent.getBooleanExtra("is_admin", false)
            )
        }
    }

    private fun addImageLayer(image: TemplatesImageModel, url: String?) {
        // Background photos go into backgroundItemView and all other images into txt_stkr_rel.
        val container: FrameLayout =
            if (image.isBackgroundPhoto) findViewById(R.id.backgroundItemView) else findViewById(R.id.txt_stkr_rel)
        // StickerData is filled the way addImage fills it. The width goes in opacity, the height
        // in alignment, the local path in fontName and the URL in fontStyle; the template's
        // opacity goes in maxLines and its colour in width. For example, a stored width of 0.35 on
        // a 1000 px canvas puts 350 in opacity.
        val data = StickerData().apply {
            x = image.positionX * canvasWidth
            y = image.positionY * canvasHeight
            opacity = (image.width * canvasWidth).toInt()
            alignment = (image.height * canvasHeight).toInt()
            rotation = image.roation
            fontName = image.imagePath
            backgroundPath = "STICKER"
            text = "white"
            maxLines = image.opacity
            width = image.strColor ?: 0
            fontStyle = url
            fontPath = "0,0"
        }
        val sticker = StickerView(this).apply {
            // imageType "SHAPE" marks a shape layer; pictureLayers writes it back from
            // sticker.shaped.
            setShape(image.imageType == "SHAPE")
            mainWidth = canvasWidth
            mainHeight = canvasHeight
            setGradientWithoutApply(image.gradientImageColor?.toIntArray())
            listener = this@EditActivity
            id = View.generateViewId()
            setComponentInfo1(data)
        }
        container.addView(sticker)
        // Any non-null extra_info flips the picture. pictureLayers writes "flip" back when
        // rotationY is -180, so the flip survives a save and reload.
        if (image.extra_info != null) sticker.mainImage.rotationY = -180f
        // savedPath holds the brand element. isLogoReady looks for company_logo here, and
        // pictureLayers saves it back as brand_element.
        sticker.savedPath = image.brand_element
        sticker.setCharacterId(image.characterId)
        sticker.setBackgroundPhoto(image.isBackgroundPhoto)
        sticker.removeBackground = image.removeBackground
        // A locked layer is made non-interactive; pictureLayers reads the lock back from
        // field_three.
        sticker.setInteractive(!image.islayerLock)
        sticker.visibility = if (image.islayervisible) View.VISIBLE else View.GONE
        sticker.setBorderVisibility(false)
        stickerViews.add(sticker)
    }

    fun initBlankTemplate(keepStickers: Boolean) {
        if (!keepStickers) findViewById<FrameLayout>(R.id.txt_stkr_rel).removeAllViews()
        findViewById<RelativeLayout>(R.id.main_rel).setBackgroundColor(Color.WHITE)
        // The white ground is the design's, saved with it.
        backgroundType = "color"; backgroundColor = Color.WHITE
        backgroundImageView?.visibility = View.GONE
    }

    fun setBackgroundImage(url: String?) {
        val imageView = backgroundImageView ?: return
        if (url.isNullOrEmpty()) {
            imageView.visibility = View.GONE
            return
        }
        imageView.visibility = View.VISIBLE
        Glide.with(this).load(url).into(imageView)
    }

    /** Reloads the template of the given sub-category in another language. */
    fun reloadTemplate(subCategoryId: String, language: String?) {
        // The editor restarts on the same extras with the sub-category and language replaced, and
        // this instance finishes, so changes not yet saved here are not carried over.
        val intent = Intent(this, EditActivity::class.java)
        this.intent.extras?.let { intent.putExtras(it) }
        intent.putExtra("industry_sub_category_id", subCategoryId)
        intent.putExtra("language", language)
        startActivity(intent)
        finish()
    }

    override fun refresh() {
        // The stored profile is read again and each brand-tagged text layer is rewritten with its
        // current value. A lookup that returns null leaves the text as it is; image layers are not
        // touched.
        val profile = userProfile() ?: return
        for (textView in textLayers()) {
            val element = textView.brandkitElement ?: continue
            BrandKitProvider.getBrandElementValueFrom(element, profile)?.let { textView.setText(it) }
        }
    }

    fun refreshEditor() {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        findViewById<FrameLayout>(R.id.txt_stkr_rel).invalidate()
    }

    fun refreshView() {
        findViewById<RelativeLayout>(R.id.main_rel).invalidate()
    }

    fun refreshPreview() {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }

    fun resetEditor() {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
        exportMode = false
    }

    fun onItemLoaded() {
        // For example, with 3 texts and 2 images the loader hides once loadedItemCount reaches 5;
        // a call with a lower count does nothing.
        if (loadedItemCount >= textViews.size + stickerViews.size) hideLoader()
    }

    fun onDelayElapsed() {
        hideLoader()
    }

    fun keepsAllStickers(): Boolean = intent.getBooleanExtra("is_frame_save", false)

    fun isAdmin(): Boolean = intent.getBooleanExtra("is_admin", false)

    fun isLogoReady(): Boolean = stickerViews.any { it.savedPath == "company_logo" }

    /**
     * An empty or null brand value falls back to the layer's own text.
     */
    fun formatLayerText(layerText: String, brandValue: String?): String =
        if (brandValue.isNullOrEmpty()) layerText else brandValue
    // endregion

    // region Layers

    fun textLayers(): List<AutofitTextView> {
        // Children are read in drawing order, so these indexes follow the stacking, and
        // currentTemplate saves them as layer_position.
        val layout = findViewById<FrameLayout>(R.id.txt_stkr_rel)
        return (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<AutofitTextView>()
    }

    /** Builds a text layer and adds it to txt_stkr_rel. */
    fun createTextView(
        text: String?, x: Float, y: Float, width: Float, height: Float, fontName: String?, textColor: Int,
        textAlpha: Int, rotation: Float, locked: Boolean, visible: Boolean, brandkitElement: String?,
        bold: Boolean, italic: Boolean, underline: Boolean, textBackground: Int, textGravity: String?,
        letterSpacing: Float, lineSpacing: Float, shadowColor: Int?, shadowProgress: Int?,
        gradientColor: List<Int>?, gradientBgColor: List<Int>?, borderColor: Int?, borderStroke: Int?,
        textureUrl: String?, shadowDx: Int, shadowDy: Int, isTextAddedByAdmin: Boolean? = false
    ): AutofitTextView {
        // TextStyle carries the layer in these fields: position in shadowDx/shadowDy, size in
        // strokeWidth/shadowRadius, the text in alignment, colour in shadowColor, alpha in opacity
        // and rotation in letterSpacing.
        val style = TextStyle().apply {
            this.shadowDx = x
            this.shadowDy = y
            strokeWidth = width.toInt()
            shadowRadius = height.toInt()
            alignment = text
            fontFile = null
            this.shadowColor = textColor
            opacity = textAlpha
            padding = 5
            this.underline = 0
            angle = "0"
            alpha = 255
            this.letterSpacing = rotation
            this.text = "C"
        }
        val layout = findViewById<FrameLayout>(R.id.txt_stkr_rel)
        val textView = AutofitTextView(this)
        layout.addView(textView)
        textView.setBrandkitElement(brandkitElement)
        textView.setTextInfoWithMargin(style)
        textView.id = View.generateViewId()
        textView.setBorderVisibility(false)
        textView.setTextBold(bold)
        textView.setTextItalic(italic)
        textView.setUnderLineText(underline)
        textView.setTextBackgroundColor(textBackground)
        textView.setTextGravity(textGravity)
        // A stored line spacing of 0 becomes 1.
        textView.setLineSpacing(if (lineSpacing == 0f) 1f else lineSpacing)
        textView.setLetterSpacing(letterSpacing)
        textView.setInteractive(!locked)
        textView.visibility = if (visible) View.VISIBLE else View.GONE
        textView.mainWidth = canvasWidth
        textView.mainHeight = canvasHeight
        shadowColor?.let { textView.setTextShadowColor(it) }
        shadowProgress?.let { textView.setTextShadowProg(it) }
        textView.setShadowDx(shadowDx)
        textView.setShadowDy(shadowDy)
        borderColor?.let { textView.setBorderColor(it) }
        borderStroke?.let { textView.setBorderStroke(it) }
        gradientColor?.let { textView.setUpGradientColor(it.toIntArray()) }
        gradientBgColor?.let { textView.setTextBackgroundGradient(it.toIntArray()) }
        textView.isTextAddedByAdmin = isTextAddedByAdmin == true
        // Touch callbacks from the new text go to this activity, so touching it runs onTouchDown.
        textView.touchCallback = this
        if (fontName != null) {
            // A font already in the cache directory is applied at once. Otherwise it is downloaded
            // from ApiClient.fontBaseUrl plus its name into the cache and applied by
            // FontReadyListener; a failed download leaves the view's current font.
            if (File(cacheDir, fontName).exists()) {
                textView.setTextFont(fontName)
            } else {
                FileDownloader.downloadFile(
                    ApiClient.fontBaseUrl + fontName, cacheDir.path, fontName,
                    FontReadyListener(textView, fontName)
                )
            }
        }
        if (textureUrl != null) {
            // Textures are cached under a name built from the URL's hashCode. setTextureUrl gets
            // the URL either way, once the file is present.
            val name = "texture_${textureUrl.hashCode()}.png"
            if (File(cacheDir, name).exists()) {
                textView.setTextureUrl(textureUrl)
            } else {
                FileDownloader.downloadFile(textureUrl, cacheDir.path, name, TextureReadyListener(textView, textureUrl))
            }
        }
        textViews.add(textView)
        // Every new text layer marks the design as edited, including those drawn while a template
        // loads; applyTemplate resets the flag afterwards.
        isEdited = true
        return textView
    }

    /**
     * The font is applied through runOnUiThread, which works on whatever thread the downloader
     * calls back from; onError leaves the view unchanged.
     */
    private inner class FontReadyListener(val textView: AutofitTextView, val fontName: String) :
        app.util.FileDownloadListener {
        override fun onDownloaded(file: File?) {
            runOnUiThread { textView.setTextFont(fontName) }
        }

        override fun onError(e: java.io.IOException?) {}
    }

    /**
     * The texture is applied the same way as the font: on the UI thread once downloaded, and not
     * at all on error.
     */
    private inner class TextureReadyListener(val textView: AutofitTextView, val textureUrl: String) :
        app.util.FileDownloadListener {
        override fun onDownloaded(file: File?) {
            runOnUiThread { textView.setTextureUrl(textureUrl) }
        }

        override fun onError(e: java.io.IOException?) {}
    }

    /**
     * Adds an image layer. heightDp and widthDp (leftInt, topInt) size it in dp; 0 makes it 35% of the
     * canvas width, square. x and y of 0 centre it. A null container means txt_stkr_rel.
     */
    fun addImage(
        url: String?, path: String?, isShape: Boolean, packName: String?, leftInt: Int, topInt: Int, x: Float,
        y: Float, container: FrameLayout?, isBackgroundPhoto: Boolean, removeBackground: Boolean,
        characterId: String?
    ) {
        // For example, leftInt and topInt of 0 on a 1000×1400 canvas give a 350×350 layer at
        // ((1000−350)/2, (1400−350)/2) = (325, 525). A topInt of 100 at density 3 gives width 300,
        // and leftInt 0 then makes it square.
        val density = resources.displayMetrics.density
        val width = if (topInt > 0) topInt * density else canvasWidth * 0.35f
        val height = if (leftInt > 0) leftInt * density else width
        val data = StickerData().apply {
            // An x or y of exactly 0 is read as "centre on that axis".
            this.x = if (x == 0f) (canvasWidth - width) / 2 else x
            this.y = if (y == 0f) (canvasHeight - height) / 2 else y
            opacity = width.toInt()
            alignment = height.toInt()
            rotation = 0f
            fontName = path ?: ""
            backgroundPath = "STICKER"
            // "white" with colour 0 leaves the picture untinted ("colored" with hue 0 paints it white)
            text = "white"
            // 100 goes in the slot where addImageLayer puts the template's opacity.
            maxLines = 100
            fontStyle = url ?: ""
            fontPath = "0,0"
        }
        val sticker = StickerView(this).apply {
            setShape(isShape)
            mainWidth = canvasWidth
            mainHeight = canvasHeight
            listener = this@EditActivity
            id = View.generateViewId()
            setComponentInfo1(data)
        }
        (container ?: findViewById(R.id.txt_stkr_rel)).addView(sticker)
        sticker.savedPath = packName
        sticker.setCharacterId(characterId)
        sticker.setBackgroundPhoto(isBackgroundPhoto)
        // New layers are always interactive, and each is selected right away through onTouchDown.
        sticker.setInteractive(true)
        stickerViews.add(sticker)
        isEdited = true
        onTouchDown(sticker)
    }

    fun addImageSticker(
        url: String?, path: String?, isShape: Boolean, packName: String?, leftInt: Int = 0, topInt: Int = 0,
        x: Float = 0f, y: Float = 0f, container: FrameLayout? = null, isBackgroundPhoto: Boolean = false,
        removeBackground: Boolean = false, characterId: String? = null
    ) {
        addImage(url, path, isShape, packName, leftInt, topInt, x, y, container, isBackgroundPhoto, removeBackground, characterId)
    }

    /** Adds a picked sticker image; the last two values are its height and width in dp. */
    fun startEditor(url: String?, path: String?, isShape: Boolean, packName: String?, heightDp: Int, widthDp: Int) {
        addImage(url, path, isShape, packName, heightDp, widthDp, 0f, 0f, null, false, false, null)
    }

    /** Adds a video layer, or a background video when container is given. */
    fun addVideo(
        url: String?, path: String?, height: Int, width: Int, x: Float, y: Float, locked: Boolean,
        isBackgroundVideo: Boolean, container: FrameLayout?
    ) {
        // A size of 0 fills the canvas on that axis, and an x or y of 0 centres the video. A
        // full-canvas video with 0,0 therefore sits at 0,0.
        val videoHeight = if (height > 0) height else canvasHeight.toInt()
        val videoWidth = if (width > 0) width else canvasWidth.toInt()
        val data = StickerData().apply {
            this.x = if (x == 0f) (canvasWidth - videoWidth) / 2 else x
            this.y = if (y == 0f) (canvasHeight - videoHeight) / 2 else y
            opacity = videoWidth
            alignment = videoHeight
            fontName = path ?: ""
            maxLines = 100
            fontStyle = url ?: ""
        }
        val video = VideoStickerView(this).apply {
            mainWidth = canvasWidth
            mainHeight = canvasHeight
            setComponentInfoWithMargin(data)
            id = View.generateViewId()
            touchListener = this@EditActivity
        }
        (container ?: findViewById(R.id.txt_stkr_rel)).addView(video)
        // Background videos are drawn without a border.
        video.setBorderVisibility(!isBackgroundVideo)
        video.setUnlocked(!locked)
        // As a lifecycle observer, the video view gets the activity's lifecycle events.
        lifecycle.addObserver(video)
        // The newest video becomes videoStickerView and sets videoPath and mediaType. A URL gives
        // "video" and a local path gives "video_path"; isVideo() reads mediaType.
        videoStickerView = video
        videoPath = url ?: path
        mediaType = if (url != null) "video" else "video_path"
        isEdited = true
    }

    fun addBackgroundVideo(uri: Uri) {
        // The background video fills the canvas (0 sizes), is centred, locked and borderless, and
        // goes into backgroundItemView.
        addVideo(null, uri.toString(), 0, 0, 0f, 0f, true, true, findViewById(R.id.backgroundItemView))
    }

    fun getStickerView(): StickerView? = stickerView

    /**
     * Both containers are searched through allLayers.
     */
    fun hasVideoSticker(): Boolean = allLayers().any { it is VideoStickerView }

    fun hasSlideShowSticker(): Boolean =
        allLayers().any { it is com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView }

    /**
     * A user's slide show (user_slide_show): each photo layer of the template (slideShowList) becomes a
     * SlideShowStickerView whose movie fills the layer's place with the user's photos (image_list), in
     * the template's transition and with its audio; a background photo goes into backgroundItemView.
     */
    private fun addSlideShowLayers(model: GetTemplatesModel) {
        // Without image_list nothing is built, and musicUri keeps its value.
        val photos = intent.getStringArrayListExtra("image_list") ?: return
        // The transition is matched by comparing the id as a string; with no match, buildSlideShow
        // receives null.
        val transition = BrandKitProvider.getTransitionItems().find { it.id.toString() == model.transitionId }
        model.slideShowList?.forEach { image ->
            val slideShow = com.alvovan.adbanao.imagelibrary.view.SlideShowStickerView(this)
            findViewById<FrameLayout>(if (image.isBackgroundPhoto) R.id.backgroundItemView else R.id.txt_stkr_rel).addView(slideShow)
            slideShow.mainWidth = canvasWidth
            slideShow.mainHeight = canvasHeight
            // The data is the movie's own place (its GL view), as an image layer's place and size.
            slideShow.setComponentInfoWithMargin(StickerData().apply {
                x = image.positionX * canvasWidth
                y = image.positionY * canvasHeight
                width = (image.width * canvasWidth).toInt()
                height = (image.height * canvasHeight).toInt()
                alpha = 100
                drawableId = ""
                label = ""
                lockState = if (image.islayerLock) "LOCKED" else "UNLOCKED"
            })
            slideShow.stickerListener = this
            slideShow.setBorderVisibility(false)
            lifecycle.addObserver(slideShow)
            slideShow.movieController.buildSlideShow(photos, transition)
            model.audio?.let { slideShow.movieController.setMusic(it, !it.startsWith("http")) }
        }
        // The recording (SlideShowRecordingTask) takes its music from here.
        musicUri = model.audio
    }

    /**
     * A layer counts as animated when its local path or its URL contains ".gif".
     */
    fun hasAnimatedStickers(): Boolean = stickerViews.any { it.drawableId?.contains(".gif") == true || it.imageUrl.contains(".gif") }

    /**
     * txt_stkr_rel's children come first, then backgroundItemView's.
     */
    private fun allLayers(): List<View> {
        val layout = findViewById<FrameLayout>(R.id.txt_stkr_rel)
        val background = findViewById<FrameLayout>(R.id.backgroundItemView)
        return (0 until layout.childCount).map { layout.getChildAt(it) } +
            (0 until background.childCount).map { background.getChildAt(it) }
    }

    /**
     * This is true once a video layer has been added with a URL or path, or when any
     * VideoStickerView is in either container; slide-show layers do not count.
     */
    fun isVideo(): Boolean = mediaType == "video" || mediaType == "video_path" || hasVideoSticker()

    fun isVideoEdit(): Boolean = isVideo()

    fun isVideoTemplate(): Boolean = template?.isVideo == true || isVideo()

    fun isExporting(): Boolean = exportMode

    /**
     * Any chosen option other than the download string counts as sharing; no option counts as not
     * sharing.
     */
    fun isShareButtonClicked(): Boolean = selectedOption != null && selectedOption != getString(R.string.download)

    fun isStoragePermissionGranted(): Boolean = hasStoragePermission()

    /**
     * From API 29 (Android 10) on this is always true; below that, WRITE_EXTERNAL_STORAGE must be
     * granted.
     */
    fun hasStoragePermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ||
            ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
            PackageManager.PERMISSION_GRANTED
    // endregion

    // region Selection

    override fun onTouchDown(view: View) {
        // The old selection's border is hidden before the new view is stored, so at most one layer
        // shows a border.
        selectedView?.let { setBorder(it, false) }
        selectedView = view
        selectedElement = view
        // The safe casts give null for views of other types, so touching a text clears every
        // sticker alias, and touching a sticker clears every text alias.
        selectedLayout = view as? RelativeLayout
        editLayout = view as? RelativeLayout
        val textView = view as? AutofitTextView
        selectedTextView = textView
        selectedText = textView
        selectedTextSticker = textView
        currentTextView = textView
        activeTextView = textView
        viewText = textView
        autofitText = textView
        autoFitTextView = textView
        val sticker = view as? StickerView
        stickerView = sticker
        selectedStickerView = sticker
        activeSticker = sticker
        currentSticker = sticker
        selectedImageSticker = sticker
        selectedSticker = sticker
        selectedImageView = view as? UserChangeImageView
        videoStickerView = (view as? VideoStickerView) ?: videoStickerView
        setBorder(view, true)
        // The text panel shows only for an AutofitTextView and the image panel only for a
        // StickerView; other views, such as the background picture, hide both.
        findViewById<View>(R.id.textControlView).visibility = if (textView != null) View.VISIBLE else View.GONE
        findViewById<View>(R.id.imageControlView).visibility = if (sticker != null) View.VISIBLE else View.GONE
    }

    private fun setBorder(view: View, visible: Boolean) {
        when (view) {
            is StickerView -> view.setBorderVisibility(visible)
            is AutofitTextView -> view.setBorderVisibility(visible)
            is VideoStickerView -> view.setBorderVisibility(visible)
        }
    }

    override fun onTouchUp(view: View) {
        // A finished touch counts as an edit, so Back then goes through EditSaveClickListener2.
        isEdited = true
    }

    override fun onTouchMove(view: View) {}

    override fun onCenterX(view: View) {}

    override fun onCenterY(view: View) {}

    override fun onCenterXY(view: View) {}

    override fun onOtherXY(view: View) {}

    /**
     * The view leaves its parent and the tracking lists. If it was the selection, every selection
     * field is cleared and both panels hide.
     */
    override fun onDelete(view: View) {
        (view.parent as? FrameLayout)?.removeView(view)
        if (view is StickerView) stickerViews.remove(view)
        if (view is AutofitTextView) textViews.remove(view)
        if (view === videoStickerView) videoStickerView = null
        if (view === selectedView) refreshSelection(false)
        isEdited = true
    }

    /**
     * drawableId is read as a file path on the device; a missing file throws.
     */
    override fun loadBackgroundBytes(context: Context, drawableId: String): ByteArray = File(drawableId).readBytes()

    /** With keep true the current selection stays; otherwise every selection field is cleared. */
    fun refreshSelection(keep: Boolean) {
        val view = selectedView
        // With keep true, onTouchDown runs again for the same view, redrawing its border and
        // panels; with keep true but nothing selected, everything is cleared as with false.
        if (keep && view != null) {
            onTouchDown(view)
            return
        }
        selectedView?.let { setBorder(it, false) }
        selectedView = null
        selectedElement = null
        selectedLayout = null
        editLayout = null
        selectedTextView = null
        selectedText = null
        selectedTextSticker = null
        currentTextView = null
        activeTextView = null
        viewText = null
        autofitText = null
        autoFitTextView = null
        stickerView = null
        selectedStickerView = null
        activeSticker = null
        currentSticker = null
        selectedImageSticker = null
        selectedSticker = null
        selectedImageView = null
        findViewById<View>(R.id.textControlView).visibility = View.GONE
        findViewById<View>(R.id.imageControlView).visibility = View.GONE
    }

    fun setEditingEnabled(enabled: Boolean) {
        findViewById<FrameLayout>(R.id.txt_stkr_rel).isEnabled = enabled
        findViewById<View>(R.id.rlBottom).visibility = if (enabled) View.VISIBLE else View.GONE
    }

    fun applyEditorState(enabled: Boolean) {
        setEditingEnabled(enabled)
    }

    fun updateControlPanel(show: Boolean) {
        findViewById<View>(R.id.rlBottom).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateTextControls(show: Boolean) {
        findViewById<View>(R.id.textStyleControlView).visibility = if (show) View.VISIBLE else View.GONE
    }

    fun updateBoldState(bold: Boolean) {
        findViewById<View>(R.id.boldButton).isSelected = bold
    }

    fun updateItalicUI(italic: Boolean) {
        findViewById<View>(R.id.italicButton).isSelected = italic
    }

    fun setUnderlineSelected(underline: Boolean) {
        findViewById<View>(R.id.underlineButton).isSelected = underline
    }

    fun applyTextAlignment(alignment: String) {
        isEdited = true
        findViewById<View>(R.id.alignmentButton).tag = alignment
    }

    fun setColorPickerVisible(visible: Boolean) {
        findViewById<View>(R.id.colorPickerView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setExportMode(export: Boolean) {
        // Entering export mode clears the selection, so no layer border is shown while exporting.
        exportMode = export
        if (export) refreshSelection(false)
    }

    fun showTooltip(view: View, message: String) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        onTouchDown(view)
    }

    fun onChanged() {
        isEdited = true
    }

    fun onTextUpdated() {
        isEdited = true
        selectedTextView?.invalidate()
    }
    // endregion

    // region Dialogs opened by the editor

    private fun showStickers() {
        val dialog = StickerBottomDialog()
        // Picks from the sticker dialog go to StickerSelectionCallback bound to this editor.
        dialog.listener = StickerSelectionCallback(this)
        dialog.show(supportFragmentManager, "StickerBottomDialog")
    }

    private fun showBrandKit() {
        val dialog = BrandKitDialog()
        // The dialog gets the industry, language, admin flag, CRM flag and user JSON from the
        // editor's state and extras.
        dialog.arguments = Bundle().apply {
            putString("industry", intent.getStringExtra("industry"))
            putString("language", selectedLanguage)
            putBoolean("show_admin_suggestion", isAdmin())
            putBoolean("is_crm_user", intent.getBooleanExtra("is_crm_user", false))
            putString("user_obj", intent.getStringExtra("user_obj"))
        }
        val handler = BrandKitActionHandler(this)
        dialog.callback = handler
        // The result listener is this activity, a Refreshable.
        dialog.resultListener = this
        dialog.show(supportFragmentManager, "BrandKitDialog")
    }

    private fun showFragment(fragment: androidx.fragment.app.Fragment) {
        // The container is shown before its content is replaced; onBackPressed hides it again
        // before anything else.
        findViewById<View>(R.id.bottomFragmentContainer).visibility = View.VISIBLE
        supportFragmentManager.beginTransaction().replace(R.id.bottomFragmentContainer, fragment).commit()
    }

    private fun showFrames() {
        val fragment = FrameSelectFragment()
        fragment.arguments = Bundle().apply { putString("language", selectedLanguage) }
        fragment.listener = EditActivityFrameListener(this)
        showFragment(fragment)
    }

    private fun showAnimations() {
        val fragment = AnimationListFragment()
        // The remove-animation option appears only when an animation is already selected.
        fragment.arguments = Bundle().apply { putBoolean("is_show_remove_animation", selectedAnimation != null) }
        fragment.listener = AnimationCallback(this)
        showFragment(fragment)
    }

    /** Shows the colour picker for the selected text; the choice goes to listener. */
    fun showColorPicker(color: Int, gradient: List<Int>?, isText: Boolean, listener: app.ui.dialog.GradientPickerFragment.ColorPickerListener) {
        val dialog = app.ui.dialog.GradientPickerFragment()
        // gradient_color_list is added only when a gradient exists. show_gradient is always true,
        // and the texture option follows isText.
        dialog.arguments = Bundle().apply {
            putInt("selected_color", color)
            gradient?.let { putIntegerArrayList("gradient_color_list", ArrayList(it)) }
            putBoolean("show_gradient", true)
            putBoolean("texture_show", isText)
            putBoolean("is_admin", isAdmin())
        }
        dialog.listener = listener
        dialog.show(supportFragmentManager, "ColorSelectDialog")
    }

    fun openColorPicker(color: Int, gradient: List<Int>?, isText: Boolean, listener: app.ui.dialog.GradientPickerFragment.ColorPickerListener) {
        showColorPicker(color, gradient, isText, listener)
    }
    // endregion

    // region Text edits from dialogs

    fun applyTextEntry(text: String, style: String?) {
        val textView = selectedTextView
        // A selected text has its content replaced. Otherwise a new black, centred text layer is
        // added at 20% from the left and 40% from the top, 60% wide and 10% high, bold when style
        // is "bold".
        if (textView != null) {
            textView.setText(text)
        } else {
            addTextSticker(
                this, text, canvasWidth * 0.2f, canvasHeight * 0.4f, canvasWidth * 0.6f, canvasHeight * 0.1f,
                null, Color.BLACK, 100, 0f, false, true, null, style == "bold", false, false, 0, "center", 0f, 1f,
                null, null, null, null, null, null, null, 0, 0
            )
        }
        isEdited = true
    }

    fun applyEditedText(initialText: String, updatedText: String) {
        // Only the first layer whose text equals initialText changes. No match changes nothing but
        // still marks the design as edited.
        textLayers().firstOrNull { it.text == initialText }?.setText(updatedText)
        isEdited = true
    }

    fun applyStringResult(text: String, value: String) {
        selectedTextView?.setText(text)
        // The selected text and the selected sticker both take the result, and a null selection
        // skips its half. The sticker loads value as an image path.
        selectedStickerView?.loadImage(null, value)
        isEdited = true
    }

    /** Fills the text layers with the fetched shuffle texts, one text per layer in order. */
    fun applyShuffledTexts() {
        val texts = shuffleTexts.map { it.toString() }
        // Brand-tagged texts are skipped, so the texts fill only plain layers, in stacking order.
        // Extra layers keep their text and extra texts are ignored. For example, with 4 plain
        // layers and 2 texts, only layers 0 and 1 change.
        textLayers().filter { it.brandkitElement == null }.forEachIndexed { index, textView ->
            if (index < texts.size) textView.setText(texts[index])
        }
        isEdited = true
    }

    fun resetShuffle() {
        shuffleTexts.clear()
        isShuffleRequested = false
    }

    /** Asks for the chosen languages' texts of this template. */
    fun applyLanguages() {
        // Only the first chosen language is used; with none chosen, the current one stays. Without
        // a sub-category the language is stored but nothing reloads.
        selectedLanguage = selectedLanguages.firstOrNull() ?: selectedLanguage
        val subCategory = template?.industrySubCategory ?: return
        reloadTemplate(subCategory, selectedLanguage)
    }
    // endregion

    // region Images from pickers and crops

    fun applyCroppedBitmap(bitmap: Bitmap) {
        // With no image layer selected, the crop is dropped. The bitmap becomes the original,
        // shown and source bitmap at once, and pictureLayers later writes originalBitmap to a PNG
        // for the save.
        val sticker = stickerView ?: return
        sticker.originalBitmap = bitmap
        sticker.setMainImageBitmap(bitmap)
        sticker.sourceBitmap = bitmap
        isEdited = true
    }

    fun getBitmapFromUri(uri: Uri): Bitmap? =
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }

    fun handlePickedUri(uri: Uri) {
        loadUri(uri)
    }

    fun handleSelectedUri(uri: Uri) {
        loadUri(uri)
    }

    /** Puts a picked image into the selected image layer, or adds it as a new layer. */
    fun loadUri(uri: Uri) {
        // The picked image is written as a PNG in the cache so the layer has a real file path.
        // isDeviceFile accepts that path and uploadPictures uploads it on save.
        val bitmap = getBitmapFromUri(uri) ?: return
        val file = File(cacheDir, "picked_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val sticker = selectedStickerView
        // A selected image layer takes the new picture. originalBitmap is cleared so pictureLayers
        // saves the new file rather than an earlier crop.
        if (sticker != null) {
            sticker.originalBitmap = null
            sticker.drawableId = file.path
            sticker.loadImage(null, file.path)
        } else {
            // With no image layer selected, a new centred layer, 35% of the canvas width, is added
            // and becomes the selection.
            addImage(null, file.path, false, null, 0, 0, 0f, 0f, null, false, false, null)
        }
        isEdited = true
    }

    fun onImagePathResolved(path: String) {
        imagePath = path
        addImage(null, path, false, null, 0, 0, 0f, 0f, null, false, false, null)
    }
    // endregion

    // region Media processing

    fun processImage(file: File, onUploaded: (String) -> Unit) {
        // A failed upload (null URL) never calls onUploaded.
        uploadFile(this, file) { url -> if (url != null) onUploaded(url) }
    }

    fun processVideo(name: String, path: String?) {
        videoPath = path
        finishWithResult(this, name, path)
    }

    fun attachAudio(text: String, path: String?) {
        audioPath = audioUrl
        finishWithResult(this, text, path)
    }

    fun applyMedia(text: String?, path: String?) {
        finishWithResult(this, text ?: "", path)
    }

    /** Copies the file into the cache dir and hands on its path. */
    fun convertFile(file: File, onConverted: (String?) -> Unit) {
        // The copy is named converted_<time in ms>_<name> and overwrites any file of that name; a
        // failed copy throws to the caller.
        val target = File(cacheDir, "converted_${System.currentTimeMillis()}_${file.name}")
        file.copyTo(target, true)
        onConverted(target.path)
    }

    fun handleGifFile(file: File, isGif: Boolean, onSaved: (String?) -> Unit) {
        gifMode = isGif
        convertFile(file, onSaved)
    }

    fun processOutputFile(file: File, isVideo: Boolean, onProcessed: (File) -> Unit) {
        filePath = file.path
        onProcessed(file)
    }

    fun processExportedFile(file: File, isVideo: Boolean, onProcessed: (String) -> Unit) {
        filePath = file.path
        onProcessed(file.path)
    }

    fun processGeneratedFile(outputPath: String, generatedPath: String, handler: (File) -> Unit) {
        resultPath = generatedPath
        handler(File(outputPath))
    }

    fun mergeAudioWithImage(imagePath: String, audioPath: String, onMerged: (File) -> Unit) {
        app.video.task.VideoGeneratorUtil.mergeAudioIntoVideo(this, this, audioOptions, audioPath, File(imagePath), onMerged)
    }

    fun exportAnimatedContent(onExported: (File) -> Unit) {
        // The whole canvas, as drawn now, is written as a PNG in the cache; sendTemplate uploads
        // it as the sample image.
        val file = File(cacheDir, "animated_${System.currentTimeMillis()}.png")
        FileOutputStream(file).use { canvasBitmap().compress(Bitmap.CompressFormat.PNG, 100, it) }
        onExported(file)
    }

    private fun canvasBitmap(): Bitmap {
        val mainRel = findViewById<RelativeLayout>(R.id.main_rel)
        // main_rel's current pixel size is used with no scaling, so the file is the size of the
        // on-screen canvas.
        val bitmap = Bitmap.createBitmap(mainRel.width, mainRel.height, Bitmap.Config.ARGB_8888)
        mainRel.draw(Canvas(bitmap))
        return bitmap
    }

    /**
     * The last step of a video export: the chosen audio is merged into the video unless muted,
     * then the progress dialog closes and the file is handed on.
     */
    private fun finishVideo(outputFile: File, progressDialog: ProgressDialog2, muted: Boolean, onVideoGenerated: (File) -> Unit) {
        val audio = audioPath
        // With audio to merge, this returns at once and calls itself again with the merged file
        // and muted set to true. The merge therefore runs once, and that second pass closes the
        // dialog and hands on the merged file.
        if (!muted && audio != null) {
            app.video.task.VideoGeneratorUtil.mergeAudioIntoVideo(this, this, audioType, audio, outputFile) { merged ->
                runOnUiThread { finishVideo(merged, progressDialog, true, onVideoGenerated) }
            }
            return
        }
        // dismissAllowingStateLoss avoids the exception a normal dismiss throws after the state is
        // saved; a dialog that is not added is left alone.
        if (progressDialog.isAdded) progressDialog.dismissAllowingStateLoss()
        onVideoGenerated(outputFile)
    }

    fun finishEdit() {
        editInProgress = false
        hideLoader()
    }

    fun onOutputProcessed() {
        hideLoader()
    }

    fun onOutputSaved() {
        hideLoader()
        isSaved = true
    }

    fun onProcessingFinished() {
        isProcessingActive = false
        hideLoader()
    }

    fun onDownloadFailed() {
        hideLoader()
        Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
    }

    fun onResponseFailed() {
        hideLoader()
        Toast.makeText(this, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
    }

    fun resetVideoState() {
        hideLoader()
        videoPath = null
    }

    fun hideLoader() {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
    }
    // endregion

    // region Player

    /** Plays a video (asVideo) or an audio file through the editor's player. */
    fun loadMedia(path: String, asVideo: Boolean) {
        // The new player is built and started before the old one of the same kind is released, so
        // loading a video leaves audioPlayer playing, and loading audio leaves videoPlayer
        // playing.
        val player = ExoPlayer.Builder(this).build()
        player.setMediaItem(MediaItem.fromUri(path))
        player.prepare()
        player.play()
        (if (asVideo) videoPlayer else audioPlayer)?.release()
        if (asVideo) videoPlayer = player else audioPlayer = player
        findViewById<View>(R.id.playPauseControl).visibility = View.VISIBLE
    }

    fun pauseVideo() {
        videoPlayer?.pause()
        audioPlayer?.pause()
        videoStickerView?.pause()
    }

    fun pausePlayback() {
        // onPause calls this, so leaving the screen pauses video, audio, the video layer and the
        // music player.
        pauseVideo()
        musicPlayer?.pause()
        isPaused = true
    }

    fun resetAudioState() {
        audioPath = null
        audioType = null
        isAudioEnabled = false
        findViewById<View>(R.id.playPauseControl).visibility = View.GONE
    }
    // endregion

    // region Animation

    fun applyAnimation(animation: Animation) {
        currentAnimation = animation
        // The selected layer is animated, or the whole sticker container when nothing is selected.
        // A null animator list leaves an empty set, and the set is stored here but not started.
        val target = selectedView ?: findViewById<FrameLayout>(R.id.txt_stkr_rel)
        val set = AnimatorSet()
        app.video.task.AnimationProvider.getAnimators(animation.animationType, target, 0L)?.let { set.playTogether(it.toList()) }
        set.addListener(PlayAnimationListener(this))
        animatorSet = set
    }

    fun stopAnimation(reset: Boolean) {
        animatorSet?.cancel()
        // With reset, the container's alpha, scale, translation and rotation go back to identity;
        // a single animated layer is not reset here.
        if (reset) {
            findViewById<FrameLayout>(R.id.txt_stkr_rel).apply {
                alpha = 1f
                scaleX = 1f
                scaleY = 1f
                translationX = 0f
                translationY = 0f
                rotation = 0f
            }
        }
    }
    // endregion

    // region Saving, exporting and the credit gate

    /** Opens the preview dialog; its choice goes through TemplateSelectionCallback. */
    fun saveImage() {
        // A freestyle creation (a collage, a custom size) has no template: it is charged as a
        // template without a credit value, 1 credit.
        val model = template ?: Gson().fromJson("{\"deductible_credits\":1}", GetTemplatesModel::class.java)
        // The preview gets the ratio, the video flag and the caption; the caption extra takes
        // priority over the template's caption.
        val dialog = TemplatePreviewDialog()
        dialog.arguments = Bundle().apply {
            putString("aspect_ratio", aspectRatio)
            putBoolean("is_video", isVideo())
            putString("caption", intent.getStringExtra("caption") ?: model.caption)
            putBoolean("show_pdf_option", model.isPdfEnable)
            putString("membership_type", DeepLinkHandler.subscribePlan?.membershipType)
        }
        // The listener gets the template, or the one-credit model built above, with "Download" as
        // its option.
        dialog.listener = TemplateSelectionCallback(this, model, "Download", isAdmin(), "")
        dialog.show(supportFragmentManager, "TemplatePreviewDialog")
    }

    fun startDownload() {
        exportPoster()
    }

    /** Captures and exports the canvas; the file is then saved by SaveMediaAction. */
    fun exportPoster() {
        // The membership type is put in a Ref.ObjectRef, as ProgressDialogFragment takes it; it is
        // null when there is no subscription plan.
        val membership = Ref.ObjectRef<String>()
        membership.element = DeepLinkHandler.subscribePlan?.membershipType
        // The export is posted rather than run inline, so it starts after the current event has
        // finished.
        Handler().post(
            ProgressDialogFragment(optionFlag, membership, this, false, userProfile(), SaveMediaAction(this))
        )
    }

    fun startShare(title: String, option: String) {
        // selectedOption decides isShareButtonClicked for the export that follows.
        selectedOption = option
        exportPoster()
    }

    fun saveDesign() {
        saveTemplate()
    }

    /** Sends the current layers as the template through the signed-in user's token. */
    fun saveTemplate() {
        // currentTemplate reads the canvas before the loader shows. Local pictures are then
        // uploaded one by one before anything is sent.
        val model = currentTemplate()
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        uploadPictures(model) { sendTemplate(model) }
    }

    private fun sendTemplate(model: GetTemplatesModel) {
        // Without a signed-in user nothing is sent.
        val user = FirebaseAuth.getInstance().currentUser ?: return
        // A user's product design goes back to the product screen for this user's order (the product stays as it is);
        // an admin's is sent to the route the admin's screen asked for (a layout's too). Both carry the drawn canvas as their sample.
        val userProduct = intent.getBooleanExtra("user_merchandise_product_edit", false)
        // Product designs and admin designs also upload a capture of the canvas as their sample
        // image.
        if (userProduct || isAdmin()) {
            // Export mode clears the selection first, so no border is drawn into the sample image.
            setExportMode(true)
            // If the upload fails, the template keeps its previous sample_image. The design is
            // then either returned as a result or sent with an ID token through
            // TemplateSaveListener; getIdToken(false) reuses a cached token that has not expired.
            exportAnimatedContent { file ->
                uploadFile(this, file) { url ->
                    model.sample_image = url ?: model.sample_image
                    // The user's product design, and a slide of the admin's slide-show maker (which stores the slide show), go back.
                    if (userProduct || intent.getBooleanExtra("is_slide_show_by_user", false)) {
                        setResult(RESULT_OK, Intent().putExtra("template", model))
                        finish()
                    } else user.getIdToken(false).addOnCompleteListener(TemplateSaveListener(this, model))
                }
            }
        } else {
            // Other users' saves skip the sample upload and go straight to SaveTemplateOnComplete
            // with the token.
            user.getIdToken(false).addOnCompleteListener(SaveTemplateOnComplete(this, model) as OnCompleteListener<GetTokenResult>)
        }
    }

    fun saveMerchandiseProduct() {
        saveTemplate()
    }

    fun startEditing() {
        saveDesign()
    }

    fun onConnectionAvailable() {
        saveDesign()
    }

    /** The template with its text and picture layers and its background read back from the canvas. */
    private fun currentTemplate(): GetTemplatesModel {
        // An admin's screen sends its form's choices with the template it hands over (an edit, a copy, a pick) or without one.
        // A user's own new design (a freestyle collage, a custom size) is stored with its ratio.
        val model = newAdminTemplate(template) ?: template
            ?: Gson().fromJson(JsonObject().apply { addProperty("aspect_ratio", aspectRatio); addProperty("deductible_credits", 1) }, GetTemplatesModel::class.java)
        // Text layers are saved in stacking order, with places and sizes divided by the canvas
        // size. For example, a 300 px wide layer at x 200 on a 1000 px canvas saves positionX 0.2
        // and width 0.3, which loadFrame multiplies back out.
        val texts = ArrayList<TemplateTextModel>()
        textLayers().forEachIndexed { index, textView ->
            val info = textView.getLayerInfo(true)
            texts.add(
                TemplateTextModel(
                    layer_position = index,
                    positionX = info.x / canvasWidth,
                    positionY = info.y / canvasHeight,
                    width = info.width / canvasWidth,
                    height = info.height / canvasHeight,
                    text = textView.text,
                    brand_element = textView.brandkitElement,
                    textColor = textView.textColor.toLong(),
                    textAlph = textView.textAlpha,
                    roation = textView.rotation,
                    font = textView.fontName,
                    extra_info = null,
                    islayerLock = textView.field_three == "LOCKED",
                    islayervisible = textView.visibility == View.VISIBLE,
                    isunderline = textView.underline,
                    isItalic = textView.italic,
                    style = if (textView.bold) "bold" else null,
                    textAlignment = textView.textGravity,
                    textBackground = textView.textBackgroundColor,
                    letterSpacing = textView.letterSpacing,
                    lineSpacing = textView.lineSpacing,
                    shadowColor = textView.textShadowColor,
                    shadowProgress = textView.textShadowProg,
                    gradientTextColor = textView.gradientColor?.toList(),
                    gradientBgColor = textView.textBackgroundGradient?.toList(),
                    borderColor = textView.borderColor,
                    borderStroke = textView.borderStroke,
                    textureUrl = textView.textureUrl,
                    shadowDx = textView.shadowDx,
                    shadowDy = textView.shadowDy
                )
            )
        }
        // When newAdminTemplate gives null, model is the loaded template object itself, so these
        // writes change template in place.
        model.text = texts
        model.images = pictureLayers()
        model.background_type = backgroundType
        model.background_color = backgroundColor
        model.background_image_path = backgroundImagePath
        model.backgroundGradientList = backgroundGradient
        // The first chosen language, or the one loaded with the template, is saved with the
        // design.
        model.language = selectedLanguage
        return model
    }

    /**
     * The picture layers, background photos first, with what addImageLayer draws them from (places and sizes as
     * canvas fractions). A picture shown from a file on the device, or cropped, is named by its file until uploaded.
     */
    private fun pictureLayers(): ArrayList<TemplatesImageModel> {
        // backgroundItemView is read first, so background photos get the lowest layer_position.
        // Only StickerViews are collected here; video and slide-show layers are not.
        val stickers = listOf(R.id.backgroundItemView, R.id.txt_stkr_rel).flatMap { id ->
            val layout = findViewById<FrameLayout>(id)
            (0 until layout.childCount).map { layout.getChildAt(it) }.filterIsInstance<StickerView>()
        }
        val images = ArrayList<TemplatesImageModel>()
        // A layer holding originalBitmap (a crop) is written to a new PNG named with the time and
        // its index, so layers saved in the same millisecond still get different files.
        stickers.forEachIndexed { index, sticker ->
            val cropped = sticker.originalBitmap?.let { bitmap ->
                File(cacheDir, "layer_${System.currentTimeMillis()}_$index.png").also { file ->
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                }.path
            }
            // image_url takes the cropped file first, then a drawableId that is a real file on the
            // device, then the layer's imageUrl. Width and height come from the layout params in
            // px, divided into canvas fractions.
            images.add(
                TemplatesImageModel(
                    layer_position = index,
                    positionX = sticker.x / canvasWidth,
                    positionY = sticker.y / canvasHeight,
                    width = sticker.layoutParams.width / canvasWidth,
                    height = sticker.layoutParams.height / canvasHeight,
                    image_url = cropped ?: sticker.drawableId?.takeIf { isDeviceFile(it) } ?: sticker.imageUrl,
                    imagePath = null,
                    brand_element = sticker.savedPath,
                    imageType = if (sticker.shaped) "SHAPE" else "STICKER",
                    colorType = sticker.colorType,
                    roation = sticker.rotation,
                    opacity = sticker.alphaProgress,
                    strColor = sticker.color,
                    extra_info = if (sticker.mainImage.rotationY == -180f) "flip" else null,
                    islayerLock = sticker.field_three == "LOCKED",
                    islayervisible = sticker.visibility == View.VISIBLE,
                    isBackgroundPhoto = sticker.backgroundPhoto,
                    removeBackground = sticker.removeBackground,
                    gradientImageColor = sticker.gradientColors?.toList(),
                    cropperEffectImage = null,
                    borderColor = null,
                    borderStroke = null,
                    characterId = sticker.characterId
                )
            )
        }
        return images
    }

    /**
     * Only an existing regular file counts, so URLs and empty strings give false.
     */
    private fun isDeviceFile(path: String?): Boolean = path != null && File(path).isFile

    /**
     * Uploads the design's pictures that are files on the device (its layers' and its background's) as the sample
     * image is, naming each by its URL; then runs send. A failed upload stops the save.
     */
    private fun uploadPictures(model: GetTemplatesModel, send: () -> Unit) {
        // Each pass uploads one local file and calls itself again. A success replaces that path
        // with the URL, so the next pass finds the next local file, and send runs once none is
        // left. For example, two local layers and a local background take three uploads before
        // send.
        val image = model.images?.firstOrNull { isDeviceFile(it.image_url) }
        val path = image?.image_url ?: model.background_image_path?.takeIf { isDeviceFile(it) } ?: return send()
        uploadFile(this, File(path)) { url ->
            if (url == null) return@uploadFile onResponseFailed()
            if (image != null) image.image_url = url else model.background_image_path = url
            uploadPictures(model, send)
        }
    }

    /**
     * An admin's design, new or on the template its screen handed over, with what the screen's form chose: each extra
     * sent that the template has a field for, the size and the brand of a brand's post.
     */
    private fun newAdminTemplate(layout: GetTemplatesModel? = null): GetTemplatesModel? {
        // Non-admins get null, so currentTemplate falls back to the loaded template.
        if (!isAdmin()) return null
        // A layout or design picked on a form comes without an id: its status and date are its own, the new design is stored as new.
        val fields = layout?.let { Gson().toJsonTree(it).asJsonObject.apply { if (it.id == null) { remove("status"); remove("created_at") } } } ?: JsonObject()
        // A new layout is stored under the type the admin chose, active: the creators' picker lists active layouts of a type.
        if (intent.getBooleanExtra("is_layout_save", false)) fields.apply { addProperty("type", intent.getStringExtra("layout_type")); addProperty("status", "activate") }
        // Each extra a form sends, on the template field it fills.
        val extras = intent.extras ?: Bundle()
        // Each pair maps an intent extra to the template field it fills. A key missing from the
        // extras leaves that field as the template had it. Values go through Gson's toJsonTree, so
        // a Boolean extra becomes a JSON boolean.
        mapOf(
            "template_name" to "template_name", "caption" to "caption", "category_id" to "category_id",
            "sub_category_id" to "sub_category_id", "event_id" to "event_id", "city_id" to "city_id",
            "industry_sub_category_id" to "industry_sub_category", "industry" to "industry",
            "sub_industry_type" to "sub_industry_type", "all_industry_selected" to "is_subindusty_all",
            "premium_design" to "is_preminum_design", "partner_cc_id" to "partner_cc_id", "designer_id" to "designer_id",
            "designer_name" to "designer_name", "party_id" to "party_id", "politician_id" to "politician_id",
            "feature_image" to "feature_image", "is_status" to "show_in_status", "instagram_grid" to "is_instagram_grid",
            "design_source" to "source"
        ).forEach { (extra, field) -> if (extras.containsKey(extra)) fields.add(field, Gson().toJsonTree(extras.get(extra))) }
        intent.getParcelableExtra<BrandRawContent>("brand_raw_content")?.let { fields.addProperty("brand_id", it.brandId) }
        // The editor's aspect ratio always replaces the template's.
        fields.addProperty("aspect_ratio", aspectRatio)
        // The result is rebuilt from JSON as a new object, so the template the screen handed over
        // is not changed.
        return Gson().fromJson(fields, GetTemplatesModel::class.java)
    }

    fun onBookmarkChanged() {}
    // endregion

    // region Back navigation

    fun handleActionClick() {
        onBackPressed()
    }

    /** With clickBackButton set the user chose "download now"; otherwise the editor closes. */
    fun handleBackPressed() {
        // clickBackButton works once: it is cleared before the save click runs.
        if (clickBackButton) {
            clickBackButton = false
            EditSaveClickListener(this).onClick(findViewById(R.id.saveButton))
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // An open bottom fragment closes first and uses up the press.
        if (findViewById<View>(R.id.bottomFragmentContainer).visibility == View.VISIBLE) {
            findViewById<View>(R.id.bottomFragmentContainer).visibility = View.GONE
            return
        }
        // Edits made here go through EditSaveClickListener2 unless saving is hidden; otherwise the
        // default back action runs.
        if (isEdited && !intent.getBooleanExtra("hide_save_button", false)) {
            app.listeners.EditSaveClickListener2(this).onClick(findViewById(R.id.saveButton))
        } else {
            super.onBackPressed()
        }
    }
    // endregion

    // region Results

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored for every request.
        if (resultCode != RESULT_OK) return
        // The camera result is read from cameraFile, not from the intent, which may be null for a
        // capture.
        if (requestCode == cameraRequestCode) {
            cameraFile?.let { loadUri(Uri.fromFile(it)) }
            return
        }
        if (data == null) return
        when (requestCode) {
            pickImageRequestCode, galleryRequestCode, pickSingleRequestCode, removeBgRequestCode,
            removeBgCropRequestCode -> data.data?.let { loadUri(it) }
            pickMultipleRequestCode -> {
                val clip = data.clipData
                if (clip != null) {
                    for (i in 0 until clip.itemCount) {
                        // Clearing the selection matters here: loadUri selects each layer it adds,
                        // so without this each later image would replace the previous layer's
                        // picture instead of getting its own layer.
                        selectedStickerView = null
                        loadUri(clip.getItemAt(i).uri)
                    }
                } else {
                    data.data?.let { loadUri(it) }
                }
            }
            imageGeneratorRequestCode -> data.getStringExtra("path")?.let {
                addImage(null, it, false, null, 0, 0, 0f, 0f, null, false, false, null)
            }
            videoPickRequestCode, pickVideoRequestCode -> data.data?.let { addBackgroundVideo(it) }
            videoGeneratorRequestCode -> data.getStringExtra("path")?.let { addBackgroundVideo(Uri.parse(it)) }
            // uCrop's output URI is decoded and the bitmap goes to CropBitmapHandler3; an
            // unreadable result does nothing.
            cropRequestCode -> com.yalantis.ucrop.UCrop.getOutput(data)?.let { uri ->
                getBitmapFromUri(uri)?.let { CropBitmapHandler3(this).invoke(it) }
            }
            audioClipRequestCode -> {
                // audio_path takes priority over path. isAudioEnabled follows whether either came
                // back, and the file starts playing at once.
                audioPath = data.getStringExtra("audio_path") ?: data.getStringExtra("path")
                audioType = data.getStringExtra("audio_type")
                isAudioEnabled = audioPath != null
                audioPath?.let { loadMedia(it, false) }
            }
            backgroundRequestCode -> applyPickedBackground(data)
            // A graphic of a category (its picture's address), or the user's own picture or video.
            graphicsRequestCode -> {
                // A chosen graphic adds its image URL as a layer. Otherwise graphics_path adds a
                // video layer when media_type is "video", or an image layer otherwise.
                val graphic = data.getParcelableExtra<com.alvovan.adbanao.model.GraphicsDetails>("graphics")
                val path = data.getStringExtra("graphics_path")
                when {
                    graphic != null -> addImageSticker(graphic.img_path, null, false, null)
                    path != null && data.getStringExtra("media_type") == "video" ->
                        addVideo(null, path, 0, 0, 0f, 0f, false, false, null)
                    path != null -> addImageSticker(null, path, false, null)
                }
            }
            shapeRequestCode -> data.getParcelableExtra<com.alvovan.adbanao.model.GetShapeListModel>("shape")?.let {
                addImageSticker(it.shapeImage, null, true, null)
            }
            // The filtered picture takes the place of the picture layer's own.
            imageFilterRequestCode -> data.getStringExtra("effect_image")?.let { path ->
                selectedImageSticker?.apply {
                    // The layer's URL and bitmaps are cleared so that both the display and
                    // pictureLayers use the filtered file.
                    imageUrl = ""
                    drawableId = path
                    sourceBitmap = null
                    originalBitmap = null
                    loadImage(null, path)
                }
                isEdited = true
            }
        }
    }

    /** Opens the filter screen on the picked picture layer: its own file, else the picture it shows. */
    private fun startImageFilter() {
        val sticker = selectedImageSticker
        // A layer's own device file is used as is. Otherwise the bitmap it shows is written to the
        // cache with ImageUtil.saveBitmap. With no selection, or a drawable that is not a
        // BitmapDrawable, an error toast shows instead.
        val shown = (sticker?.mainImage?.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap
        val path = sticker?.drawableId?.takeIf { isDeviceFile(it) }
            ?: shown?.let { app.video.task.ImageUtil.saveBitmap(it, "filter_${System.currentTimeMillis()}.png", cacheDir.path).path }
        if (path == null) {
            Toast.makeText(this, getString(R.string.select_image_error), Toast.LENGTH_SHORT).show()
            return
        }
        startActivityForResult(Intent(this, ImageFilterActivity::class.java).putExtra("file_path", path), imageFilterRequestCode)
    }

    /** The background screen's pick replaces the canvas's background: a colour, gradient, picture or video. */
    private fun applyPickedBackground(data: Intent) {
        val path = data.getStringExtra("background_path")
        // Each type maps onto the fields setBackground reads: a colour (white by default), a
        // gradient list, an image URL or an image path. For a video, type null makes setBackground
        // call setBackgroundImage(null), which hides the picture before the background video is
        // added.
        when (val type = data.getStringExtra("background_type")) {
            "color" -> setPickedBackground(type, data.getIntExtra("background_color", Color.WHITE), null, null)
            "gradient_color" -> setPickedBackground(type, null, null, data.getIntegerArrayListExtra("background_color"))
            "url" -> setPickedBackground(
                type, null, data.getParcelableExtra<com.alvovan.adbanao.model.BackgroundCategoryImage>("background")?.backgroundImages, null
            )
            "image_path" -> setPickedBackground(type, null, path, null)
            "video_path" -> path?.let {
                setPickedBackground(null, null, null, null)
                addBackgroundVideo(Uri.parse(it))
            }
            // The colour picker's own entry: a colour or gradient of the user's choosing.
            "pickup_from_image" -> showColorPicker(backgroundColor ?: Color.WHITE, backgroundGradient, false,
                object : app.ui.dialog.GradientPickerFragment.ColorPickerListener {
                    // Picker results are applied as a colour or a gradient; a texture pick does
                    // nothing.
                    override fun onColorSelected(color: Int, isAll: Boolean) = setPickedBackground("color", color, null, null)
                    override fun onGradientSelected(list: List<Int>, isAll: Boolean) =
                        setPickedBackground("gradient_color", null, null, list)
                    override fun onTextureSelected(texture: File, textureImageUrl: String) {}
                })
        }
    }

    /** Draws a new background as setBackground draws a template's, in place of the background layers. */
    private fun setPickedBackground(type: String?, color: Int?, path: String?, gradient: List<Int>?) {
        // The children are first copied into a list and then passed through onDelete, so removing
        // them does not shift the indexes being read. Background photos and videos also leave the
        // tracking lists and the selection.
        val layers = findViewById<FrameLayout>(R.id.backgroundItemView)
        (0 until layers.childCount).map { layers.getChildAt(it) }.forEach { onDelete(it) }
        // A blank model parsed from "{}" carries only the background fields, so setBackground both
        // draws them and stores them for the save.
        setBackground(Gson().fromJson("{}", GetTemplatesModel::class.java).apply {
            background_type = type
            background_color = color
            background_image_path = path
            backgroundGradientList = gradient
        })
        isEdited = true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A denial, or an empty result from an interrupted request, does nothing.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) return
        // Storage permission reopens the preview through saveImage; code 543 runs the save click
        // again.
        when (requestCode) {
            storagePermissionRequestCode -> saveImage()
            saveDialogPermissionRequestCode -> app.listeners.EditSaveClickListener2(this).onClick(findViewById(R.id.saveButton))
        }
    }

    override fun onPause() {
        super.onPause()
        pausePlayback()
    }

    override fun onDestroy() {
        // The scope is cancelled before the players are released, stopping pending social-pack
        // work.
        coroutineScope.cancel()
        audioPlayer?.release()
        videoPlayer?.release()
        musicPlayer?.release()
        super.onDestroy()
    }
    // endregion

    private fun userProfile(): UploadBrandDetailsModel? {
        // The profile JSON comes from the user_obj extra, else from the stored UserData value; an
        // empty string gives null.
        val json = intent.getStringExtra("user_obj") ?: getStringValue("UserData")
        if (json.isEmpty()) return null
        return Gson().fromJson(json, UploadBrandDetailsModel::class.java)
    }
}

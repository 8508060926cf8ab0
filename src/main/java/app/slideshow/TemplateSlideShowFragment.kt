/*
 * Builds an admin slide show from edited templates and turns it into a stored preview. Each
 * template edited in EditActivity returns through onActivityResult. Its sample image is loaded
 * with Glide, saved to the cache directory, and placed at the same index in templates and
 * previewImages, and then MoviePresenter rebuilds the slide show from the paths. A tapped slide
 * sets selectedIndex, so the next edit result replaces that slide, while -1 appends. Finishing the
 * show records a video. onVideoReady then either scans it into the gallery or uploads the audio
 * and a GIF made from the video, and the GIF's URL goes to slideShowController.sync.
 */
package app.slideshow

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.MediaScannerConnection
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.EditActivity
import com.alvovan.adbanao.activities.SlideShowMainActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.TransitionItem
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import com.hw.photomovie.render.GLTextureView
import app.glide.CacheUrlResolver
import app.glide.FileUploadUtils
import app.movie.MoviePresenter
import app.movie.StickerHost
import app.ui.BaseFragment
import app.ui.adapter2.SliderImageAdapter
import app.ui.dialog.DialogSlideShowPreview
import app.util.ItemDragCallback
import app.util2.AppUtils
import app.video.task.BitmapTarget
import app.video.task.ImageUtil
import app.video.task.SignedBitmapTarget
import app.video.task.VideoGeneratorUtil
import java.io.File
import kotlin.jvm.internal.Ref

class TemplateSlideShowFragment : BaseFragment(), DialogSlideShowPreview.SlideShowCallback,
    StickerHost {
    /**
     * Matched in onActivityResult, so it must stay distinct from storagePermissionRequestCode and
     * any other request code this fragment uses.
     */
    val editRequestCode: Int = 199
    /**
     * Kept parallel to previewImages: the code here adds, replaces and removes entries in both
     * lists at the same index. templates[0].audio receives the uploaded audio URL.
     */
    @JvmField
    val templates: ArrayList<GetTemplatesModel> = ArrayList<GetTemplatesModel>()
    /**
     * Bound to this fragment in onViewCreated, then driven by buildSlideShow, applyTransition,
     * recordVideo and sync, and paused or started with the lifecycle.
     */
    @JvmField
    val slideShowController = MoviePresenter()
    /**
     * Local file paths of the slides in display order. The same list instance is held by
     * sliderAdapter, so changes here show after notifyDataSetChanged.
     */
    @JvmField
    val previewImages = ArrayList<String>()
    @JvmField
    val storagePermissionRequestCode: Int = 301
    /**
     * Passed to every rebuild, so a chosen transition carries over when slides are added, replaced
     * or removed.
     */
    var selectedTransition: TransitionItem? = null
    var sliderAdapter: SliderImageAdapter? = null
    /**
     * Index of the slide opened for editing. -1 makes the next edit result append a new slide
     * instead of replacing one.
     */
    @JvmField
    var selectedIndex: Int = -1


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the editor is handled. Other codes and cancelled results
        // do nothing.
        if (resultCode == Activity.RESULT_OK) when (requestCode) {
            editRequestCode -> {
                requireView().findViewById<ImageView>(R.id.imageSlideShow).visibility = View.GONE
                val data = data!!.getParcelableExtra<GetTemplatesModel>("template")
                if (data != null && activity != null) {
                    val fragmentActivity = activity ?: return
                    val option = data.sample_image!!
                    val bitmap = Ref.ObjectRef<Bitmap>()
                    // Runs once Glide delivers the bitmap. If the fragment's view is already gone,
                    // it stops, since requireView below would throw.
                    val bitmapTarget: (Bitmap) -> Unit = onBitmap@{ loadedBitmap ->
                        if (view == null) return@onBitmap
                        // The bitmap is written to the activity's cache directory under a name
                        // built from the current time plus "_slider.png", so each load gets its
                        // own file.
                        val path = ImageUtil.saveBitmap(loadedBitmap, "${AppUtils.appendTimeMillis(StringBuilder(), "_slider.png")}",fragmentActivity.cacheDir.path).path
                        requireView().findViewById<GLTextureView>(R.id.glTextureTemplateSlideShow).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.linearSlideShowActions).visibility = View.VISIBLE
                        requireView().findViewById<LinearLayout>(R.id.saveTemplate).visibility = View.VISIBLE
                        // Replacing removes and re-inserts at the same index in both lists. With
                        // three slides and selectedIndex 1, slot 1 changes and the size stays 3.
                        if (selectedIndex != -1) {
                            templates.removeAt(selectedIndex)
                            previewImages.removeAt(selectedIndex)
                            templates.add(selectedIndex, data)
                            previewImages.add(selectedIndex, path)
                        } else {
                            templates.add(data)
                            previewImages.add(path)
                        }
                        slideShowController.buildSlideShow(previewImages, selectedTransition)
                        Log.e("TemplateSlideShow", "previewlist size " + previewImages.size)
                        // The adapter and list setup are created on the first loaded slide only.
                        // Later loads just notify, because the adapter reads the same
                        // previewImages list.
                        if (sliderAdapter != null) {
                            sliderAdapter?.notifyDataSetChanged()
                        } else {
                            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerSliderTemplate)
                            recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                            // Tapping a slide records its position before opening the editor, so
                            // the result replaces that slide. Removing a slide deletes it from
                            // both lists. When none remain, the GL view and the list are hidden
                            // instead of rebuilding with no images.
                            sliderAdapter = SliderImageAdapter(previewImages, itemSelected = { position ->
                                selectedIndex = position
                                openEditActivity(templates[position])
                            }, itemRemove = { position ->
                                previewImages.removeAt(position)
                                templates.removeAt(position)
                                sliderAdapter!!.notifyDataSetChanged()
                                if (previewImages.size == 0) {
                                    requireView().findViewById<GLTextureView>(R.id.glTextureTemplateSlideShow).visibility = View.GONE
                                    requireView().findViewById<RecyclerView>(R.id.recyclerSliderTemplate).visibility = View.GONE
                                } else {
                                    slideShowController.buildSlideShow(previewImages, selectedTransition)
                                }
                            })
                            // Lets the user drag slides in the horizontal list through
                            // ItemDragCallback on this adapter.
                            val simpleItemTouchCallback: ItemTouchHelper.Callback = ItemDragCallback(sliderAdapter!!)
                            val itemTouchHelper = ItemTouchHelper(simpleItemTouchCallback)
                            itemTouchHelper.attachToRecyclerView(recyclerView)
                            recyclerView.adapter = sliderAdapter
                        }
                    }
                    try {
                        // When the resolver returns a value, it is used as the Glide signature, so
                        // the cached bitmap is keyed on it as well as the URL. Otherwise the image
                        // is cached under the URL alone.
                        val signature =CacheUrlResolver.resolveCacheValue(option)
                        if (signature != null) {
                            Glide.with(fragmentActivity as Context).asBitmap().load(option).signature(
                                ObjectKey(signature)
                            ).diskCacheStrategy(DiskCacheStrategy.ALL).into(SignedBitmapTarget(bitmap) { bitmapTarget(it) })
                            return
                        } else {
                            Glide.with(fragmentActivity as Context).asBitmap().load(option).diskCacheStrategy(DiskCacheStrategy.ALL).into(
                                BitmapTarget(bitmap) { bitmapTarget(it) })
                            return
                        }
                    } catch (e: Exception) {
                        return
                    }
                }
                return
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter gets this fragment as its StickerHost before any listener below can ask it
        // to build or record.
        slideShowController.bindView(this)
        // The preview keeps the form's aspect ratio (e.g. "1200:1200"): the video is recorded at its size.
        (requireView().findViewById<GLTextureView>(R.id.glTextureTemplateSlideShow).layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = arguments?.getString("aspect_ratio")
        requireView().findViewById<ImageView>(R.id.iv_slideshow_back).setOnClickListener(BackClickListener)
        requireView().findViewById<CardView>(R.id.add_slide_show).setOnClickListener(ClearTemplateClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.addTransition).setOnClickListener(
            SlideTransitionClickListener(this))
        requireView().findViewById<LinearLayout>(R.id.saveTemplate).setOnClickListener(
            SlidePreviewClickListener(this))
        // The download button belongs to SlideShowMainActivity and may be null, in which case no
        // listener is set.
        SlideShowMainActivity.downloadButton?.setOnClickListener(
            DownloadClickListener(this))
    }

    override fun onVideoReady(
        videoFile: String?,
        audioPath: String?,
        withMusic: Boolean?,
        action: String?) {
        // "download" means the video goes straight to the gallery. Any other action continues
        // toward uploading the template preview.
        val equals = action == "download"
        if (equals) {
            requireView().findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            Toast.makeText(context, "Video save to gallery", Toast.LENGTH_LONG).show()
            // Scanning registers the file as video/mp4, so the gallery lists it.
            MediaScannerConnection.scanFile(
                context,
                arrayOf(videoFile.toString()),
                arrayOf<String>("video/mp4"), null)
        } else if (withMusic!!) {
            val file = File(audioPath)
            // Content creators and master admins upload into "admin_audio_files". Everyone else
            // uploads into "user_audio_files".
            val userId: String? =
                if (AppUtils.getBooleanPref(
                        com.adbanao.R.string.app_name,
                        AppController.instance.getAppContext(), Context.MODE_PRIVATE, "is_content_creator", false)!! || AppUtils.getBooleanPref(
                        com.adbanao.R.string.app_name,
                        AppController.instance.getAppContext(), Context.MODE_PRIVATE, "is_master_admin", false)!!) "admin_audio_files" else "user_audio_files"
            FileUploadUtils.compressAndUpload(
                file,
                AppUtils.appendFileName(AppUtils.newBuilderStringChar(userId!!, '/'), '_', file),
                DownloadResultAdapter { downloadUrl ->
                    templates[0].audio = downloadUrl
                    createGifPreview(videoFile)
                })
        } else createGifPreview(videoFile)
    }

    /**
     * Gives the slide show code the GL view to render into.
     */
    override fun getGLView(): GLTextureView = requireView().findViewById(R.id.glTextureTemplateSlideShow)

    override fun onSlidePositionChanged(position: Int) {
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pausing the movie editor and the GL view together stops playback and rendering while the
        // fragment is hidden. onResume restarts both.
        slideShowController.movieEditor.pause()
        requireView().findViewById<GLTextureView>(R.id.glTextureTemplateSlideShow).onPause()
    }

    override fun onResume() {
        super.onResume()
        slideShowController.movieEditor.start()
        requireView().findViewById<GLTextureView>(R.id.glTextureTemplateSlideShow).onResume()
        // The root view must be focusable and focused to receive key events. Back on key-up is
        // sent to BackClickListener and consumed, and other keys return false so they pass on.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                BackClickListener.onClick(v)
                return@OnKeyListener true
            }
            false
        })
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        return inflater.inflate(com.adbanao.R.layout.fragment_full_page_slide_show, container, false)
    }

    override fun onImagePathsSelected(slideImageList: ArrayList<String>) {
        // Makes the save action visible in both cases below.
        requireView().findViewById<LinearLayout>(R.id.saveTemplate).visibility = View.VISIBLE
        // The admin's preview of the slides (DialogSlideShowPreview under "from") picks no images:
        // its Done makes the slide show's video, which onVideoReady turns into the stored template.
        if (slideImageList.isEmpty()) return slideShowController.recordVideo("save")
        // A non-empty list replaces all preview paths and rebuilds the show. The templates list is
        // not touched here.
        previewImages.clear()
        previewImages.addAll(slideImageList)
        slideShowController.buildSlideShow(previewImages, selectedTransition)
    }

    private fun createGifPreview(videoFile: String?) {
        // The GIF is made from the recorded video and uploaded under an admin or user
        // "poster_slide_show" folder with "/sample_image/", chosen by the same two preferences as
        // the audio. The resulting URL, or null on failure, is given to the presenter's sync.
        VideoGeneratorUtil.createGifFromVideo(requireContext(), requireActivity(),
            requireView().findViewById<RelativeLayout>(R.id.loaderView), File(videoFile)) { gifFile: File ->
            FileUploadUtils.compressAndUpload(
                gifFile,
                AppUtils.appendFileName(
                    AppUtils.newBuilderTwo(if (AppUtils.getBooleanPref(
                            com.adbanao.R.string.app_name,
                            AppController.instance.getAppContext(), Context.MODE_PRIVATE, "is_content_creator", false)!! || AppUtils.getBooleanPref(
                            com.adbanao.R.string.app_name,
                            AppController.instance.getAppContext(), Context.MODE_PRIVATE, "is_master_admin", false)!!) "admin_poster_slide_show" else "user_poster_slide_show", "/sample_image/"), '_',
                    gifFile),
                ImageResultAdapter { downloadUrl ->
                    slideShowController.sync(downloadUrl)
                })
        }
    }

    /**
     * Copies this fragment's arguments into the editor intent and marks it as an admin slide-show
     * edit. A null template opens the editor without a "template" extra. The result comes back
     * through editRequestCode.
     */
    fun openEditActivity(data: GetTemplatesModel?) {
        val intent = Intent(context, EditActivity::class.java)
        intent.putExtra("is_admin", true)
        intent.putExtra("cc_user_id", arguments?.getString("cc_user_id"))
        intent.putExtra("feature_image", arguments?.getString("feature_image"))
        intent.putExtra("is_status", arguments?.getBoolean("is_status", false))
        intent.putExtra("category_id", arguments?.getString("category_id"))
        intent.putExtra("aspect_ratio", arguments?.getString("aspect_ratio"))
        intent.putExtra("sub_category_id", arguments?.getString("sub_category_id"))
        intent.putExtra("language", arguments?.getString("language"))
        intent.putExtra("template_name", arguments?.getString("template_name"))
        intent.putExtra("caption", arguments?.getString("caption"))
        intent.putExtra("is_using_predefine_template", true)
        intent.putExtra("event_id", arguments?.getString("event_id"))
        intent.putExtra("city_id", arguments?.getString("city_id"))
        intent.putExtra("industry", arguments?.getString("industry"))
        intent.putExtra("is_slide_show_by_user", true)
        intent.putExtra("slide_show_create", true)
        intent.putStringArrayListExtra("sub_industry_type", arguments?.getStringArrayList("sub_industry_type"))
        intent.putExtra("all_industry_selected", arguments?.getBoolean("all_industry_selected", false))
        if (data != null) {
            intent.putExtra("template", data)
        }
        startActivityForResult(intent, editRequestCode)
    }

    companion object {

    }
}

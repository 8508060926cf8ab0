/*
 * Lets the user search a stock provider for images or videos, pick items into a horizontal strip
 * and return the picks to the caller. onCreate reads the extras, wires the listeners and both
 * adapters, then calls performSearch. searchImages sends one provider request per page, and
 * SearchCallback appends the mapped Source items to images, which the grid shows. images and
 * selectedImages are the same list objects the two adapters hold, so each change is followed by a
 * notifyDataSetChanged call. A video pick is downloaded first, and only the trim result that
 * arrives in onActivityResult under videoTrimRequestCode adds it to selectedImages.
 */
package com.alvovan.adbanao.content_creator.activites

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapter.ImageChooserAdapter
import app.adapter.SelectedImageAdapter
import app.collage.template.download.FileDownloader
import app.contentcreator.listeners.IllustrationToggleListener
import app.contentcreator.listeners.ImageCountCheckListener
import app.contentcreator.listeners.ImageGeneratorCallback
import app.contentcreator.listeners.ImageGeneratorCloseListener
import app.contentcreator.listeners.ImageGeneratorSearchActionListener
import app.contentcreator.listeners.ImageRemoveCallback
import app.contentcreator.listeners.PixaBayResetClickListener
import app.contentcreator.listeners.PixaResetListener
import app.contentcreator.listeners.SearchClickListener
import app.contentcreator.listeners.SearchResetClickListener
import app.glide.RemoteConfigHelper
import app.network.ApiClient
import app.ui.dialog.CommonDialog
import app.ui.dialog.ProgressDialog2
import app.util.ResettableEndlessScrollListener
import com.alvovan.adbanao.R
import com.alvovan.adbanao.content_creator.model.PexelsImageResponse
import com.alvovan.adbanao.content_creator.model.PexelsVideoResponse
import com.alvovan.adbanao.content_creator.model.PixabayImageResponse
import com.alvovan.adbanao.content_creator.model.PixabayVideoResponse
import com.alvovan.adbanao.content_creator.model.Source
import com.alvovan.adbanao.content_creator.model.UnsplashImageResponse
import com.alvovan.adbanao.model.GetSubCategoryModel
import kotlinx.android.synthetic.main.activity_image_generator.*
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Searches stock images or videos (imageSource 0 = Pexels, 1 = Pixabay, 2 = Unsplash) and returns
 * the picked ones under "list_images". "background_image" is the number of images to pick and
 * "type" = "Video" searches videos, which are downloaded and trimmed before they can be picked.
 */
class ImageGeneratorActivity : AppCompatActivity() {

    /**
     * Results page last requested: performSearch resets it to 1, and the scroll listener's
     * onLoadMore moves it forward.
     */
    @JvmField
    var page = 1
    /**
     * Provider read by searchImages: 1 is Pixabay, 2 Unsplash and any other value Pexels; for
     * videos only 1 differs, and every other value searches Pexels.
     */
    @JvmField
    var imageSource = 0
    @JvmField
    val images = ArrayList<Source>()
    /**
     * Picks so far, seeded from the "old_selected" extra; both adapters show this same list
     * object, and returnSelectedImages returns it.
     */
    @JvmField
    val selectedImages = ArrayList<Source>()
    /**
     * Number of picks the caller wants, from "background_image" (default 1); when it is 1, a newly
     * trimmed video replaces the earlier pick.
     */
    @JvmField
    var requiredImageCount = 1
    @JvmField
    var scrollListener: ResettableEndlessScrollListener? = null
    /**
     * Request code that onActivityResult matches before it takes a trimmed video.
     */
    @JvmField
    val videoTrimRequestCode = 135
    lateinit var adapter: ImageChooserAdapter
    var selectedAdapter: SelectedImageAdapter? = null
    var isVideo = false
    /**
     * The video whose download started last; onActivityResult gives it the trimmed file path and
     * adds it to the picks.
     */
    var trimmedSource: Source? = null
    /**
     * Raised by each new search; a SearchCallback records the value when it is created and drops
     * any response once the value has moved on.
     */
    private var searchGeneration = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_generator)

        // The extras are read before the adapter below is built, because the adapter receives
        // isVideo and requiredImageCount as plain values.
        isVideo = intent.getStringExtra("type") == "Video"
        requiredImageCount = intent.getIntExtra("background_image", 1)
        intent.getParcelableArrayListExtra<Source>("old_selected")?.let { selectedImages.addAll(it) }

        iv_adminCat_back.setOnClickListener(ImageGeneratorCloseListener(this))
        searchButton.setOnClickListener(SearchClickListener(this))
        searchEditText.setOnEditorActionListener(ImageGeneratorSearchActionListener(this))
        txtPixaA.setOnClickListener(PixaResetListener(this))
        linearPixaB.setOnClickListener(SearchResetClickListener(this))
        unsplash.setOnClickListener(PixaBayResetClickListener(this))
        illustrationSwitch.setOnCheckedChangeListener(IllustrationToggleListener(this))
        continueButton.setOnClickListener(ImageCountCheckListener(this))

        // The first lambda refreshes the picks strip after a grid tap changes selectedImages. The
        // second runs for a video tap and downloads into cacheDir under a name built from the
        // URL's hash, so the same URL always gives the same file name.
        adapter = ImageChooserAdapter(images, selectedImages, requiredImageCount, isVideo, {
            selectedAdapter?.notifyDataSetChanged()
        }) { source ->
            val dialog = ProgressDialog2()
            dialog.show(supportFragmentManager, "progress")
            FileDownloader.downloadFile(
                source.large, cacheDir.path, "video_" + source.large.hashCode() + ".mp4",
                ImageGeneratorCallback(this, source, dialog)
            )
            // The trim result that comes back later is applied to this stored source.
            trimmedSource = source
        }
        val layoutManager = GridLayoutManager(this, 3)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter
        // Each further page the listener asks for reruns the current query text with that page
        // number, and its results are appended, not replaced.
        scrollListener = object : ResettableEndlessScrollListener(layoutManager, 3) {
            override fun onLoadMore(currentPage: Int) {
                page = currentPage
                searchImages(page, searchEditText.text.trim().toString())
            }
        }
        recyclerView.addOnScrollListener(scrollListener!!)

        // Tapping a pick asks for confirmation first; ImageRemoveCallback receives the tapped
        // position.
        selectedAdapter = SelectedImageAdapter(selectedImages) { position ->
            val dialog = CommonDialog.newInstance(
                R.drawable.ic_delete,
                "Delete image",
                "Are you sure you want to remove this image?",
                "Yes",
                "No"
            )
            dialog.listener = ImageRemoveCallback(this, position)
            dialog.show(supportFragmentManager, "commonDialog")
        }
        selectedRecyclerView.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        selectedRecyclerView.adapter = selectedAdapter

        // A passed sub-category's name becomes the query before the first search, so the screen
        // opens with matching results.
        intent.getParcelableExtra<GetSubCategoryModel>("sub_category")?.let {
            searchEditText.setText(it.sub_category_name)
        }
        performSearch()
    }

    /**
     * Starts a fresh search: page 1, an empty grid and a reset scroll listener, so loading more
     * starts over. The generation bump makes replies to the old query be ignored. Example: "cake"
     * runs as generation 1, then the user searches "flower" (generation 2), and a late "cake" page
     * is dropped because 1 ≠ 2.
     */
    fun performSearch() {
        page = 1
        searchGeneration++
        images.clear()
        adapter.notifyDataSetChanged()
        scrollListener?.resetState()
        searchImages(page, searchEditText.text.trim().toString())
    }

    /**
     * Sends one asynchronous request for this page of the query, 30 results per page, to the
     * provider chosen by isVideo and imageSource. Each response type is mapped to Source items
     * (full URL, preview URL, provider tag) with filePath left null.
     */
    fun searchImages(page: Int, query: String) {
        val api = ApiClient.getApiService()
        val perPage = 30
        val source = imageSource
        if (isVideo) {
            if (source == 1) {
                // Hits without a videos block are dropped; the medium file gives the full URL and
                // the tiny file the preview.
                api.fetchPixabayVideos(RemoteConfigHelper.remoteConfig.getString("pixabay_api_key"), page, query, perPage)
                    .enqueue(SearchCallback { response: PixabayVideoResponse ->
                        response.hitList.mapNotNull { it.videos }.map { Source(it.medium?.url, it.tiny?.url, null, "pixabay") }
                    })
            } else {
                // Only the first file and the first picture of each video are used; either one is
                // null when its list is empty.
                api.searchPexelsVideos(RemoteConfigHelper.remoteConfig.getString("pexels_api_key"), perPage, page, query)
                    .enqueue(SearchCallback { response: PexelsVideoResponse ->
                        response.videos.map { Source(it.videoFiles.firstOrNull()?.link, it.videoPictures.firstOrNull()?.picture, null, "pexels") }
                    })
            }
        } else if (source == 1) {
            // The illustration switch decides whether Pixabay is asked for illustrations or for
            // photos.
            api.searchPixabayImages(
                RemoteConfigHelper.remoteConfig.getString("pixabay_api_key"), query,
                if (illustrationSwitch.isChecked) "illustration" else "photo", page, perPage
            ).enqueue(SearchCallback { response: PixabayImageResponse ->
                response.hitList.map { Source(it.largeImageURL, it.previewURL, null, "pixabay") }
            })
        } else if (source == 2) {
            api.searchUnsplashPhotos(RemoteConfigHelper.remoteConfig.getString("unsplash_api_key"), perPage, page, query)
                .enqueue(SearchCallback { response: UnsplashImageResponse ->
                    response.results.map { Source(it.link.regular, it.link.thumb, null, "unsplash") }
                })
        } else {
            api.searchPexelsImages(RemoteConfigHelper.remoteConfig.getString("pexels_api_key"), perPage, page, query)
                .enqueue(SearchCallback { response: PexelsImageResponse ->
                    response.photos.map { Source(it.source.large, it.source.tiny, null, "pexels") }
                })
        }
    }

    /**
     * Hands selectedImages back under "list_images" with RESULT_OK and closes the screen.
     */
    fun returnSelectedImages() {
        val data = Intent()
        data.putParcelableArrayListExtra("list_images", selectedImages)
        setResult(RESULT_OK, data)
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for videoTrimRequestCode counts; a cancelled trim leaves the
        // selection as it was.
        if (requestCode == videoTrimRequestCode && resultCode == RESULT_OK) {
            trimmedSource?.let { source ->
                source.filePath = data?.getStringExtra("output_path") ?: source.filePath
                // contains compares all four Source fields, filePath included, so it runs after
                // the path is set. With one required pick the old pick is cleared first; otherwise
                // the video is added beside the others.
                if (!selectedImages.contains(source)) {
                    if (requiredImageCount == 1) selectedImages.clear()
                    selectedImages.add(source)
                }
                selectedAdapter?.notifyDataSetChanged()
                // The grid adapter also holds selectedImages, so it is redrawn as well.
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Appends the sources a search returns to images. */
    inner class SearchCallback<T>(private val toSources: (T) -> List<Source>) : Callback<T> {
        /**
         * Captured when the request is made, which ties the callback to the search that sent it.
         */
        private val generation = searchGeneration

        override fun onResponse(call: Call<T>, response: Response<T>) {
            if (generation != searchGeneration) return
            // A response without a body, such as an error status, adds nothing and shows no
            // message.
            val body = response.body() ?: return
            images.addAll(toSources(body))
            adapter.notifyDataSetChanged()
        }

        /**
         * Network failures show a retry hint whatever search they belong to; nothing is added.
         */
        override fun onFailure(call: Call<T>, t: Throwable) {
            Toast.makeText(this@ImageGeneratorActivity, getString(R.string.try_again), Toast.LENGTH_SHORT).show()
        }
    }
}

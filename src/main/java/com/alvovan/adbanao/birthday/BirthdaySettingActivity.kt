/*
 * Runs the screen where a user sets up birthday and anniversary greeting templates. Template data
 * comes from the launching intent or from a fetch, and setDefaultData renders it: four thumbnails,
 * two captions, an optional picture-in-picture video, and a background prefetch that caches four
 * template JSON files. A template picked in SubcategoryListActivity returns through the static
 * listener to onTemplateSelected. There, templateStep decides which of the four slots to replace,
 * the result is saved through BirthdayRepo and written to cache, and setDefaultData runs again. A
 * carousel built from remote config and a set of click handlers are wired once in onCreate.
 */
package com.alvovan.adbanao.birthday

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope

import app.birthday.AnniversaryMessageClick
import app.birthday.AnniversaryNoPhotoClick
import app.birthday.AnniversaryPhotoClick
import app.birthday.BirthdayMessageClick
import app.birthday.BirthdayNoPhotoClick
import app.birthday.BirthdayPhotoClick
import app.birthday.BirthdaySettingCloseClick
import app.birthday.AnniversaryNoProfileTemplateFetch
import app.birthday.BirthdayProfileTemplateFetch
import app.birthday.AnniversaryProfileTemplateFetch
import app.birthday.BirthdayNoProfileTemplateFetch
import app.birthday.CarouselItemFactory
import app.birthday.ConnectionCheckTemplateFetch
import app.birthday.CustomerDetailsClick
import app.birthday.CustomerListClick
import app.birthday.CustomersTemplateDataCoroutine
import app.birthday.FullScreenToggleClick
import app.birthday.InsetsPaddingListener
import app.birthday.MessageSaveListener
import app.birthday.PageChangeListener
import app.birthday.Refreshable
import app.birthday.ReleasePlayerClick
import app.birthday.model.BirthdayCustomerTemplateData
import app.glide.RemoteConfigHelper
import app.billing.BirthdayRepo
import app.util.getStringValue
import app.util.isNetworkAvailable
import app.util.showSnackbar

import com.alvovan.adbanao.R
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.app.AppController
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.util.DraggableFrameLayout
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.mediacodec.MediaCodecRenderer
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.ui.PlayerView
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.util.Collections

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONArray

import you.thiago.carouselview.CarouselView

/**
 * Implements TemplateSelectionListener so that openSubcategoryList can register this instance to
 * receive the picked template.
 */
class BirthdaySettingActivity : AppCompatActivity(), SubcategoryListActivity.TemplateSelectionListener {
    /**
     * Null until onCreate reads the intent extra or the fetch fills it. Reads use ?., so with null
     * data a cache name such as templateData?.bdayTemplateProfile + "_bdayTemplateWithPhoto.json"
     * becomes "null_bdayTemplateWithPhoto.json".
     */
    @JvmField var templateData: BirthdayCustomerTemplateData? = null
    /**
     * Slot that onTemplateSelected replaces: 0 birthday with photo, 1 birthday without photo, 2
     * anniversary with photo, 3 anniversary without photo. Any other value changes no field, but
     * the save still runs.
     */
    @JvmField var templateStep: Int = 0
    /**
     * Created on first use in showPipVideo, shared with prepareMedia, and released and nulled in
     * onDestroy.
     */
    @JvmField var player: ExoPlayer? = null
    /**
     * Main-dispatcher scope for the template fetch asyncs. It is cancelled in onDestroy, which
     * also cancels any fetch still running.
     */
    val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Static hook; its refresh() runs after a template save succeeds, so it reaches whatever
     * screen registered it.
     */
    companion object {
        @JvmField
        var templateCallback: Refreshable? = null
    }

    /**
     * A fetch starts only for each cache file that is missing, and every needed fetch is started
     * before any is awaited, so they overlap. Each non-null result is stored as Gson JSON under
     * the same name that was checked. Example: if only the birthday-with-photo file exists, three
     * fetches run and up to three files are written. The shown code returns true every time it
     * completes; an exception from an await propagates instead.
     */
    suspend fun fetchAndCacheTemplates(): Boolean {
        val gson = Gson()
        // Debug log of whether the birthday-with-photo cache file exists and its byte length.
        Log.e("bdaySetting","bdaySetting  "+File(this.cacheDir, templateData?.bdayTemplateProfile + "_bdayTemplateWithPhoto.json").exists()+"  "+File(this.cacheDir, templateData?.bdayTemplateProfile + "_bdayTemplateWithPhoto.json").length()+"  ")
        val d1 = if (!File(this.cacheDir, templateData?.bdayTemplateProfile + "_bdayTemplateWithPhoto.json").exists())
            scope.async { BirthdayProfileTemplateFetch(this@BirthdaySettingActivity)() }
        else null
        val d2 = if (!File(this.cacheDir, templateData?.bdayTemplateNoProfile + "_bdayTemplateWithoutPhoto.json").exists())
            scope.async { BirthdayNoProfileTemplateFetch(this@BirthdaySettingActivity)() }
        else null
        val d3 = if (!File(this.cacheDir, templateData?.annivTemplateProfile + "_anniTemplateWithPhoto.json").exists())
            scope.async { AnniversaryProfileTemplateFetch(this@BirthdaySettingActivity)() }
        else null
        val d4 = if (!File(this.cacheDir, templateData?.annivTemplateNoProfile + "_anniTemplateWithoutPhoto.json").exists())
            scope.async { AnniversaryNoProfileTemplateFetch(this@BirthdaySettingActivity)() }
        else null

        // Await results
        val r1 = d1?.await()
        // The awaits run in a fixed order but only collect results, since all fetches are already
        // running. A null result means nothing is written for that file.
        val r2 = d2?.await()
        val r3 = d3?.await()
        val r4 = d4?.await()

        // Cache
        r1?.let {
            // Serialises the fetch result with Gson; the file name must match the existence check
            // above, or the next call would fetch again.
            val json = gson.toJson(it)
            writeToCache(json, templateData?.bdayTemplateProfile + "_bdayTemplateWithPhoto.json")
        }
        r2?.let {
            val json = gson.toJson(it)
            writeToCache(json, templateData?.bdayTemplateNoProfile + "_bdayTemplateWithoutPhoto.json")
        }
        r3?.let {
            val json = gson.toJson(it)
            writeToCache(json, templateData?.annivTemplateProfile + "_anniTemplateWithPhoto.json")
        }
        r4?.let {
            val json = gson.toJson(it)
            writeToCache(json, templateData?.annivTemplateNoProfile + "_anniTemplateWithoutPhoto.json")
        }

        return true
    }

    /**
     * Turns ConnectionCheckTemplateFetch into a suspend call. That fetch gets a
     * CompletableDeferred to complete, coroutineScope waits for any children it starts, and the
     * result is then awaited. If the deferred is never completed, this suspends indefinitely.
     */
    suspend fun fetchTemplate(id: String): GetTemplatesModel? {
        val deferred = CompletableDeferred<GetTemplatesModel?>()

        coroutineScope { ConnectionCheckTemplateFetch(this@BirthdaySettingActivity, id, deferred)() }

        return deferred.await()
    }

    /**
     * With network available, shows the loader and asks Firebase for the current user's ID token
     * without forcing a token refresh. MessageSaveListener handles the result and receives
     * forceRefresh. When no user is signed in, the ?. chain skips the request.
     */
    fun reloadWithAuth(forceRefresh: Boolean) {
        if (isNetworkAvailable(this)) {
            val loading = findViewById<RelativeLayout>(R.id.loadingAnimation)
            loading.visibility = View.VISIBLE

            val firebaseAuth = FirebaseAuth.getInstance()
            val currentUser = firebaseAuth.currentUser
            currentUser?.getIdToken(false)?.addOnCompleteListener(
                MessageSaveListener(this, forceRefresh)
            )
        } else {
            // Offline path: hides the loader and shows the no-internet message as a snackbar on
            // the root layout.
            findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
            val toastMessage = getString(R.string.no_internet_error)
            showSnackbar(findViewById(R.id.linearBirthdaySetting), toastMessage)
        }
    }


    /**
     * Shows the draggable video window, reuses the existing player or builds one, attaches it to
     * the PlayerView, and starts the URL. It then raises the stored show count that setDefaultData
     * checks.
     */
    fun showPipVideo(url: String) {
        try {
            findViewById<DraggableFrameLayout>(R.id.draggableWindow).visibility = View.VISIBLE

            if (player == null) {
                player = ExoPlayer.Builder(this).build()
            }

            player = player
            findViewById<PlayerView>(R.id.playerView).player = player
            player?.playWhenReady = true

            // Prepare and play video from URL
            prepareMedia(url, true)

            // Track show count
            val appContext = AppController.getInstance().appContext
            val sp = appContext.getSharedPreferences(
                appContext.getString(R.string.app_name), Context.MODE_PRIVATE
            )
            // Read-then-increment of the app-name SharedPreferences counter; setDefaultData stops
            // showing the video once it reaches 2.
            val count = sp.getInt("bday_video_shown_count", 0) + 1
            sp.edit().apply {
                putInt("bday_video_shown_count", count)
                apply()
                commit()
            }
        } catch (e: MediaCodecRenderer.DecoderInitializationException) {
            // On a decoder initialization failure the whole method runs again with the same URL
            // and the player already built.
            showPipVideo(url)
        }
    }

    /**
     * Opens the template list for one subcategory and registers this activity as the static
     * templateListener before starting it, so the selection comes back to onTemplateSelected.
     */
    fun openSubcategoryList(subcategoryId: String, categoryName: String) {
        val intent = Intent(this, SubcategoryListActivity::class.java).apply {
            putExtra("poster_only_subcategory", false)
            putExtra("category_name", categoryName)
            putExtra("subcategory_id", subcategoryId)
            // True only when the stored UserData JSON parses to a model whose crmUser is exactly
            // "YES".
            putExtra("is_crm_user",
                Gson().fromJson(
                    getStringValue("UserData"),
                    UploadBrandDetailsModel::class.java
                ).crmUser == "YES")
            putExtra("user_obj", getStringValue("UserData"))
            putExtra("from","bday")
            SubcategoryListActivity.templateListener = this@BirthdaySettingActivity
        }
        startActivity(intent)
    }

    /**
     * Reads the media through AppController's shared SimpleCache, using HTTP as the upstream.
     * FLAG_IGNORE_CACHE_ON_ERROR makes the source skip the cache after a cache error and read from
     * the network. resetPosition true starts playback from the beginning, REPEAT_MODE_ONE loops
     * the single item, and any exception is only logged.
     */
    fun prepareMedia(url: String, autoPlay: Boolean) {
        try {
            // Create a data source factory
            val cacheFactory = CacheDataSource.Factory().apply {
                setCache(AppController.getSimpleCache())
                setUpstreamDataSourceFactory(DefaultHttpDataSource.Factory().setUserAgent("ExoPlayer"))
                setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
            }

            // Create a progressive media source pointing to a stream uri.
            val mediaSource = ProgressiveMediaSource.Factory(cacheFactory).createMediaSource(MediaItem.fromUri(url))

            // With no player, no source is set and the ?. calls below do nothing, so showPipVideo
            // must create the player first.
            if (player != null) {
                player?.setMediaSources(Collections.singletonList<MediaSource>(mediaSource), true)
            }

            // Set up the player and start playback
            player?.playWhenReady = autoPlay
            player?.prepare()
            player?.repeatMode = Player.REPEAT_MODE_ONE
        } catch (e: Exception) {
            Log.d("TAG", "prepareMedia: error playing player" + e.localizedMessage)
        }
    }

    /**
     * Overwrites the named file in cacheDir with the given text. An IOException is only printed,
     * so callers cannot tell the write failed.
     */
    fun writeToCache(data: String, fileName: String) {
        val cacheDir = this.cacheDir
        val file = File(cacheDir, fileName)
        try {
            val writer = FileWriter(file)
            writer.write(data)
            writer.flush()
            writer.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
    /**
     * Renders templateData into the settings view and starts the background template prefetch. It
     * runs after onCreate gets data and again after every successful save, and templateData must
     * be set before the call.
     */
    fun setDefaultData() {
        findViewById<LinearLayout>(R.id.birthdayLinearView).visibility = View.VISIBLE

        val remoteConfig = RemoteConfigHelper.remoteConfig
        // The video shows only when the remote flag is on and the stored count is below 2. Each
        // showing adds one, so counts 0 and 1 show it and 2 stops it. Because saves call this
        // again, a save can also use up a showing.
        if (remoteConfig.getBoolean("show_bday_pip")) {
            val context = AppController.getInstance().appContext
            val prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE)

            // Show the PIP video at most twice
            if (prefs.getInt("bday_video_shown_count", 0) < 2) {
                findViewById<DraggableFrameLayout>(R.id.draggableWindow).visibility = View.VISIBLE
                val bdayPipVideoUrl = remoteConfig.getString("birthday_pip_video")
                showPipVideo(bdayPipVideoUrl)
                findViewById<ImageView>(R.id.closeDraggableView).setOnClickListener(ReleasePlayerClick(this))
                findViewById<ImageView>(R.id.fullScreenButton).setOnClickListener(FullScreenToggleClick(this))
            }
        }
        // Thumbnail URLs come from templateData; onTemplateSelected changes them, so a re-render
        // shows the newly chosen template.
        Glide.with(this).load(templateData?.bdayThumbProfile).into(findViewById<ImageView>(R.id.imeBdayTemplate))
        Glide.with(this).load(templateData?.bdayThumbNoProfile).into(findViewById<ImageView>(R.id.imeBdayWithoutTemplate))
        Glide.with(this).load(templateData?.annivThumbProfile).into(findViewById<ImageView>(R.id.imeAnimTemplate))
        Glide.with(this).load(templateData?.annivThumbNoProfile).into(findViewById<ImageView>(R.id.imgAnnWithoutImage))

        findViewById<TextView>(R.id.txtBdayActualCaption).text = templateData?.bdayMessage
        findViewById<TextView>(R.id.txtAnniActualCaption).text = templateData?.annivMessage

        findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.VISIBLE
        // Runs on IO, though fetchAndCacheTemplates starts its fetches on the Main scope. The
        // loader is hidden only when the result is true.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = fetchAndCacheTemplates()
            if (result) {
                withContext(Dispatchers.Main) {
                    findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
                }
            }
        }
    }
    /**
     * Connectivity counts as present on API 23+ when the active network has Wi-Fi, cellular or
     * Ethernet transport; older versions use activeNetworkInfo.isConnected. Offline, it only hides
     * the loader and changes nothing.
     */
    override fun onTemplateSelected(template: GetTemplatesModel) {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            (connectivityManager.activeNetworkInfo?.isConnected == true)
        }

        if (isConnected) {
            findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.VISIBLE
            lifecycleScope.launch(Dispatchers.IO) {
                try {
                    // The async is awaited at once, so the block runs in order, and any exception
                    // inside reaches the catch below.
                    async {
                        // Each slot stores the picked template's id and sample image as strings.
                        // The id also changes the cache file name that fetchAndCacheTemplates
                        // checks.
                        when (templateStep) {
                            0 -> {
                                templateData?.bdayTemplateProfile = template.id.toString()
                                templateData?.bdayThumbProfile = template.sample_image.toString()
                            }

                            1 -> {
                                templateData?.bdayTemplateNoProfile = template.id.toString()
                                templateData?.bdayThumbNoProfile = template.sample_image.toString()
                            }

                            2 -> {
                                templateData?.annivTemplateProfile = template.id.toString()
                                templateData?.annivThumbProfile = template.sample_image.toString()
                            }

                            3 -> {
                                templateData?.annivTemplateNoProfile = template.id.toString()
                                templateData?.annivThumbNoProfile = template.sample_image.toString()
                            }
                        }
                        // With null templateData the block returns here, so neither the success
                        // branch nor the failure branch runs.
                        val saveResult = BirthdayRepo.saveBdayTemplate(templateData ?: return@async)
                        // Only the exact string "success" counts as saved; any other reply just
                        // hides the loader.
                        if (saveResult == "success") {
                            withContext(Dispatchers.Main) {
                                val gson = Gson()
                                // After a save, templateData is written to
                                // birthday_template_info.json, the static callback is refreshed,
                                // and setDefaultData re-renders. Example: a new id 42 in slot 0
                                // gives "42_bdayTemplateWithPhoto.json", which does not exist yet,
                                // so the prefetch downloads it.
                                val content = gson.toJson(templateData)
                                writeToCache(content, "birthday_template_info.json")
                                templateCallback?.refresh()
                                Toast.makeText(
                                    this@BirthdaySettingActivity,
                                    "Template Updated",
                                    Toast.LENGTH_SHORT
                                ).show()
                                setDefaultData()
                            }
                        } else {
                            withContext(Dispatchers.Main) {
                                findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
                            }
                        }
                    }.await()
                } catch (e: Exception) {
                    // Any exception from the field updates, the save or the UI work ends here with
                    // the loader hidden and a failure toast.
                    withContext(Dispatchers.Main) {
                        findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
                        Toast.makeText(
                            this@BirthdaySettingActivity,
                            "Template update failed",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        } else {
            findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
        }
    }

    /**
     * Sets up in order: layout, insets padding on API 35 and up, template data, carousel, then
     * click handlers. setDefaultData runs only when the data arrived in the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_birthday_settting)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val mainLayout = findViewById<RelativeLayout>(R.id.linearBirthdaySetting)
            ViewCompat.setOnApplyWindowInsetsListener(mainLayout, InsetsPaddingListener.instance)
        }
        if(intent.hasExtra("bday_template_data")){
            // templateData must be assigned before setDefaultData, which reads it for thumbnails,
            // captions and cache names.
            templateData = intent.getParcelableExtra("bday_template_data")
            setDefaultData()
        }else {
            val connectivityManager =
                getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
            val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val network = connectivityManager.activeNetwork
                val capabilities = connectivityManager.getNetworkCapabilities(network)
                capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                        capabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
            } else {
                val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo?.isConnected == true
            }
            if (isConnected) {
                findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.VISIBLE
                // Without an extra, the data is fetched by CustomersTemplateDataCoroutine, which
                // receives both this activity and the IO coroutine scope. Offline, the loader is
                // hidden and nothing is fetched.
                lifecycleScope.launch(Dispatchers.IO) { CustomersTemplateDataCoroutine(this@BirthdaySettingActivity)(this) }
            } else {
                findViewById<RelativeLayout>(R.id.loadingAnimation).visibility = View.GONE
            }
        }

        // Carousel setup
        val rc = RemoteConfigHelper.remoteConfig
        // Builds the carousel entries only when the remote flag is set; otherwise the card is
        // hidden.
        if (rc.getBoolean("bday_carousel")) {
            val carouselArray = JSONArray()

            try {
                // When video is enabled, element 1 of the birthday_carousel_list JSON becomes
                // entry 0. Any parse or index error is swallowed, leaving an image-only carousel.
                if (rc.getBoolean("bday_carousel_video")) {
                    val videoUrl =
                        JSONArray(rc.getString("birthday_carousel_list")).get(1)
                    carouselArray.put(0, videoUrl)
                }
            } catch (_: Exception) {
            }

            // Add images
            val imageUrls = RemoteConfigHelper.remoteConfig.getString("birthday_carousel_list_urls")
            // Image URLs are appended after the optional video. Example: video on with three image
            // URLs gives four entries and a page count of 4.
            val imgArray = JSONArray(imageUrls)
            for (i in 0 until imgArray.length()) {
                carouselArray.put(
                    JSONArray(
                        RemoteConfigHelper.remoteConfig.getString("birthday_carousel_list_urls")
                    )[i]
                )
            }

            // Set carousel
            findViewById<CarouselView>(R.id.carouselView).setViewListener(
                CarouselItemFactory(this, carouselArray)
            )
            // The page indicator is hidden; the page-change listener is attached only when the
            // view is found.
            findViewById<CarouselView>(R.id.carouselView).setIndicatorVisibility(View.GONE)
            findViewById<CarouselView>(R.id.carouselView)?.let { it.addOnPageChangeListener(PageChangeListener()) }

            // The page count equals the entry count, so every page index matches an entry in
            // carouselArray.
            findViewById<CarouselView>(R.id.carouselView).setPageCount(carouselArray.length())

            findViewById<CardView>(R.id.cardCarousel).visibility = View.VISIBLE
        } else {
            findViewById<CardView>(R.id.cardCarousel).visibility = View.GONE
        }

        // Click listeners
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(BirthdaySettingCloseClick(this))
        // Each handler gets this activity, so it can call back into methods such as
        // openSubcategoryList or reloadWithAuth.
        findViewById<LinearLayout>(R.id.linearCustomerDetails).setOnClickListener(CustomerDetailsClick(this))
        findViewById<LinearLayout>(R.id.linearContactExcel).setOnClickListener(CustomerListClick(this))
        findViewById<LinearLayout>(R.id.linearChangeTemplate).setOnClickListener(BirthdayPhotoClick(this))
        findViewById<LinearLayout>(R.id.linearChangeTemplate1).setOnClickListener(BirthdayNoPhotoClick(this))
        findViewById<LinearLayout>(R.id.linearAnnChangeTemplate).setOnClickListener(AnniversaryPhotoClick(this))
        findViewById<LinearLayout>(R.id.linearAnnChangeTemplate1).setOnClickListener(AnniversaryNoPhotoClick(this))
        findViewById<LinearLayout>(R.id.linearBdayCaptionEdit).setOnClickListener(BirthdayMessageClick(this))
        findViewById<LinearLayout>(R.id.linearAnniCaptionEdit).setOnClickListener(AnniversaryMessageClick(this))
    }

    /**
     * Cancelling scope stops pending template fetches. Releasing the player frees its resources,
     * and nulling it means a later showPipVideo would build a new one.
     */
    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        player?.release()
        player = null
    }
}

/*
 * Shows one brand's profile (logo, counts, name and a follow button) above a two-column staggered
 * grid of that brand's templates, which are loaded from the server one page at a time as the user
 * scrolls. loadPosts appends each page to the templates list that the adapter displays, and
 * lastPage stops scroll-triggered loads beyond the last page. When a template is copied,
 * fetchTemplate first loads its full details. A slide-show template is then stored with
 * setTemplate and the image picker opens, while any other template opens
 * DownloadTemplateImageActivity. After any page has loaded, Back returns RESULT_OK with a refresh
 * flag.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.SortTemplateRepo
import app.billing.SortTemplatesByBrandCallback
import app.listeners.BaseImageActivity
import app.listeners.BookmarkTemplateHandler
import app.listeners.BrandDetailsClickListener
import app.listeners.BrandDetailsClickListener2
import app.listeners.BrandImagesSelectedCallback
import app.listeners.BrandUriListHandler
import app.listeners.TemplateFavoriteListener
import app.network.ApiCallback
import app.ui.adapter.TemplatePosterAdapter
import app.util.DeepLinkHandler
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util.openSlideShowWithImages
import app.util.isNetworkAvailable
import app.util.showSnackbar
import app.util2.AppUtils
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.Brands
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import gun0912.tedimagepicker.builder.TedImagePicker
import java.lang.ref.WeakReference
import android.net.Uri

class BrandDetailsActivity : BaseImageActivity() {

    /**
     * Created in onCreate after the grid width is known, so loadPosts only reaches it through a
     * safe call.
     */
    private var adapter: TemplatePosterAdapter? = null
    /**
     * The same list instance is handed to the adapter, so adding pages here is what fills the
     * grid; nothing in this class clears it, so pages accumulate.
     */
    private val templates: ArrayList<SortTemplateModel> = ArrayList()
    /**
     * Read from the "brand" extra; onCreate and onLoadMore dereference it with !!, so the activity
     * must be started with that extra.
     */
    @JvmField var brand: Brands? = null
    @JvmField var isFollowing: Boolean = false
    private lateinit var endlessRecycleViewScrollListener: ResettableEndlessScrollListener
    private val visibleThreshold = 4
    /**
     * Updated from every page response; onLoadMore skips any page above it, e.g. with lastPage 3 a
     * request for page 4 is ignored.
     */
    private var lastPage = 1
    /**
     * Set on the first successful response, even an empty one, and decides whether Back reports a
     * refresh to the caller.
     */
    private var dataLoaded: Boolean = false
    /**
     * Registered as a field initializer so registration happens before the activity starts, as the
     * result API requires; it is only launched on Android 13 and above.
     */
    private val imagePickerLauncher =
        registerForActivityResult(ActivityResultContracts.GetMultipleContents(), BrandImagesSelectedCallback(this))

    /**
     * Fetches one page of the brand's templates; without a network it only hides the loader and
     * shows a snackbar, otherwise the request goes out once the Firebase ID token is available.
     */
    fun loadPosts(pageNumber: Int, id: String) {
        if (isNetworkAvailable(this)) {
            findViewById<RelativeLayout>(R.id.loaderView).visibility =
                View.VISIBLE
            val responseApiCallback = object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                override fun onSuccess(result: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {

                    // The result is re-cast through star projections and then cast back to the
                    // concrete page type, so a body of the wrong shape fails at the inner cast.
                    val response = result as SuperResponse<*>?
                    findViewById<RelativeLayout>(R.id.loaderView).visibility =
                        View.GONE
                    dataLoaded = true
                    response?.let {
                        val paginatedResponse = it.response as PaginatedResponse<SortTemplateModel>?
                        paginatedResponse?.let { response ->
                            if (pageNumber == 1) {
                                // Only page 1 decides the empty-state view, so an empty later page
                                // never shows the "no data" message.
                                findViewById<TextView>(R.id.include_no_data_found).visibility = if(response.data.isEmpty()) View.VISIBLE else View.GONE
                            }

                            // Each page refreshes lastPage before its items are appended and the
                            // whole list is redrawn.
                            lastPage = response.lastPage
                            templates.addAll(response.data)
                            adapter?.notifyDataSetChanged()
                        }
                    }
                }

                override fun showErrorMessage(errorMessage: String) {
                    findViewById<RelativeLayout>(R.id.loaderView).visibility =
                        View.GONE
                    // Both failure paths show the same generic retry message and leave already
                    // loaded templates in place.
                    findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(getString(R.string.try_again))
                }

                override fun validationError(validationErrorResponse: Map<*, *>) {
                    findViewById<RelativeLayout>(R.id.loaderView).visibility =
                        View.GONE
                    findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(getString(R.string.try_again))
                }
            }

            // The cached token is used unless it has expired; with no signed-in user no request is
            // sent.
            FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                ?.addOnCompleteListener(
                    SortTemplatesByBrandCallback(
                        id,
                        pageNumber,
                        responseApiCallback
                    )
                )

        } else {
            // Offline, the user gets a snackbar and no later retry is scheduled here.
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(getString(R.string.no_internet_connection))
        }
    }

    /**
     * Loads one template's full details and hands the converted model to function only when the
     * response and its body are non-null; errors just hide the loader.
     */
    fun fetchTemplate(id: String, function: (GetTemplatesModel) -> Unit) {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        SortTemplateRepo.fetchTemplateDetails(id, object : ApiCallback<SuperResponse<GetTemplatesModel>>() {
            override fun onSuccess(result: SuperResponse<GetTemplatesModel>?) {
                val response = result as SuperResponse<*>?
                findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
                response?.let {
                    val templateModel: GetTemplatesModel? =
                        it.response as GetTemplatesModel?
                    templateModel?.let {
                        // Metadata is converted before the callback receives the model, so callers
                        // never see the raw form.
                        function(it.convertRowTextImageMetaData())
                    }
                }
            }

            override fun showErrorMessage(errorMessage: String) {
                findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            }

            override fun validationError(validationErrorResponse: Map<*, *>) {
                findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            }
        })
    }

    override fun onBackPressed() {
        // The caller is only told to refresh when at least one page was received; otherwise normal
        // Back handling applies.
        if(dataLoaded) {
            val intent = Intent()
            intent.putExtra(
                "data_refresh_required",
                true
            )
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_brand_details)
        findViewById<ImageView>(R.id.img_back).setOnClickListener(BrandDetailsClickListener(this))

        intent.getParcelableExtra<Brands>("brand")?.let {
            brand = it
        }
        // Defaults to not following when the extra is absent, which picks the plain follow styling
        // below.
        isFollowing = intent.getBooleanExtra("is_following", false)
        brand?.let {

            Glide.with(this).load(it.logo).into(findViewById<ImageView>(R.id.img_brand_img))

            findViewById<TextView>(R.id.txt_posts).text = "${it.publishContentCount}"
            findViewById<TextView>(R.id.txt_followers).text = "${it.followersCount}"
            findViewById<TextView>(R.id.label_myProfile).text = it.brandName
            findViewById<TextView>(R.id.txt_compny_name).text = it.brandName
        }
        // Label, border, text colour and left icon are all chosen from isFollowing, giving two
        // consistent button states.
        findViewById<TextView>(R.id.btn_action).text =
            if (isFollowing) getString(R.string.unfollow) else getString(
                R.string.follow
            )
        if (isFollowing) {
            findViewById<TextView>(R.id.btn_action).setBackgroundResource(R.drawable.accent_color_border)
            findViewById<TextView>(R.id.btn_action).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.colorAccent
                )
            )
            findViewById<TextView>(R.id.btn_action).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_unfollow,
                0,
                0,
                0
            )
        } else {
            findViewById<TextView>(R.id.btn_action).setBackgroundResource(R.drawable.follow_item_brand)
            findViewById<TextView>(R.id.btn_action).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.actual_black
                )
            )
            findViewById<TextView>(R.id.btn_action).setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_plus,
                0,
                0,
                0
            )
        }
        findViewById<TextView>(R.id.btn_action)
            .setOnClickListener(BrandDetailsClickListener2(this))

        // Grid width is the screen width minus the _18sdp dimension, e.g. 1080 px minus 36 px
        // gives 1044 passed to the adapter.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val width = (displayMetrics.widthPixels - resources.getDimension(R.dimen._18sdp)).toInt()


        val gson = Gson()
        // The stored "UserData" JSON supplies the content-creator and master-admin flags, so the
        // user profile must already be saved before this screen opens.
        val jsonObjectString = getStringValue("UserData")
        val uploadBrandDetailsModel = gson.fromJson<UploadBrandDetailsModel>(
            jsonObjectString,
            UploadBrandDetailsModel::class.java
        )

        // The creator flag is true when the profile says "YES" or when any
        // "partner_content_creator" value is stored; the admin flag needs the profile to say
        // "YES".
        adapter = TemplatePosterAdapter(this, width, templates, (uploadBrandDetailsModel.isContentCreator == "YES" || getStringValue("partner_content_creator") != ""),uploadBrandDetailsModel.isMasterAdmin == "YES",true,object :TemplatePosterAdapter.TemplateActionListener{
            override fun onPosterClick(template: SortTemplateModel?) {
            }

            override fun onCopyClick(sortTempalateModel: SortTemplateModel?) {
            // The list item only carries a summary, so the full template is fetched by id before
            // deciding how to open it.
            fetchTemplate(sortTempalateModel!!.id,item@{
                    if (it.templateType == "slide_show") {
                        Toast.makeText(
                            this@BrandDetailsActivity,
                            "Select image for slide show",
                            Toast.LENGTH_SHORT
                        ).show()
                        // Stored before the picker opens so processSelectedImages can pair the
                        // returned images with this template.
                        setTemplate(it)
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            // Android 13 and above: pick the images through the system content picker
                           imagePickerLauncher.launch("image/*")
                        } else {
                            // Older versions: use the in-app picker with image count limits
                            var imagePicker = TedImagePicker.Builder(WeakReference(this@BrandDetailsActivity))
                            // The older picker enforces between 2 and 10 images; the system picker
                            // used on newer versions is launched without these limits.
                            imagePicker.min(2, "Minimum two images is required")
                            imagePicker.max(
                                10,
                                "Maximum 10 images are allowed"
                            )
                            imagePicker.showCameraTile(false)
                            imagePicker.startMultiImage(BrandUriListHandler(this@BrandDetailsActivity))
                        }
                    } else {
                        val intent = Intent(
                            this@BrandDetailsActivity,
                            DownloadTemplateImageActivity::class.java
                        )
                        AppUtils.putEncodedExtras("UserId", intent, "user_id", "is_using_predefine_template", true)
                        // The full fetched template is passed on, not the list summary.
                        intent.putExtra("template", it)
                        startActivity(intent)
                    }
                })
            }

            override fun onEditClick(template: SortTemplateModel?) {

            }

            override fun onDeleteClick(template: SortTemplateModel?) {

            }

            // isBookmarked is the state before the tap: false means the template is being added,
            // so its details are fetched and the confirmation toast is shown.
            override fun onBookmarkChanged(template: SortTemplateModel?, isBookmarked: Boolean) {
                if(!isBookmarked) {
                    fetchTemplate(template!!.id,BookmarkTemplateHandler(this@BrandDetailsActivity))
                    Toast.makeText(this@BrandDetailsActivity,R.string.template_added_to_bookmark, Toast.LENGTH_LONG).show()
                }
                // The server-side favourite call receives both the template and its previous
                // state.
                FirebaseAuth.getInstance().currentUser?.getIdToken(false)
                    ?.addOnCompleteListener(TemplateFavoriteListener(template,isBookmarked))
                // The in-memory id set is updated to match, then the whole set is saved under
                // "bookmark_list".
                if(isBookmarked) {
                    DeepLinkHandler.items.remove(template!!.id)
                } else {
                    template!!.id?.let { DeepLinkHandler.items.add(it) }
                }
                AppUtils.saveStringSet(DeepLinkHandler.items,
                    AppUtils.editPrefs(R.string.app_name,AppUtils.getAppContextChecked(DeepLinkHandler.items, "list"),Context.MODE_PRIVATE),
                    "bookmark_list")
            }
        })

        findViewById<RecyclerView>(R.id.recycler_posts).setHasFixedSize(true)

        // Two vertical columns of items with varying heights.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        endlessRecycleViewScrollListener = object :
            ResettableEndlessScrollListener(layoutManager, visibleThreshold) {
            override fun onLoadMore(page: Int) {
                // Pages past the last page reported by the server are not requested.
                if (page <= lastPage) {
                    loadPosts(page, brand!!.id)
                }
            }
        }

        findViewById<RecyclerView>(R.id.recycler_posts).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recycler_posts).adapter = adapter
        findViewById<RecyclerView>(R.id.recycler_posts).addOnScrollListener(
            endlessRecycleViewScrollListener
       )

        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
        // The first page is requested directly; later pages come from the scroll listener.
        loadPosts(1, brand!!.id)

    }

    /** The slide-show template that the next picked images fill. */
    private var template: GetTemplatesModel? = null

    /**
     * Must be called before the images come back; otherwise processSelectedImages opens the slide
     * show with the previous template or with null.
     */
    fun setTemplate(template: GetTemplatesModel) {
        this.template = template
    }

    /** Opens the slide show of the template set before with the picked images. */
    fun processSelectedImages(imageUri: List<Uri>) = openSlideShowWithImages(this, imageUri, template)
}

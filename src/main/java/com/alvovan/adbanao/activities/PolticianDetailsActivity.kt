/*
 * Shows one politician's profile header and a two-column grid of poster templates that grows page
 * by page as the user scrolls. onCreate reads the politician and follow state from the intent,
 * builds the adapter, and starts the first page load through SortTemplateRepo; later pages come
 * from the scroll listener, and every page is appended to the shared templates list behind the
 * adapter. Tapping a poster's copy action fetches the full template first, then either stores it
 * and opens an image picker for slide shows or opens DownloadTemplateImageActivity. Bookmark
 * toggles update the shared DeepLinkHandler.items set and save it to preferences.
 */
package com.alvovan.adbanao.activities

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.billing.SortTemplateRepo
import app.listeners.BaseImageActivity
import app.listeners.PoliticianDetailsBackListener
import app.listeners.PoliticianDetailsRefreshListener
import app.listeners.PolticianImageSelectionCallback
import app.listeners.PoliticianShareClickListener
import app.listeners.TemplateBookmarkHandler
import app.listeners.TemplateFavoriteListener2
import app.listeners.UriListHandler2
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
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.PoliticianModel
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.alvovan.adbanao.model.convertRowTextImageMetaData
import com.bumptech.glide.Glide
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import gun0912.tedimagepicker.builder.TedImagePicker.Builder
import java.lang.ref.WeakReference
import android.net.Uri

class PolticianDetailsActivity : BaseImageActivity() {

    /**
     * Filled from the "politician" extra in onCreate; the copy handler and scroll listener unwrap
     * it with !!, so those paths expect the extra to be present.
     */
    @JvmField var politician: PoliticianModel? = null
    /**
     * When true, back returns RESULT_OK with "politician_data_refresh_required" instead of the
     * default back behaviour.
     */
    var refreshRequired: Boolean = false
    /**
     * Read from the "is_following" extra, defaulting to false; it picks the text, background, text
     * colour and icon of the follow button.
     */
    @JvmField var isFollowing: Boolean = false
    var adapter: TemplatePosterAdapter? = null
    val loadMoreThreshold = 4
    /**
     * Updated from every successful page response; onLoadMore only requests pages up to this
     * value, so with lastPage 3 a request for page 4 is skipped.
     */
    var lastPage = 1
    /**
     * The same list object is handed to the adapter, so appending here and calling
     * notifyDataSetChanged is how new posters appear; nothing shown clears it.
     */
    var templates = ArrayList<SortTemplateModel>()
    /**
     * Registered as a field initializer, so registration happens while the activity is
     * constructed, before it starts, as the activity-result API requires.
     */
    val imagePickerLauncher = registerForActivityResult(
        ActivityResultContracts.GetMultipleContents(),
        PolticianImageSelectionCallback(this)
    )
    companion object {

        const val defaultRequestCode = 0
    }

    /**
     * Returns a result only when refreshRequired is set; otherwise the superclass handles back as
     * usual.
     */
    override fun onBackPressed() {
        if (refreshRequired) {
            val output = Intent()
            output.putExtra("politician_data_refresh_required", true)
            setResult(Activity.RESULT_OK, output)
            finish()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Loads one page for the sub-category, with pages counted from 1; for example, page 1 with
     * empty data shows the no-data view, while page 2 simply appends its posters.
     */
    fun loadTemplates(page: Int, subCategoryId: String) {
        if (isNetworkAvailable(this)) {
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
            // Fixed language list passed to the repository as a filter for the request.
            val language = arrayListOf(
                "English",
                "Marathi",
                "Hindi",
                "Gujarati",
                "Tamil",
                "Telugu",
                "Bengali",
                "Kannada",
                "Malayalam",
                "Punjabi",
                "Odia"
            )

            SortTemplateRepo.getSortedTemplates(subCategoryId, page,false,false,null,language,
                object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                    override fun onSuccess(response: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                        val sortTeamplateResponse = response as SuperResponse<PaginatedResponse<SortTemplateModel>>?
                        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE

                        sortTeamplateResponse?.let {
                            val paginatedResponse = sortTeamplateResponse.response as PaginatedResponse<SortTemplateModel>?
                            paginatedResponse?.let {
                                // Only the first page toggles the empty view, so an empty later
                                // page never hides posters that are already shown.
                                if (page == 1)
                                    findViewById<TextView>(R.id.include_no_data_found).visibility =
                                        if (paginatedResponse.data.isEmpty()) View.VISIBLE else View.GONE
                                lastPage = paginatedResponse!!.lastPage
                                templates.addAll(paginatedResponse.data)
                                adapter?.notifyDataSetChanged()
                            }
                        }
                    }

                    // Both failure callbacks hide the loader and show the same try-again snackbar;
                    // lastPage and templates stay as they were.
                    override fun showErrorMessage(errorMessage: String) {
                        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                            getString(R.string.try_again)
                        )
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
                        findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                            getString(R.string.try_again)
                        )
                    }
                })
        } else {
            // Offline, no request is made; the user only sees the no-connection snackbar.
            findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE
            findViewById<ConstraintLayout>(R.id.rootView).showSnackbar(
                getString(R.string.no_internet_connection)
            )
        }
    }

     /**
      * Requires a non-null template_id because of the !!. The callback runs only when the response
      * and its body are both non-null, and it receives the template after
      * convertRowTextImageMetaData; on either error the loader is hidden and the callback never
      * runs.
      */
     fun fetchTemplate(template_id: String?, callback: (GetTemplatesModel) -> Unit) {
        findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE

        SortTemplateRepo.fetchTemplateDetails(
            template_id!!,
            object : ApiCallback<SuperResponse<GetTemplatesModel>>() {
                override fun onSuccess(response: SuperResponse<GetTemplatesModel>?) {
                    val getTemplateResponse = response as SuperResponse<GetTemplatesModel>?
                    findViewById<RelativeLayout>(R.id.loaderView).visibility = View.GONE

                    getTemplateResponse?.let {
                        val template = getTemplateResponse.response as GetTemplatesModel?
                        template?.let {
                            callback.invoke(convertRowTextImageMetaData(template))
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poltician_details)
        findViewById<ImageView>(R.id.imgBack).setOnClickListener(PoliticianDetailsBackListener(this))

        // The intent extras are read before any view is filled, because the header and the follow
        // button depend on them.
        politician = intent.getParcelableExtra("politician")
        isFollowing = intent.getBooleanExtra("is_following", false)

        politician?.let {
            Glide.with(this)
                .load(politician!!.logo)
                .circleCrop()
                .into(findViewById(R.id.imgPoliticianProfile))
            Glide.with(this)
                .load(politician!!.partyLogo)
                .circleCrop()
                .into(findViewById(R.id.imagePartyIcon))
            // Null post and follower counts are shown as "0".
            findViewById<TextView>(R.id.txtPost).text =
                politician!!.publishContentCount?.toString() ?: "0"
            findViewById<TextView>(R.id.txtPoliticianParty).text = politician!!.partyName
            findViewById<TextView>(R.id.txtFollowers).text =
                politician!!.followersCount?.toString()?:"0"
            findViewById<TextView>(R.id.txtPoliticianName).text = politician!!.name
            findViewById<TextView>(R.id.txtPoliticanName).text = politician!!.name
        }
        findViewById<TextView>(R.id.btnPolticianAction).text =
            if (isFollowing) getString(R.string.unfollow) else getString(R.string.follow)

        // Each branch sets text, background, text colour and left icon together, so the button
        // always matches isFollowing.
        if (!isFollowing){
            findViewById<TextView>(R.id.btnPolticianAction).text = getString(R.string.follow)
            findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(R.drawable.follow_item_brand)
            findViewById<TextView>(R.id.btnPolticianAction).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.actual_black
                )
            )
            findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_plus,0,0,0)
        }

        else{
            findViewById<TextView>(R.id.btnPolticianAction).text = getString(R.string.unfollow)
            findViewById<TextView>(R.id.btnPolticianAction).setBackgroundResource(R.drawable.unfollow_brand)
            findViewById<TextView>(R.id.btnPolticianAction).setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.light_yellow_two
                )
            )
            findViewById<TextView>(R.id.btnPolticianAction).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_unfollow,0,0,0)
        }
            findViewById<TextView>(R.id.btnPolticianAction).setOnClickListener(PoliticianDetailsRefreshListener(this))

        // The screen width in pixels minus the _18sdp dimension is passed to the adapter; toInt
        // truncates it, so a width of 1080.0 minus 40.5 becomes 1039.
        val displayMetrics = DisplayMetrics()
        windowManager?.defaultDisplay?.getMetrics(displayMetrics)

        val gridWidth =
            displayMetrics.widthPixels - this.resources.getDimension(R.dimen._18sdp)

        // The saved "UserData" JSON is parsed into UploadBrandDetailsModel so the adapter can be
        // given the content-creator and master-admin flags.
        val userData = getStringValue("UserData")
        val userModel =
            Gson().fromJson(userData, UploadBrandDetailsModel::class.java)


        // The master-admin flag is true only when isMasterAdmin equals "YES"; the content-creator
        // flag also accepts a stored partner_content_creator value.
        adapter = TemplatePosterAdapter(this, gridWidth.toInt(), templates,
            userModel.isContentCreator =="YES"|| getStringValue("partner_content_creator")!="",
            userModel.isMasterAdmin =="YES",true,object :
                TemplatePosterAdapter.TemplateActionListener {
                override fun onPosterClick(template: SortTemplateModel?) {
                }


                override fun onBookmarkChanged(
                    template: SortTemplateModel?,
                    isAlreadyBookmarked: Boolean
                ) {
                    // Only a new bookmark fetches the full template and hands it to
                    // TemplateBookmarkHandler; the toast appears right away, before that fetch
                    // completes.
                    if(!isAlreadyBookmarked) {
                        fetchTemplate(template!!.id, TemplateBookmarkHandler(this@PolticianDetailsActivity))
                        Toast.makeText(
                            this@PolticianDetailsActivity,
                            R.string.template_added_to_bookmark,
                            Toast.LENGTH_LONG
                        ).show()
                    }



                    // getIdToken(false) can return a cached token; the listener receives the
                    // template and its earlier bookmark state once the token task completes, and
                    // nothing is sent when no user is signed in.
                    FirebaseAuth.getInstance().currentUser?.getIdToken(false)?.addOnCompleteListener(
                        TemplateFavoriteListener2(template, isAlreadyBookmarked)
                    )
                    // The id is removed from or added to the shared set according to the earlier
                    // state, and then the whole set is saved under "bookmark_list".
                    if (isAlreadyBookmarked) {
                        DeepLinkHandler.items.remove(template!!.id)
                    } else {
                        template!!.id?.let { DeepLinkHandler.items.add(it) }
                    }
                    AppUtils.saveStringSet(
                        DeepLinkHandler.items,
                        AppUtils.editPrefs(
                            R.string.app_name,
                            AppUtils.getAppContextChecked(
                                DeepLinkHandler.items,
                                "list"
                            ),
                            0
                        ),
                        "bookmark_list"
                    )
                }


                // The full template is fetched first, because the slide-show check and the
                // download screen both need the details rather than the list entry.
                override fun onCopyClick(sortTempalateModel: SortTemplateModel?) {
                    fetchTemplate(sortTempalateModel!!.id) {

                        val politicianName = politician!!.name
                        val bundle = Bundle()
                        bundle.putString("politician_name", politicianName)
                        FirebaseAnalytics.getInstance(this@PolticianDetailsActivity)
                            ?.logEvent("politician_img_open", bundle)

                        // Slide-show templates need the user's own images; all other types go
                        // straight to the download screen.
                        if(it.templateType=="slide_show") {

                            Toast.makeText(
                                this@PolticianDetailsActivity,
                                "Select image for slide show",
                                Toast.LENGTH_SHORT
                            ).show()
                            // The template must be stored before the picker opens, since
                            // processSelectedImages later reads it to build the slide show.
                            setTemplate(it)
                            // On Android 13 and later, images come through imagePickerLauncher and
                            // PolticianImageSelectionCallback.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                // The GetMultipleContents contract sets no count limit, so the
                                // two-to-ten rule of the other branch does not apply on this path.
                                imagePickerLauncher.launch("image/*")
                            else {
                                // The picker receives a WeakReference to the activity, requires
                                // between 2 and 10 images, hides the camera tile, and passes the
                                // chosen URIs to UriListHandler2.
                                val picker = Builder(
                                    WeakReference(
                                        this@PolticianDetailsActivity
                                    )
                                )
                                picker.min(2, "Minimum two images is required")
                                picker.max(10, "Maximum 10 images are allowed")
                                picker.showCameraTile(false)
                                picker.startMultiImage(
                                    UriListHandler2(
                                        this@PolticianDetailsActivity
                                    )
                                )
                            }
                        }else{
                            // Non-slide-show templates are passed as the "template" extra,
                            // together with the values AppUtils.putEncodedExtras adds to the
                            // intent.
                            val intent = Intent(
                                this@PolticianDetailsActivity,
                                DownloadTemplateImageActivity::class.java
                            )


                            AppUtils.putEncodedExtras("UserId", intent, "user_id", "is_using_predefine_template", true)
                            intent.putExtra("template", it)
                            startActivity(intent)
                        }
                    }
                }

                override fun onEditClick(template: SortTemplateModel?) {

                }

                override fun onDeleteClick(template: SortTemplateModel?) {

                }
            })
        findViewById<RecyclerView>(R.id.recyclerPoliticianPosts).setHasFixedSize(true)

        // Two vertical columns; staggered layout lets posters of different heights sit side by
        // side.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        // The paging listener is created here and registered on the RecyclerView below.
        val scrollListener = object : ResettableEndlessScrollListener(layoutManager, loadMoreThreshold) {
            // A page is requested only while it does not exceed lastPage and the politician has a
            // sub-category; for example, with lastPage 2, page 3 is never requested.
            override fun onLoadMore(current_page: Int) {
                if (current_page <= lastPage && politician!!.subCategoryId!=null) {
                    loadTemplates(current_page,politician!!.subCategoryId!!)
                }
            }
        }

        // The layout manager must be the same instance the scroll listener was built with, so its
        // position checks read this grid.
        findViewById<RecyclerView>(R.id.recyclerPoliticianPosts).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerPoliticianPosts).addOnScrollListener(scrollListener)
        findViewById<RecyclerView>(R.id.recyclerPoliticianPosts).adapter = adapter

       // The first page is requested here; without a sub-category the no-data view is shown, and
       // onLoadMore never loads either.
       if(politician?.subCategoryId!=null) {
           findViewById<RelativeLayout>(R.id.loaderView).visibility = View.VISIBLE
           loadTemplates(1,politician!!.subCategoryId!!)
       }else{
           findViewById<TextView>(R.id.include_no_data_found).visibility = View.VISIBLE
       }

    findViewById<LinearLayout>(R.id.shareButton).setOnClickListener(PoliticianShareClickListener(this))



    }

    /** The slide-show template that the next picked images fill. */
    private var template: GetTemplatesModel? = null

    /**
     * Called from the copy handler just before the image picker opens for a slide-show template.
     */
    fun setTemplate(template: GetTemplatesModel) {
        this.template = template
    }

    /** Opens the slide show of the template set before with the picked images. */
    fun processSelectedImages(imageUri: List<Uri>) = openSlideShowWithImages(this, imageUri, template)
}

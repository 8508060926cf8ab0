/*
 * Shows a vertical, paginated list of templates for the subcategory named in the launching intent,
 * appending each page from SortTemplateRepo to the `templates` list that the adapter renders.
 * `loadTemplates` records `lastPage` from each response and loads the next page at once when a
 * page is short. `PaginationListener` requests further pages on scroll, up to `lastPage`. The copy
 * action fetches full template details and opens `DownloadTemplateImageActivity` through
 * `TemplateOpener`. A bookmark change calls the server with the user's ID token, updates
 * `DeepLinkHandler.items` and saves that set to preferences.
 */
package com.alvovan.adbanao.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.R
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.auth.FirebaseAuth
import app.billing.SortTemplateRepo
import app.listeners.BookmarkTemplateListener
import app.listeners.FavoriteTemplateOnComplete
import app.listeners.ElraTiaBackClickListener
import app.listeners.ElraTiaInsetsListener
import app.listeners.TemplatesSuccessCallback
import app.network.ApiCallback
import app.ui.adapter.TemplatePosterAdapter
import app.util.DeepLinkHandler
import app.util.ResettableEndlessScrollListener
import app.util.getStringValue
import app.util2.AppUtils
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat

class ElraTiaTemplateActivity : AppCompatActivity() {

    /**
     * Passed to the scroll listener's constructor as its page-size argument.
     */
    val pageSize=2
    var paginationListener: ResettableEndlessScrollListener? = null
    /**
     * Starts at 1 and is replaced by each successful response, so `PaginationListener` only knows
     * the real bound after the first page arrives.
     */
    var lastPage:Int=1
    /**
     * The adapter is built on this same list, so adding to it and calling `notifyDataSetChanged`
     * is how new pages appear; it is never cleared here, so pages accumulate in request order.
     */
    val templates:ArrayList<SortTemplateModel> = ArrayList()
    lateinit var posterAdapter: TemplatePosterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_sub_industry_select)
        // The insets listener is installed only on API 35 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            val mainView: RelativeLayout = findViewById(R.id.rootView)
            ViewCompat.setOnApplyWindowInsetsListener(mainView, ElraTiaInsetsListener.instance)
        }
        val backButton=findViewById<ImageView>(R.id.iv_background_back)
        backButton.setOnClickListener(ElraTiaBackClickListener(this))
        findViewById<TextView>(R.id.label_background).text=intent.getStringExtra("category_name")
        val llm=LinearLayoutManager(this,RecyclerView.VERTICAL,false)


        // Created before the first load because `loadTemplates` may set its `currentPage` when it
        // chains to the next page.
        paginationListener = PaginationListener(llm, activity = this,pageSize)
        posterAdapter = TemplatePosterAdapter(this,200,templates, false,
            false, true,object : TemplatePosterAdapter.TemplateActionListener{
                override fun onPosterClick(sortTemplateModel: SortTemplateModel?) {
                }

                override fun onEditClick(sortTemplateModel: SortTemplateModel?) {
                }

                override fun onDeleteClick(sortTemplateModel: SortTemplateModel?) {

                }

                // Needs a non-null model; the fetched `GetTemplatesModel` is wrapped by
                // `TemplatesSuccessCallback` and reaches `TemplateOpener.invoke`.
                override fun onCopyClick(sortTemplateModel: SortTemplateModel?) {
                    SortTemplateRepo.fetchTemplateDetails(sortTemplateModel!!.id, TemplatesSuccessCallback(
                        TemplateOpener(this@ElraTiaTemplateActivity)
                    ))

                }

                override fun onBookmarkChanged(
                    template: SortTemplateModel?,
                    newBookmarkState: Boolean
                ) {
                    // When the new state is false, the full template is fetched for
                    // `BookmarkTemplateListener` and the added-to-bookmark toast is shown.
                    if (!newBookmarkState){
                        SortTemplateRepo.fetchTemplateDetails(template!!.id, TemplatesSuccessCallback(
                            BookmarkTemplateListener(this@ElraTiaTemplateActivity)
                        ))
                        Toast.makeText(this@ElraTiaTemplateActivity, R.string.template_added_to_bookmark,Toast.LENGTH_LONG).show()
                    }
                    // The server update runs only when a user is signed in; the token is taken
                    // without a forced refresh and handed to `FavoriteTemplateOnComplete` with the
                    // template and its new state.
                    FirebaseAuth
                        .getInstance()
                        .currentUser
                        ?.getIdToken(false)
                        ?.addOnCompleteListener(
                            FavoriteTemplateOnComplete(
                                template,
                                newBookmarkState
                            )
                        )
                    // The local id set follows the new state: true removes the id and false adds
                    // it; the whole set is then written under "bookmark_list".
                    if (newBookmarkState){
                        DeepLinkHandler.items.remove(template!!.id)
                    }else{
                        DeepLinkHandler.items.add(template!!.id)
                    }
                    // persist the bookmarked template ids
                    val bookmarkList = DeepLinkHandler.items
                    AppUtils.saveStringSet(bookmarkList, AppUtils.editPrefs(R.string.app_name, AppUtils.getAppContextChecked(bookmarkList, "list"), 0), "bookmark_list")
                }

            })
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).layoutManager=llm
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).adapter=posterAdapter
        
        
        findViewById<RecyclerView>(R.id.subIndustryRecylerView).addOnScrollListener(paginationListener!!)
        // Only the first page is requested here; later pages come from scrolling or from the
        // short-page chaining in `loadTemplates`.
        loadTemplates(1)
        
    }

    /**
     * A `Function1` passed through `TemplatesSuccessCallback`. It opens the download screen with
     * the stored "UserId", the crop image URL forwarded from this activity's own intent, and the
     * fetched template.
     */
    private class TemplateOpener(private val activity: ElraTiaTemplateActivity) :
        Function1<GetTemplatesModel, Unit> {
        override fun invoke(template: GetTemplatesModel) {
            val intent = Intent(activity, DownloadTemplateImageActivity::class.java)
            intent.putExtra("user_id", getStringValue("UserId"))
            intent.putExtra("bg_removed_crop_image_url", activity.intent.getStringExtra("bg_removed_crop_image_url"))
            intent.putExtra("is_using_predefine_template", true)
            intent.putExtra("template", template)
            activity.startActivity(intent)
        }
    }


    /**
     * Shows the loader and requests the given page only when the intent carries "subcategory_id",
     * forwarding the poster-only, CRM-user and user-object extras.
     */
    fun loadTemplates(page:Int){
        findViewById<LottieAnimationView>(R.id.loader).visibility=View.VISIBLE
        val posterOnlyCategory=intent.getBooleanExtra("poster_only_subcategory",false)
        if (intent.getStringExtra("subcategory_id")!=null){
            val subCategoryId=intent.getStringExtra("subcategory_id")!!
            SortTemplateRepo.getSortedTemplates(subCategoryId,page,posterOnlyCategory,intent.getBooleanExtra("is_crm_user",false),
                intent.getStringExtra("user_obj"),null,object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>(){
                    override fun onSuccess(result: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                        val response= result as SuperResponse<PaginatedResponse<SortTemplateModel>>?
                        findViewById<LottieAnimationView>(R.id.loader).visibility=View.GONE
                        if(response!=null){
                            val paginatedResponse=response.response as PaginatedResponse<SortTemplateModel>?

                            if(paginatedResponse!=null){
                                // Whether the empty-state text shows is decided from the first
                                // page alone.
                                if(page==1){
                                    findViewById<TextView>(R.id.noDataFoundTextView).visibility=if (paginatedResponse.data.isEmpty()){ View.VISIBLE} else{View.GONE}
                                }
                                templates.addAll(paginatedResponse.data)
                                lastPage=paginatedResponse.lastPage
                                posterAdapter.notifyDataSetChanged()
                                // a short page cannot be scrolled, so fetch the next one right away
                                if (paginatedResponse.data.size<=6 && page<lastPage){
                                    loadTemplates(page+1)
                                    paginationListener?.currentPage=page+1
                                }
                            }

                        }
                    }

                    // Both error paths only hide the loader; `templates` and `lastPage` stay as
                    // they were.
                    override fun showErrorMessage(errorMessage: String) {
                        findViewById<LottieAnimationView>(R.id.loader).visibility=View.GONE
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        findViewById<LottieAnimationView>(R.id.loader).visibility=View.GONE
                    }

                })
        }
    }

    /**
     * Passes page numbers triggered by scrolling to `loadTemplates`, ignoring any page above
     * `lastPage`; with `lastPage` 3, a request for page 4 is dropped.
     */
    private class PaginationListener(
        manager: LinearLayoutManager,
        private val activity: ElraTiaTemplateActivity,
        pageSize:Int
    ) : ResettableEndlessScrollListener(manager,pageSize) {
        override fun onLoadMore(page: Int) {
            if(page<=activity.lastPage)
                activity.loadTemplates(page)
        }

    }
}

/*
 * Adapts a list of subcategories into rows, each holding a horizontal strip of posters. Binding a
 * row uses its cartoonCategory flag to choose cartoon or sort-template loading, then attaches the
 * matching poster adapter over the shared holder.items list, plus a CategoryLoadMoreListener on
 * scroll. Loading first checks connectivity. Page 1 is served from a per-adapter cache when
 * present; otherwise a repository is called, and its callback caches page 1 and appends items
 * through addCartoonPosters or addSortTemplates. Companion helpers fetch template details and open
 * the admin subcategory screen.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.billing.SortTemplateRepo
import unnamed.CartoonAllData
import app.cartoon.adapter.CartoonPosterAdapter
import app.cartoon.repo.CartoonRepo
import app.ui.CategoryFragment
import app.util.getStringValue
import com.alvovan.adbanao.admin.activities.SubCategoryAdminActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.GetTemplatesModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R

/**
 * The constructor flags are read during binding and loading: posterByOnlySubCategory is sent as
 * the serviceType of every page request, and isCrmUser and crmUserString go with each repository
 * call.
 */
abstract class SubCategoryAdapter5(var isBrandMackerPoster: Boolean,
                                  @JvmField var posterByOnlySubCategory: Boolean,
                                  @JvmField var context: Context,
                                  @JvmField var categorySocialList: ArrayList<GetSubCategoryModel>,
                                  @JvmField var isCrmUser: Boolean,
                                  @JvmField var crmUserString: String?,
                                  val isContentCreator: Boolean,
                                  val isMasterAdmin: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds page-1 responses per subcategory id. SortTemplateCallback writes them, only on a true
     * status, and loadSortPage reads them. Nothing in this adapter removes entries, so a row bound
     * again later skips the network for page 1.
     */
    val sortTemplateCache = HashMap<String, PaginatedResponse<SortTemplateModel>>()
    /**
     * Plays the same role for cartoon rows: CartoonCallback writes it and loadCartoonPage reads
     * it.
     */
    val cartoonCache = HashMap<String, PaginatedResponse<CartoonListData>>()

    /**
     * Passed to each row's CategoryLoadMoreListener at bind time.
     */
    val spanCount = 3

    /**
     * Implemented by the subclass. It receives the tapped template together with the row's list
     * and its currentPage and lastPage.
     */
    abstract fun onSortTemplateClicked(
        sortTemplateModel: SortTemplateModel?,
        templateList: ArrayList<SortTemplateModel>,
        currentPos: Int,
        currentPage: Int,
        lastPage: Int,
        isContentCreator: Boolean
    )

    abstract fun onMoreClicked(position: Int, categoryId: String)

    abstract fun onCartoonClicked(
        cartoon: CartoonListData?,
        cartoonList: ArrayList<CartoonListData>,
        currentPos: Int,
        currentPage: Int,
        lastPage: Int,
        controlNumber: String,
        videoControlNumber: Int,
        isContentCreator: Boolean
    )

    /**
     * There is one row per entry in categorySocialList, and the list is read live, so changes to
     * it need the usual RecyclerView notify call.
     */
    override fun getItemCount(): Int {
        return categorySocialList.size
    }

    /**
     * Appends one page to the row and clears nothing first. On page 1 with more than 12 templates,
     * only the first 12 go through shuffled(), which is skipped for CRM or content-creator users.
     * The rest follow unchanged. For example, 20 templates give 12 passed through, then items 12
     * to 19 as received. Later pages are appended as received.
     */
    fun addSortTemplates(holder: ViewHolder, templates: List<SortTemplateModel>, currentPage: Int) {
        // Shuffling applies only to page 1, so items already on screen keep their order when later
        // pages are appended.
        if (currentPage == 1) {
            if (templates.size > 12) {
                holder.items.addAll(
                    if (isCrmOrContentCreator()) templates.subList(
                        0,
                        12
                    ) else templates.subList(0, 12).shuffled()
                )
                holder.items.addAll(templates.subList(12, templates.size))
            } else holder.items.addAll(
                if (isCrmOrContentCreator()) templates else templates.shuffled()
            )
        } else {
            holder.items.addAll(templates)
        }
        // Notifies cartoonAdapter, which onBindViewHolder sets to TemplateAdapter4 for non-cartoon
        // rows. If it is still null, the items appear anyway, because that adapter is then built
        // on the same holder.items list.
        holder.cartoonAdapter?.notifyDataSetChanged()
    }

    /**
     * Same page-1 rule as addSortTemplates: for other users, at most the first 12 posters go
     * through shuffled().
     */
    fun addCartoonPosters(holder: ViewHolder, posters: List<CartoonListData>, currentPage: Int) {
        if (currentPage == 1) {
            if (posters.size > 12) {
                holder.items.addAll(
                    if (isCrmOrContentCreator()) posters.subList(
                        0,
                        12
                    ) else posters.subList(0, 12).shuffled()
                )
                holder.items.addAll(posters.subList(12, posters.size))
            } else holder.items.addAll(
                if (isCrmOrContentCreator()) posters else posters.shuffled()
            )
        } else {
            holder.items.addAll(posters)
        }
        Log.e(
            "AdapterSubCategory",
            "here is poster list size ${holder.items.size} ${holder.sortAdapter == null}"
        )

        // Notifies sortAdapter, which holds the CartoonPosterAdapter for cartoon rows. It is null
        // on a first bind served from cartoonCache, because loading runs before the adapter is
        // assigned.
        holder.sortAdapter?.notifyDataSetChanged()
    }

    /**
     * Order matters here: page 1 is requested before any adapter is set. A cache hit therefore
     * fills holder.items synchronously, and the adapter created below starts with those items. A
     * network reply arrives later and notifies the adapter. For example, cartoonCategory 1 with 20
     * cached posters puts 20 items in holder.items before CartoonPosterAdapter is constructed.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val holder = viewHolder as ViewHolder
        // Keeping holders out of the recycle pool lets each row keep its own items list, adapter
        // and scroll listener.
        holder.setIsRecyclable(false)
        holder.titleText.text = categorySocialList[position].sub_category_name
        holder.rootLayout.setOnClickListener(SubcategoryClick(this, position))
        val linearLayoutManager =
            LinearLayoutManager(holder.posterRecycler.context, RecyclerView.HORIZONTAL, false)
        // Any value other than 1 takes the sort-template path.
        if (categorySocialList[position].cartoonCategory == 1) {
            loadCartoonPage(posterByOnlySubCategory,
                holder,
                categorySocialList[position].subCategory_id.toString(),
                1)
        } else loadSortPage(posterByOnlySubCategory,
            holder,
            categorySocialList[position].subCategory_id.toString(),
            1)
        val displayMetrics = DisplayMetrics()
        // The line after this requires context to be an AppCompatActivity; any other Context
        // throws ClassCastException.
        Log.e("AdapterSubCategory", "here is my data ${holder.items.size}")
        (context as androidx.appcompat.app.AppCompatActivity).windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        context.resources.getDimension(R.dimen._18sdp)

        holder.posterRecycler.setHasFixedSize(true)

        val mLayoutManager =
            LinearLayoutManager(
                context, RecyclerView.HORIZONTAL, false
            )
        val recyclerViewOnScrollListener = CategoryLoadMoreListener(mLayoutManager, this,
            posterByOnlySubCategory, holder, position, spanCount)
        holder.posterRecycler.layoutManager = mLayoutManager
        // sortAdapter receives the CartoonPosterAdapter for cartoon rows, and cartoonAdapter
        // receives TemplateAdapter4 for template rows. These match the adapters that
        // addCartoonPosters and addSortTemplates notify.
        if (categorySocialList[position].cartoonCategory == 1) {
            holder.sortAdapter =
                CartoonPosterAdapter(context,
                    holder.items,
                    isContentCreator,
                    isMasterAdmin,
                    TemplateActionListener(holder,
                        this,
                        "${categorySocialList[position].subCategory_id}",
                        posterByOnlySubCategory))
            holder.posterRecycler.adapter = holder.sortAdapter
        } else {

            holder.cartoonAdapter =
                TemplateAdapter4(context,
                    holder.items,
                    isContentCreator,
                    isMasterAdmin,
                    TemplateActionListener2(holder, this, posterByOnlySubCategory))
            holder.posterRecycler.adapter = holder.cartoonAdapter
        }
        // Added after the layout manager and adapter are in place on the row's RecyclerView.
        holder.posterRecycler.addOnScrollListener(recyclerViewOnScrollListener)
        linearLayoutManager.setInitialPrefetchItemCount(holder.items.size)
        holder.moreImage.setOnClickListener(SubCategoryLauncherClickListener(holder, this, position))
        holder.moreLabel.setOnClickListener(ViewAllClick(holder, this, position))

        holder.titleText.setOnClickListener(SubCategoryOpenClickListener2(holder, this, position))
        // Brand-maker rows lie flat with a visible divider; other rows get 1f elevation and no
        // divider.
        if (isBrandMackerPoster) {
            holder.posterCard.elevation = 0f
            holder.dividerView.visibility = View.VISIBLE
        } else {
            holder.posterCard.elevation = 1f
            holder.dividerView.visibility = View.GONE
        }


    }

    /**
     * Inflated with attachToRoot false, since RecyclerView attaches the item view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_category_social, parent, false)
        return ViewHolder(v)
    }

    /**
     * The loader is shown first and hidden on each path that finishes here; on the network path it
     * stays until CartoonCallback hides it. Connectivity is checked before the cache, so
     * cartoonCache is never read while offline. For example, binding again a row whose page 1 was
     * cached shows those posters with no request.
     */
    fun loadCartoonPage(
        serviceType: Boolean,
        holder: ViewHolder,
        subCategoryId: String,
        loadingPage: Int,
    ) {
        holder.loaderLayout.visibility = View.VISIBLE
        val cm =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // On API 23 and up, only Wi-Fi, cellular or Ethernet transports on the active network
        // count as online, and null capabilities count as offline. Older versions use the
        // deprecated NetworkInfo.isConnected instead.
        val check = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        } else {
            @Suppress("DEPRECATION") val networkInfo = cm.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (check) {
            // currentPage is set before any reply returns, while lastPage changes only once items
            // arrive.
            holder.currentPage = loadingPage
            if (loadingPage == 1 && cartoonCache.containsKey(subCategoryId)) {
                val paginatedResponse: PaginatedResponse<CartoonListData> =
                    cartoonCache[subCategoryId]!!
                // A cached page with a true status but no items hides the row, just as the
                // callback does for an empty page 1.
                if (paginatedResponse.data?.isNotEmpty() == true) {
                    holder.lastPage = paginatedResponse.lastPage
                    holder.posterRecycler.visibility = View.VISIBLE
                    addCartoonPosters(holder, paginatedResponse.data, 1)
                } else {
                    holder.posterCard.visibility = View.GONE
                    holder.posterRecycler.visibility = View.GONE
                    holder.posterCard.visibility = View.GONE
                }
                holder.loaderLayout.visibility = View.GONE
            } else {
                // Stored in a static field on CategoryFragment, and only on the network path, so
                // the most recent row to request overwrites it.
                CategoryFragment.category_id = subCategoryId
                holder.noDataText.visibility = View.GONE

                // The callback is bound to this holder, page and id, so the reply lands in the row
                // that asked for it even while other rows are loading.
                CartoonRepo.fetchCartoons(subCategoryId,
                    loadingPage,
                    serviceType,
                    isCrmUser,
                    crmUserString,
                    null,
                    CartoonCallback(holder, loadingPage, this, subCategoryId))
            }
        } else {
            // When offline, the loader is hidden and a short toast is shown; holder.currentPage is
            // left as it was.
            holder.loaderLayout.visibility = View.GONE
            Toast.makeText(context,
                context.resources.getString(R.string.no_internet_error),
                Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Mirrors loadCartoonPage for template rows, using sortTemplateCache,
     * SortTemplateRepo.getSortedTemplates and SortTemplateCallback in place of the cartoon
     * versions.
     */
    fun loadSortPage(
        serviceType: Boolean,
        holder: ViewHolder,
        subCategoryId: String,
        loadingPage: Int,
    ) {
        holder.loaderLayout.visibility = View.VISIBLE
        val cm =
            (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        val check = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
                    || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true
                    || networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
        } else {
            @Suppress("DEPRECATION") val networkInfo = cm.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }

        if (check) {
            holder.currentPage = loadingPage
            // A cache hit calls addSortTemplates synchronously with page 1, so the page-1 shuffle
            // runs again on every such load.
            if (loadingPage == 1 && sortTemplateCache.containsKey(subCategoryId)) {
                val paginatedResponse: PaginatedResponse<SortTemplateModel> =
                    sortTemplateCache[subCategoryId]!!
                if (paginatedResponse.data?.isNotEmpty() == true) {
                    holder.lastPage = paginatedResponse.lastPage
                    holder.posterRecycler.visibility = View.VISIBLE
                    addSortTemplates(holder, paginatedResponse.data, 1)
                } else {
                    holder.posterCard.visibility = View.GONE
                    holder.posterRecycler.visibility = View.GONE
                    holder.posterCard.visibility = View.GONE
                }
                holder.loaderLayout.visibility = View.GONE
            } else {
                // The cartoon path writes the same static field, so it is shared by both kinds of
                // row.
                CategoryFragment.category_id = subCategoryId
                holder.noDataText.visibility = View.GONE

                SortTemplateRepo.getSortedTemplates(subCategoryId,
                    loadingPage,
                    serviceType,
                    isCrmUser,
                    crmUserString,
                    null,
                    SortTemplateCallback(holder, loadingPage, this, subCategoryId))
            }
        } else {
            holder.loaderLayout.visibility = View.GONE
            Toast.makeText(context,
                context.resources.getString(R.string.no_internet_error),
                Toast.LENGTH_SHORT).show()
        }
    }

    // True for content creators, partner content creators and master admins
    fun isCrmOrContentCreator(): Boolean {
        // Parses the stored UserData JSON with Gson on every call. Both add methods call it for
        // each page 1, so stored role changes take effect at the next page-1 load.
        val modelString = getStringValue("UserData")
        val data = com.google.gson.Gson().fromJson(modelString, UploadBrandDetailsModel::class.java)

        val userModel =
            com.google.gson.internal.Primitives.wrap(UploadBrandDetailsModel::class.java).cast(data) as UploadBrandDetailsModel
        // Roles are compared against the exact string "YES"; a partner_content_creator value that
        // is not empty also counts.
        return (userModel.isContentCreator == "YES" || getStringValue("partner_content_creator") != "" || userModel.isMasterAdmin == "YES")
    }

    /**
     * Holds a row's views plus its paging state. items is the list both poster adapters are built
     * on, so appending to it and then notifying is how new pages appear.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var rootLayout: ConstraintLayout
        lateinit var titleText: TextView
        lateinit var posterRecycler: RecyclerView
        lateinit var loaderLayout: RelativeLayout
        lateinit var noDataText: TextView
        lateinit var moreLabel: TextView
        lateinit var moreImage: ImageView
        lateinit var posterCard: CardView
        lateinit var mainView: View
        lateinit var dividerView: View
        var items = ArrayList<Any>()
        var cartoonAdapter: TemplateAdapter4? = null
        var sortAdapter: CartoonPosterAdapter? = null

        /**
         * Both start at 1. Loading sets currentPage to the requested page, and the callbacks set
         * lastPage from the server.
         */
        var lastPage: Int = 1
        var currentPage: Int = 1

        init {
            rootLayout = itemView.findViewById(R.id.rl_main_categorySocial)
            titleText = itemView.findViewById(R.id.tv_categorySocialName)
            posterRecycler = itemView.findViewById(R.id.rv_categoryPoster)
            loaderLayout = itemView.findViewById(R.id.rl_loader_category)
            noDataText = itemView.findViewById(R.id.tv_noDataFound_category)
            moreLabel = itemView.findViewById(R.id.textView11)
            moreImage = itemView.findViewById(R.id.imageViewMorePoster)
            posterCard = itemView.findViewById(R.id.cardViewPoster)
            mainView = itemView.findViewById(R.id.rl_main_categorySocial)
            dividerView = itemView.findViewById(R.id.view_divider1)
        }
    }

    companion object {
        /**
         * Hands the request straight to SortTemplateRepo.fetchTemplateDetails, with the lambda
         * wrapped in a TemplateResponseHandler; unlike fetchIfOnline, it makes no connectivity
         * check.
         */
        fun fetchSortTemplates(
            scrollableFragment: SubCategoryAdapter5,
            categoryId: String,
            handleTemplateResponse: (result: GetTemplatesModel) -> Unit,
        ) {
            SortTemplateRepo.fetchTemplateDetails(categoryId,
                TemplateResponseHandler(handleTemplateResponse))
        }

        /**
         * Uses the same transport check as the load methods. When offline it returns with no
         * toast, and the handler is never invoked. contentProductId goes to
         * CartoonTemplateCallback rather than into the request.
         */
        fun fetchIfOnline(
            scrollableFragment: SubCategoryAdapter5,
            productId: String,
            contentProductId: String,
            handleOfferCartoonResponse: (result: CartoonAllData) -> Unit,
        ) {
            val cm =
                (scrollableFragment.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            val isInternetOnline = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val networkCapabilities = cm.getNetworkCapabilities(cm.activeNetwork)
                (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true)
                        .or(
                            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true)
                        )
                        .or(
                            (networkCapabilities?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true)
                        )
            } else {
                @Suppress("DEPRECATION") val networkInfo = cm.activeNetworkInfo
                networkInfo != null && networkInfo.isConnected
            }
            if (isInternetOnline)
                CartoonRepo.fetchTemplate(productId,
                    CartoonTemplateCallback(contentProductId,
                        handleOfferCartoonResponse,
                        scrollableFragment))
        }

        /**
         * Builds a launch of SubCategoryAdminActivity from a GetTemplatesModel. Each template
         * field goes in under its own key, and the whole template is also attached as "template".
         */
        fun openSubCategoryActivity(
            scrollableFragment: SubCategoryAdapter5,
            template: GetTemplatesModel,
        ) {
            val intent = Intent(scrollableFragment.context, SubCategoryAdminActivity::class.java)
            intent.putExtra("is_admin", true)
            intent.putExtra("feature_image", template.featureImage)
            intent.putExtra("is_status", template.showInStatus)
            intent.putExtra("category_id", template.categoryId)
            intent.putExtra("aspect_ratio", template.aspect_ratio)
            intent.putExtra("industry", template.industry)
            intent.putExtra("sub_category_id", template.sub_category_id)
            intent.putExtra("language", template.language)
            intent.putExtra("template_name", template.templateName)
            intent.putExtra("caption", template.caption)
            intent.putExtra("event_id", template.eventId)
            // slide_show_create is added only for slide-show templates; otherwise the extra is
            // absent.
            if (template.templateType == "slide_show")
                intent.putExtra("slide_show_create", true)
            val subIndustryType = ArrayList<String>()
            // sub_industry_type is always present, as an empty list when subIndustryIdList is
            // null.
            template.subIndustryIdList?.let { subIndustryType.addAll(it) }
            intent.putStringArrayListExtra("sub_industry_type", subIndustryType)
            intent.putExtra("template", template)
            scrollableFragment.context.startActivity(intent)
        }
    }
}

/*
 * Shows a mixed list as rows of three kinds: a GetSubCategoryModel row becomes a horizontal
 * carousel of templates or cartoon items, a WhatsappCategoryList row becomes a sticker category
 * card, and a LottieVideosLayoutCategories row becomes a horizontal video carousel. Each carousel
 * row keeps its own state in its CategoryViewHolder: the item list, lastPage and loadType.
 * onBindViewHolder attaches the inner adapter before asking loadTemplatePage, loadCartoonPage or
 * loadLottiePage for page 1. Each load method checks connectivity, then serves page 1 from this
 * adapter's per-category cache or sends a repository or token request. The response callbacks
 * cache page 1 and append items through the add methods, which notify the row's inner adapter.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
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

import app.cartoon.adapter.CartoonPosterAdapter
import app.lottie.adapter.VideoListAdapter
import app.network.ApiCallback
import app.sticker.ui.adapter.StickerPreviewAdapter
import app.util.getStringValue
import app.cartoon.repo.CartoonRepo
import app.billing.SortTemplateRepo
import app.ui.CategoryFragment
import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GetTokenResult
import com.google.gson.Gson

import java.util.Collections

import androidx.fragment.app.FragmentActivity
import app.glide.ImageLoader

/**
 * items is read by position for both the view type and the bound model, so its order and element
 * classes decide which branch of onBindViewHolder each row takes.
 */
class CategoryAdapter2(
    val items: List<Any>,
    val context: Context,
    private val activity: FragmentActivity,
    @JvmField val callback: CategoryListener
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Passed unchanged to every pagination listener created in onBindViewHolder.
     */
    private val spanCount = 3
    /**
     * Cache of page-1 template responses keyed by sub-category id, written only by
     * TemplateResponseCallback when loadType is 1. A row bound again later reuses it and makes no
     * request. An empty cached page still counts as a hit and hides the row.
     */
    private val templateResponses = HashMap<String, PaginatedResponse<SortTemplateModel>>()
    /**
     * Same page-1 cache as templateResponses, for cartoon rows, written only by
     * CartoonResponseCallback.
     */
    private val cartoonResponses = HashMap<String, PaginatedResponse<CartoonListData>>()
    /**
     * Page-1 cache for Lottie rows that loadLottiePage reads by layout id. Unlike the other two
     * caches it is public, and nothing in this class writes to it.
     */
    val lottieResponses = HashMap<String, PaginatedResponse<LottieVideoModel>>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Hooks into the host screen. In this class only onCategoryClick is called, when a sticker
     * preview inside a WhatsApp row is tapped. The other hooks take a tapped item along with its
     * row's list and paging values.
     */
    interface CategoryListener{
        fun onTemplateClick(template: SortTemplateModel, list: ArrayList<SortTemplateModel>, lastPage: Int, loadType: Int, position: Int, isPoster: Boolean, model: GetSubCategoryModel)
        fun onCartoonClick(item: CartoonListData, list: ArrayList<CartoonListData>, lastPage: Int, loadType: Int, position: Int, categoryId: String, page: Int, isPoster: Boolean)
        fun onLottieClick(template: LottieVideoModel, position: Int, loadType: Int, lastPage: Int, layout: LottieVideosLayoutCategories, list: ArrayList<LottieVideoModel>)
        fun onCategoryClick(model: WhatsappCategoryList)
    }
    class WhatsappStickerViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val rootView = itemView.rootView
        val nameText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.txtWpStickerCategory)
        val countText = itemView.findViewById<TextView>(com.alvovan.adbanao.R.id.totalStickers)
        val sampleImage = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageStickerSample)
        val typeIcon = itemView.findViewById<ImageView>(com.alvovan.adbanao.R.id.imageStickerType)
        val stickersRecycler = itemView.findViewById<RecyclerView>(com.alvovan.adbanao.R.id.recyclerStickers)
        val animationView = itemView.findViewById<LottieAnimationView>(com.alvovan.adbanao.R.id.animationView2)

    }
    /**
     * One holder type serves both sub-category rows and Lottie rows. items backs the template or
     * cartoon adapter and lottieItems backs the video adapter. lastPage and loadType are
     * overwritten by the load methods on every call.
     */
    class CategoryViewHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val titleView = itemView.findViewById<TextView>(R.id.tv_categorySocialName)
        val recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_categoryPoster)
        val headerLayout = itemView.findViewById<ConstraintLayout>(R.id.rl_main_categorySocial)
        val loaderLayout = itemView.findViewById<RelativeLayout>(R.id.rl_loader_category)
        val noDataText = itemView.findViewById<TextView>(R.id.tv_noDataFound_category)
        val moreTextButton = itemView.findViewById<TextView>(R.id.textView11)
        val moreImageButton = itemView.findViewById<ImageView>(R.id.imageViewMorePoster)
        val cardView = itemView.findViewById<CardView>(R.id.cardViewPoster)
        val topLayout = itemView.findViewById<View>(R.id.rl_main_categorySocial)
        /**
         * The same list instance is handed to whichever of posterAdapter or stickerAdapter is
         * created. The add methods append to it and then notify that adapter, so replacing this
         * list would detach it from the adapter.
         */
        var items = ArrayList<Any>()
        var posterAdapter: TemplateAdapter4? = null
        var stickerAdapter: CartoonPosterAdapter?=null
        var lastPage = 1
        /**
         * Holds the page number of the most recent load request, not a mode flag. Every load
         * method sets it to its page argument.
         */
        var loadType = 1
        var lottieAdapter: VideoListAdapter?=null
        var lottieItems = ArrayList<LottieVideoModel>()
        val dividerView = itemView.findViewById<View>(R.id.view_divider1)

    }


    /**
     * Maps the model class to a view type. GetSubCategoryModel gives 1, WhatsappCategoryList gives
     * 2, LottieVideosLayoutCategories gives 3, and anything else gives 0. The checks run in that
     * order, so an object matching several classes gets the first match.
     */
    override fun getItemViewType(position: Int): Int {
        if(items[position] is GetSubCategoryModel) return 1
        if(items[position] is WhatsappCategoryList) return 2
        if(items[position] is LottieVideosLayoutCategories) return 3
        return 0
    }


    /**
     * Types 1, 3 and the fallback 0 all inflate adapter_category_social into a CategoryViewHolder,
     * and only type 2 uses the sticker layout. A type-0 row matches no branch in onBindViewHolder,
     * so it shows the inflated layout unchanged.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> {
                val layout = CategoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_category_social,
                        parent, false
                    )
                )
                layout
            }
            2 -> {
                val layout = WhatsappStickerViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.recycler_whatspp_stiker,
                        parent, false
                    )
                )
                layout
            }
            else -> {
                val layout = CategoryViewHolder(
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.adapter_category_social,
                        parent, false
                    )
                )
                layout
            }
        }
    }



    /**
     * Each carousel branch builds a fresh layout manager, inner adapter and scroll listener on
     * every bind, then starts loading page 1. Page 1 comes from the cache when the category was
     * loaded before, otherwise from the network.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder.itemViewType==1){
            val viewHolder = holder as CategoryViewHolder
            val item = items[position] as GetSubCategoryModel
            // Keeps this holder out of the recycle pool. Otherwise its appended items list,
            // lastPage and scroll listener could be carried into a row for a different
            // sub-category.
            viewHolder.setIsRecyclable(false)
            viewHolder.titleView.text = item.sub_category_name

            val layoutManager = LinearLayoutManager(viewHolder.recyclerView.context, RecyclerView.HORIZONTAL, false)
            // A status of "1" marks a poster-only sub-category. The flag is passed to the
            // listeners and, through the load calls, to the repository request.
            val posterOnly = item.isStatus=="1"

            viewHolder.recyclerView.setHasFixedSize(true)

            val tempLayoutManager = LinearLayoutManager(viewHolder.itemView.context, RecyclerView.HORIZONTAL, false)

            // Built with the same tempLayoutManager that is attached below, together with this
            // adapter and the holder. Paging therefore runs through this adapter's load methods
            // using the holder's lastPage and loadType.
            val pagination = SubCategoryScrollListener(tempLayoutManager, this, posterOnly, viewHolder, item, spanCount)

            viewHolder.recyclerView.layoutManager = tempLayoutManager

            val templateListener = BookmarkActionHandler(viewHolder, this, posterOnly, item)

            // A null cartoonCategory, or any value other than 1, selects the template carousel.
            // The initial load below tests the same condition, so the adapter type and the data
            // type always match.
            if (item.cartoonCategory == null || item.cartoonCategory != 1) {
                // Poster-based SortTemplate
                viewHolder.posterAdapter = TemplateAdapter4(
                    context,
                    viewHolder.items,
                    false,
                    false,
                    templateListener
                )
                viewHolder.recyclerView.adapter = viewHolder.posterAdapter
            } else {
                // Cartoon items

                val cartoonListener = CartoonTemplateListener(viewHolder, this, item, posterOnly)
                viewHolder.stickerAdapter = CartoonPosterAdapter(
                    context,
                    viewHolder.items,
                    false,
                    false,
                    cartoonListener
                )
                viewHolder.recyclerView.adapter = viewHolder.stickerAdapter

            }

            // Added on each bind. It does not pile up on one RecyclerView only because the holder
            // is non-recyclable and is inflated fresh.
            viewHolder.recyclerView.addOnScrollListener(pagination)

            // --- Load initial data ---
            if (item.cartoonCategory == null || item.cartoonCategory != 1) {
                // Same as posterOnly above. The id is turned into a string because the cache maps
                // and the repositories key on strings.
                loadTemplatePage(item.isStatus == "1", viewHolder, item.subCategory_id.toString(), 1)
            } else {
                loadCartoonPage(item.isStatus == "1", viewHolder, item.subCategory_id.toString(), 1)
            }
            layoutManager.initialPrefetchItemCount = viewHolder.items.size

            // --- “More” buttons ---
            viewHolder.moreImageButton.setOnClickListener(GetSubCategoryEditListener(this, viewHolder, item))
            // The "more" image and the "more" text get different listener classes, and the title
            // gets a third. All of them receive this adapter, the holder and the sub-category.
            viewHolder.moreTextButton.setOnClickListener(GetSubCategoryHolderListener(this, viewHolder, item))
            viewHolder.titleView.setOnClickListener(SubCategoryClickListener2(this, viewHolder, item))

        } else if(holder.itemViewType==2) {
            val viewHolder2 = holder as WhatsappStickerViewHolder
            val model = items[position] as WhatsappCategoryList
            viewHolder2.nameText.text = model.categoryName
            // A null template list counts as 0. For example, a category with 5 templates reads "5
            // WhatsApp Stickers".
            viewHolder2.countText.text = "${if (model.template != null) model.template?.size else 0} WhatsApp Stickers"
            // An isFree of 0 shows the diamond icon and hides the animation. Any other value does
            // the reverse.
            if (model.isFree==0){
                viewHolder2.typeIcon.visibility = View.VISIBLE
                viewHolder2.animationView.visibility = View.GONE
                viewHolder2.typeIcon.setImageResource(R.drawable.ic_diamond)
            } else{
                viewHolder2.typeIcon.visibility = View.GONE
                viewHolder2.animationView.visibility = View.VISIBLE
            }
            if ((model.template?.size?:0)>0) {
                viewHolder2.stickersRecycler.visibility = View.VISIBLE
                val templates = model.template!!
                // Collections.shuffle reorders model.template in place. The stored model therefore
                // changes order on each bind, and the preview adapter shows that order.
                Collections.shuffle(templates)
                // Tapping any preview reports the whole category to the host, not the individual
                // sticker.
                val adapter = StickerPreviewAdapter(templates) {
                    callback.onCategoryClick(model)
                }
                viewHolder2.stickersRecycler.adapter = adapter
            }else{
                viewHolder2.stickersRecycler.visibility = View.GONE
            }
            // Only a category without a template list triggers a token fetch. getIdToken(false)
            // returns the cached Firebase token unless it has expired. With no signed-in user the
            // safe-call chain skips the request.
            if (model.template==null){
                val currentUser = FirebaseAuth.getInstance().currentUser
                currentUser?.getIdToken(false)?.addOnCompleteListener(
                    TokenCategoryCompleteListener(model, viewHolder2, this))
            }
            // The placeholder is shown while the image loads and stays if the load fails.
            ImageLoader.with(viewHolder2.sampleImage.context).load(model.categoryImage).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder).into(viewHolder2.sampleImage)
            viewHolder2.itemView.setOnClickListener(SubCategoryOpenClickListener(this, model))

        } else if (holder.itemViewType==3) {
            val viewHolder = holder as CategoryViewHolder
            val item = items[position] as LottieVideosLayoutCategories
            viewHolder.setIsRecyclable(false)
            viewHolder.titleView.text = item.layout_name

            val layoutManager = LinearLayoutManager(viewHolder.recyclerView.context, RecyclerView.HORIZONTAL, false)

            viewHolder.recyclerView.setHasFixedSize(true)

            val tempLayoutManager = LinearLayoutManager(viewHolder.itemView.context, RecyclerView.HORIZONTAL, false)

            // Unlike the sub-category listener it has no posterOnly argument, since Lottie rows
            // have no poster-only mode.
            val pagination = LottieVideoPaginationListener(tempLayoutManager, this, viewHolder, item, spanCount)

            viewHolder.recyclerView.layoutManager = tempLayoutManager

            // Backed by lottieItems rather than items. The RecyclerView's layout height is passed
            // so the adapter can size its cells to the row.
            viewHolder.lottieAdapter = VideoListAdapter(activity, viewHolder.lottieItems, viewHolder.recyclerView.layoutParams.height, -1,
                LottieVideoClickHandler(this, viewHolder, item))
            viewHolder.recyclerView.adapter = viewHolder.lottieAdapter


            viewHolder.recyclerView.addOnScrollListener(pagination)


            // Lottie rows always start at page 1, keyed by the layout id, and use lottieResponses
            // as their cache.
            loadLottiePage(viewHolder, item.id.toString(), 1)

            layoutManager.initialPrefetchItemCount = viewHolder.items.size

            // Both "more" controls open the same Lottie category screen. Only the title uses a
            // listener class.
            viewHolder.moreImageButton.setOnClickListener {
                openLottieCategory(viewHolder.itemView.rootView.context, item)
            }
            viewHolder.moreTextButton.setOnClickListener {
                openLottieCategory(viewHolder.itemView.rootView.context, item)
            }
            viewHolder.titleView.setOnClickListener(SubCategoryClickListener(this, viewHolder, item))

        }

    }
    /**
     * Logs a "category_view_all" analytics event with the sub-category name, then opens the list
     * screen. It chooses the cartoon screen only when cartoonCategory is exactly 1, matching the
     * carousel choice in onBindViewHolder.
     */
    fun openSubCategory(context: Context, item: GetSubCategoryModel) {
        val subCategoryName = item.sub_category_name
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("category_view_all_name", subCategoryName)
        analytics?.logEvent("category_view_all", bundle)
        val intent: Intent
        if(item.cartoonCategory==1){
            intent = Intent(context, CartoonSubcategoryListActivity::class.java)
        } else{
            intent = Intent(context, SubcategoryListActivity::class.java)
        }
        // The poster-only flag is derived the same way as in onBindViewHolder, so the opened
        // screen filters like the carousel did.
        intent.putExtra("poster_only_subcategory", item.isStatus=="1")
        intent.putExtra("category_name", item.sub_category_name)
        intent.putExtra("subcategory_id", item.subCategory_id)
        intent.putExtra("is_crm_user", false)
        context.startActivity(intent)
    }

    /**
     * Handles a template page response. loadType carries the requested page number, so only page 1
     * is cached and only page 1 goes through the shuffle in addTemplateItems.
     */
    private class TemplateResponseCallback(
        private val holder: CategoryViewHolder,
        private val loadType: Int,
        private val adapter: CategoryAdapter2,
        private val categoryId: String
    ) : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {

        override fun onSuccess(result: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
            // Cast to a star-projected SuperResponse so that its response field can be cast to the
            // concrete paginated type below.
            val response = result as SuperResponse<*>?

            if (loadType == 1 && response != null) {
                // Page 1 is cached before the status and data checks. A failed or empty first page
                // is therefore cached too, and a later bind of the same category hides the row
                // without asking again.
                val paginatedResponse = response.response as PaginatedResponse<SortTemplateModel>?
                paginatedResponse?.let {
                    adapter.templateResponses[categoryId] = it
                }
            }

            // The loader is hidden only when both the wrapper and its payload are present. When
            // either is null, no view in this row changes.
            if (response != null && response.response as PaginatedResponse<SortTemplateModel>? != null) {
                holder.loaderLayout.visibility = View.GONE
                if (response.isStatus) {
                    if ((response.response as PaginatedResponse<SortTemplateModel>).data != null && (response.response as PaginatedResponse<SortTemplateModel>).data.isNotEmpty() && (response.response as PaginatedResponse<SortTemplateModel>).data.isNotEmpty()) {
                        holder.cardView.visibility = View.VISIBLE
                        // Stores the server's last page on the holder so later paging can tell
                        // when to stop.
                        holder.lastPage = ((response.response as PaginatedResponse<SortTemplateModel>).lastPage)

                        holder.recyclerView.visibility = View.VISIBLE
                        adapter.addTemplateItems(
                            holder,
                            (response.response as PaginatedResponse<SortTemplateModel>).data,
                            loadType
                        )
                    } else {
                        // An empty later page leaves the card visible with the items already
                        // loaded. Only an empty first page hides the whole row.
                        if (loadType == 1) {
                            holder.cardView.visibility = View.GONE
                        }

                    }
                }
            }
        }

        /**
         * On an error only the loader is hidden. Items and visibility stay as they were, and no
         * retry is made.
         */
        override fun showErrorMessage(errorMessage: String) {
            holder.loaderLayout.visibility = View.GONE
        }

        override fun validationError(validationErrorResponse: Map<*, *>) {
            holder.loaderLayout.visibility = View.GONE
        }
    }

    /**
     * Parses the string that getStringValue returns for "UserData" into an UploadBrandDetailsModel
     * with Gson. Returns true when isContentCreator or isMasterAdmin is "YES", or when the
     * partner_content_creator value is non-empty. It is evaluated on each page-1 append.
     */
    private fun isContentCreator(): Boolean {
        var isContentCreator = false
        val data = getStringValue( "UserData")
        val model = Gson().fromJson(data, UploadBrandDetailsModel::class.java)
        if(model.isContentCreator == "YES" || getStringValue( "partner_content_creator")!="" || model.isMasterAdmin == "YES"){
            isContentCreator = true
        }

        return isContentCreator
    }


    /**
     * Shows the loader, then checks connectivity. On page 1 with a cached response it replays that
     * response without a request. Otherwise it records the category globally and requests the page
     * from SortTemplateRepo. Offline, it only hides the loader and shows a toast.
     */
    fun loadTemplatePage(
        posterOnly: Boolean,
        holder: CategoryViewHolder,
        subCategoryId: String,
        page: Int
    ) {
        holder.loaderLayout.visibility = View.VISIBLE
        val connectivityManager = holder.itemView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: Boolean
        // From API 23 the active network counts as connected if it has a Wi-Fi, cellular or
        // Ethernet transport. Older versions fall back to NetworkInfo.isConnected.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            activeNetworkInfo = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo = networkInfo != null && networkInfo.isConnected
        }
        if (activeNetworkInfo) {
            // Set before the request is made, so the holder reflects the page in flight while the
            // response is pending.
            holder.loadType = page
            if (page==1 && templateResponses.containsKey(subCategoryId)) {
                // The non-null assertion holds because containsKey was just checked and the map
                // only ever receives non-null values.
                val cached = templateResponses[subCategoryId]!!
                if (cached.data != null && cached.data.isNotEmpty()) {
                    holder.lastPage = cached.lastPage
                    holder.recyclerView.visibility = View.VISIBLE
                    // Cached data goes in as page 1, so a replay is shuffled again for
                    // non-creators and may differ in order from the first display.
                    addTemplateItems(
                        holder,
                        cached.data, 1
                    )
                } else {
                    holder.recyclerView.visibility = View.GONE
                    holder.cardView.visibility = View.GONE
                }
                holder.loaderLayout.visibility = View.GONE
            }else {
                // Writes a static field on CategoryFragment. With several rows loading, it holds
                // the id of whichever row requested last.
                CategoryFragment.category_id = subCategoryId
                holder.noDataText.visibility = View.GONE

                // The callback receives page as its loadType, which decides the caching and
                // shuffling of this response.
                SortTemplateRepo.getSortedTemplates(
                    subCategoryId,
                    page,
                    posterOnly,
                    false,
                    null,
                    null,
                    TemplateResponseCallback(holder, page, this, subCategoryId)
                )
            }
        } else {
            holder.loaderLayout.visibility = View.GONE
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Appends one page to the row's list. On page 1 the first twelve items are shuffled unless
     * isContentCreator is true. For example, 20 items go in as items 0–11 shuffled, then items
     * 12–19 in server order. Later pages are appended unchanged.
     */
    private fun addTemplateItems(
        holder: CategoryViewHolder,
        data: List<SortTemplateModel>,
        page: Int){
        if (page == 1) {
            // The first twelve items are shuffled unless the user creates content
            if (data.size > 12) {
                if (isContentCreator())
                    holder.items.addAll(data.subList(0, 12))
                else
                    holder.items.addAll(data.subList(0, 12).shuffled())
                // The tail after the first twelve always keeps server order, even for
                // non-creators.
                holder.items.addAll(data.subList(12, data.size))
            } else {
                if (isContentCreator())
                    holder.items.addAll(data)
                else
                    holder.items.addAll(data.shuffled())
            }
        } else {
            holder.items.addAll(data)
        }
        // Cartoon rows have no posterAdapter, so this append only reaches the screen through a
        // template row's adapter.
        if (holder.posterAdapter != null)
            holder.posterAdapter?.notifyDataSetChanged()
    }

    /**
     * Follows the same flow as loadTemplatePage, but uses the lottieResponses cache. An uncached
     * page is fetched through a Firebase ID token handed to TokenCompleteListener2, not through a
     * repository call.
     */
    fun loadLottiePage(
        holder: CategoryViewHolder,
        subCategoryId: String,
        page: Int
    ) {
        holder.loaderLayout.visibility = View.VISIBLE
        val connectivityManager = holder.itemView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: Boolean
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            activeNetworkInfo = capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            activeNetworkInfo = networkInfo != null && networkInfo.isConnected
        }
        if (activeNetworkInfo) {
            holder.loadType = page
            // A page-1 cache hit replays without a token fetch. Later pages always go through the
            // token path.
            if (page==1 && lottieResponses.containsKey(subCategoryId)) {
                Log.e("SearchAdapter", "here i m checking the ")
                val cached = lottieResponses[subCategoryId]!!
                if (cached.data != null && cached.data.isNotEmpty()) {

                    Log.e("SearchAdapter", "here if m checking the ")
                    holder.lastPage = cached.lastPage
                    holder.recyclerView.visibility = View.VISIBLE
                    addLottieItems(
                        holder,
                        cached.data
                    )
                } else {
                    Log.e("SearchAdapter", "here else m checking the ")
                    holder.cardView.visibility = View.GONE
                    holder.recyclerView.visibility = View.GONE
                    holder.cardView.visibility = View.GONE
                }
                holder.loaderLayout.visibility = View.GONE
            }else {
                Log.e("SearchAdapter", "here big else m checking the ")
                CategoryFragment.category_id = subCategoryId
                holder.noDataText.visibility = View.GONE

                val currentUser = FirebaseAuth.getInstance().currentUser
                // TokenCompleteListener2 receives the id, page, this adapter and the holder.
                // Without a signed-in user no request is made.
                currentUser?.getIdToken(false)?.addOnCompleteListener(
                    TokenCompleteListener2(subCategoryId, page, this, holder))
            }
        } else {
            holder.loaderLayout.visibility = View.GONE
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Appends Lottie items in the order received, with no shuffling on any page, and makes the
     * list visible once there is data. An empty page leaves visibility unchanged.
     */
    fun addLottieItems(
        holder: CategoryViewHolder,
        data: List<LottieVideoModel>
    ){
        Log.e("SearchAdapter", "here holder.posterAdapter ${holder.posterAdapter!=null} ")
        if (data.isNotEmpty()){
            holder.recyclerView.visibility = View.VISIBLE
        }
        holder.lottieItems.addAll(data)
        if (holder.lottieAdapter != null)
            holder.lottieAdapter!!.notifyDataSetChanged()
    }

    /**
     * Logs a "search_click_lottie" analytics event with the layout name, then opens
     * LottieCategoryVideoActivity with the whole category object as the "lottie_category" extra.
     * That putExtra overload requires the model to be Parcelable or Serializable.
     */
    fun openLottieCategory(
        context: Context,
        item: LottieVideosLayoutCategories
    ) {
        val layoutName = item.layout_name
        val analytics = FirebaseAnalytics.getInstance(context)
        val bundle = Bundle()
        bundle.putString("search_lottie", layoutName)
        analytics?.logEvent("search_click_lottie", bundle)
        val intent = Intent(context, LottieCategoryVideoActivity::class.java)
        intent.putExtra("lottie_category", item)
        context.startActivity(intent)
    }

    /**
     * Mirrors loadTemplatePage for cartoon rows, using cartoonResponses and
     * CartoonRepo.fetchCartoons. It reads the connectivity service from the adapter's context
     * rather than the holder's.
     */
    fun loadCartoonPage(
        posterOnly: Boolean,
        holder: CategoryViewHolder,
        subCategoryId: String,
        page: Int
    ) {
        holder.loaderLayout.visibility = View.VISIBLE
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
            (networkCapabilities != null && (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)))
        } else {
            val networkInfo = connectivityManager.activeNetworkInfo
            networkInfo != null && networkInfo.isConnected
        }
        if (activeNetworkInfo) {
            holder.loadType = page
            // Cache hits are honoured only for page 1. Any later page always goes to the network.
            if(page == 1 && cartoonResponses.containsKey(subCategoryId)){
                val cached = cartoonResponses[subCategoryId]!!
                if (cached.data != null && cached.data.isNotEmpty()) {
                    holder.lastPage = cached.lastPage
                    holder.recyclerView.visibility = View.VISIBLE
                    addCartoonItems(
                        holder,
                        cached.data, 1
                    )
                } else {
                    holder.cardView.visibility = View.GONE
                    holder.recyclerView.visibility = View.GONE
                    holder.cardView.visibility = View.GONE
                }
                holder.loaderLayout.visibility = View.GONE
            } else {
                CategoryFragment.category_id = subCategoryId
                holder.noDataText.visibility = View.GONE

                // CartoonResponseCallback receives page as its loadType, so only a first-page
                // response is cached and shuffled.
                CartoonRepo.fetchCartoons(
                    subCategoryId,
                    page,
                    posterOnly,
                    false,
                    null,
                    null,
                    CartoonResponseCallback(holder, page, this, subCategoryId)
                )
            }
        } else {
            holder.loaderLayout.visibility = View.GONE
            Toast.makeText(context, context.getResources().getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Applies the same page-1 shuffle of the first twelve items as addTemplateItems, for cartoon
     * data, then notifies stickerAdapter. For a template row stickerAdapter is null, so the safe
     * call skips the notify.
     */
    private fun addCartoonItems(holder: CategoryViewHolder, list: List<CartoonListData>, loadType: Int) {
        if (loadType == 1) {
            // The first twelve items are shuffled unless the user creates content
            if (list.size > 12) {
                if (isContentCreator())
                    holder.items.addAll(list.subList(0, 12))
                else
                    holder.items.addAll(list.subList(0, 12).shuffled())
                holder.items.addAll(list.subList(12, list.size))
            } else {
                if (isContentCreator())
                    holder.items.addAll(list)
                else
                    holder.items.addAll(list.shuffled())
            }
        } else {
            holder.items.addAll(list)
        }

        Log.e("AdapterSubCategory", "here is poster list size ${holder.items.size} ${holder.stickerAdapter==null}")
        holder.stickerAdapter?.notifyDataSetChanged()
    }

    /**
     * Same flow as TemplateResponseCallback, for cartoon data. It caches any page-1 payload under
     * categoryId, hides the loader when the payload is present, and appends non-empty data.
     */
    private class CartoonResponseCallback(
        private val holder: CategoryViewHolder,
        private val loadType: Int,
        private val adapter: CategoryAdapter2,
        private val categoryId: String
    ) : ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>() {

        override fun onSuccess(result: SuperResponse<PaginatedResponse<CartoonListData>>?) {
            val response = result as SuperResponse<*>?

            if (loadType == 1 && response != null) {
                val paginatedResponse = response.response as PaginatedResponse<CartoonListData>?
                paginatedResponse?.let {
                    // Written even when isStatus is false or the data is empty. A later bind of
                    // this category then hides the row from the cache.
                    adapter.cartoonResponses[categoryId] = it
                }
            }

            if (response != null && response.response as PaginatedResponse<CartoonListData>? != null) {
                holder.loaderLayout.visibility = View.GONE
                if (response.isStatus) {
                    if ((response.response as PaginatedResponse<CartoonListData>).data != null && (response.response as PaginatedResponse<CartoonListData>).data.isNotEmpty() && (response.response as PaginatedResponse<CartoonListData>).data.isNotEmpty()) {
                        holder.cardView.visibility = View.VISIBLE
                        // A later cartoon page can update lastPage, so the holder keeps the
                        // server's latest value.
                        holder.lastPage = ((response.response as PaginatedResponse<CartoonListData>).lastPage)

                        holder.recyclerView.visibility = View.VISIBLE
                        adapter.addCartoonItems(
                            holder,
                            (response.response as PaginatedResponse<CartoonListData>).data,
                            loadType
                        )
                    } else {
                        // Only an empty first page hides the card. Empty later pages leave the
                        // loaded items showing.
                        if (loadType == 1) {
                            holder.cardView.visibility = View.GONE
                        }

                    }
                }
            }
        }

        /**
         * Errors and validation failures only hide the loader. Nothing is cached, so the next bind
         * of this row tries the network again.
         */
        override fun showErrorMessage(errorMessage: String) {
            holder.loaderLayout.visibility = View.GONE
        }

        override fun validationError(validationErrorResponse: Map<*, *>) {
            holder.loaderLayout.visibility = View.GONE
        }
    }
}

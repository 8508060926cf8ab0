/*
 * Builds the home screen feed as a RecyclerView adapter over a mixed list, where the runtime class
 * of each entry picks one of seven row kinds: horizontal template or cartoon strips, sticker rows,
 * category rows, advertisement carousels, Lottie video strips, a fixed list of subcategories, and
 * a grid of call-to-action tiles. getItemViewType maps the entry's class to a number,
 * onCreateViewHolder inflates the matching holder, and onBindViewHolder styles the row for the
 * festival or normal palette, then fills it either from data already on hand or by starting a
 * load. The load methods check connectivity, serve page 1 from per-adapter caches keyed by
 * category id, and otherwise request data, either directly through the repositories or after a
 * Firebase ID token. They hand results to the append methods, which add to lists owned by the
 * holder and refresh its inner adapter. Clicks and load completion go out through HomeListener,
 * and several paths also write the shared CategoryFragment.category_id.
 */
package app.ui.adapter

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import com.alvovan.adbanao.activities.SubcategoryListActivity
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.cartoon.activity.CartoonSubcategoryListActivity
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.lottie_video.activity.LottieCategoryVideoActivity
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.ComboSubcategory
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.HomeCtaLottieModel
import com.alvovan.adbanao.model.PaginatedResponse
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.SuperResponse
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson

import org.json.JSONArray

import you.thiago.carouselview.CarouselView

import app.network.ApiCallback
import app.util.getStringValue
import app.cartoon.adapter.CartoonPosterAdapter
import app.cartoon.repo.CartoonRepo
import app.billing.SortTemplateRepo
import app.glide.RemoteConfigHelper.remoteConfig
import app.ui.CategoryFragment

/**
 * The items list is only read by position and never changed here; each entry's class decides its
 * row, so a plain String becomes a type 7 header and an unmatched entry such as a list becomes
 * type 6. festivalTheme is fixed for the adapter's life and every bind branch checks it to choose
 * colors, margins and heights, so switching palettes needs a new adapter.
 */
class HomeAdapter(
    val items: List<Any>,
    @JvmField val context: Context,
    val activity: FragmentActivity,
    val festivalTheme: Boolean,
    @JvmField val callback: HomeListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to both scroll listeners built in onBindViewHolder (SubCategoryLoadMoreListener and
     * LottieVideoScrollListener); the adapter reads it nowhere else.
     */
    val spanCount = 3
    /**
     * Page-1 template responses keyed by subcategory id string, held for as long as this adapter
     * lives. loadTemplateSubcategory writes an entry only after a successful page-1 request and
     * reads it on later binds of the same id, so each id is fetched from the network once per
     * adapter. A response whose data list is empty is stored too, and a later hit then hides the
     * row without asking again.
     */
    val sortTemplateCache = hashMapOf<String, PaginatedResponse<SortTemplateModel>>()
    /**
     * Same scheme as sortTemplateCache for cartoon strips, filled and read by
     * loadCartoonSubcategory. A page-1 response is stored whenever its status flag is set and its
     * payload is non-null, even if the data list is empty.
     */
    val cartoonCache = hashMapOf<String, PaginatedResponse<CartoonListData>>()
    /**
     * Page-1 Lottie responses keyed by layout category id; loadLottieCategory reads it, and on a
     * hit it skips the token request and calls onLoadComplete directly.
     */
    val lottieCache = hashMapOf<String, PaginatedResponse<LottieVideoModel>>()
    /**
     * Subcategory sets for category rows, keyed by category id. Only the bind code for row type 3
     * reads it and no method of this class writes it; on a miss that bind passes the adapter
     * itself to BrandDetailsUploadListener.
     */
    val comboCache = hashMapOf<String, ComboSubcategory>()

    /**
     * Backs both template or cartoon strips (type 1) and Lottie strips (type 5). Besides its views
     * it carries per-row paging state and item lists, which persist because these rows are bound
     * with setIsRecyclable(false).
     */
    class SubcategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // Created fresh in every type 1 and type 5 bind; the type 1 bind must assign it before
        // building SubCategoryLoadMoreListener, which dereferences it with !!.
        var layoutManager: LinearLayoutManager? = null
        val mainLayout: ConstraintLayout = itemView.findViewById(R.id.rl_main_categorySocial)
        val titleView: TextView = itemView.findViewById(R.id.tv_categorySocialName)
        val recyclerView: RecyclerView = itemView.findViewById(R.id.rv_categoryPoster)
        val loaderView: RelativeLayout = itemView.findViewById(R.id.rl_loader_category)
        val noDataView: TextView = itemView.findViewById(R.id.tv_noDataFound_category)
        val viewAllView: TextView = itemView.findViewById(R.id.textView11)
        val moreIcon: ImageView = itemView.findViewById(R.id.imageViewMorePoster)
        val cardView: CardView = itemView.findViewById(R.id.cardViewPoster)
        val divider: View = itemView.findViewById(R.id.view_divider1)

        // Set from the response's lastPage by the load methods whenever a page with data arrives;
        // stays 1 until then.
        var lastPage = 1
        // Records the page most recently requested: each load method writes its index argument
        // here once the connectivity check passes, before serving from the cache or calling the
        // network.
        var pageType = 1
        // Backing list for whichever of templateAdapter or cartoonAdapter the bind created. The
        // append methods add to it in place and then notify the adapter, so that adapter has to be
        // built on this same list.
        val items = arrayListOf<Any>()
        // Backing list for lottieAdapter, kept apart from items; only appendLottieItems adds to
        // it.
        val lottieItems = arrayListOf<LottieVideoModel>()
        // Only one of these three adapters is set per bind: templateAdapter or cartoonAdapter for
        // type 1 depending on cartoonCategory, lottieAdapter for type 5. The append methods notify
        // through ?., so calls on the unset ones do nothing.
        var templateAdapter: SortTemplateAdapter? = null
        var cartoonAdapter: CartoonPosterAdapter? = null
        var lottieAdapter: LottieVideoAdapter? = null

        // The row's outer layout; page 1 with no data empties and hides it, which removes the
        // whole strip from view.
        val container: LinearLayout = itemView.findViewById(R.id.categorySocial)
    }

    /**
     * Row type 6: inflates the same layout as SubcategoryHolder but binds only the title, card and
     * inner list, which shows a fixed list of subcategories with no paging or loader.
     */
    class SocialHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_categorySocialName)
        val viewAll = itemView.findViewById<TextView>(R.id.textView11)
        val card: CardView = itemView.findViewById(R.id.cardViewPoster)

        val moreIcon: ImageView = itemView.findViewById(R.id.imageViewMorePoster)
        val recycler: RecyclerView = itemView.findViewById(R.id.rv_categoryPoster)
        val divider: View = itemView.findViewById(R.id.view_divider1)

        val container: LinearLayout = itemView.findViewById(R.id.categorySocial)
    }

    /**
     * Row type 3: a category title with a loader and an inner list of that category's
     * subcategories.
     */
    class CategoryHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title = itemView.findViewById<TextView>(R.id.tv_categoryName)
        val recycler: RecyclerView = itemView.findViewById(R.id.rv_categories)
        val loader: RelativeLayout = itemView.findViewById(R.id.rl_loader_category)
        val card: CardView = itemView.findViewById(R.id.cardViewPoster)
        val viewAll: TextView = itemView.findViewById(R.id.textView11)
        val moreIcon: ImageView = itemView.findViewById(R.id.imageViewMorePoster)
        val container: LinearLayout = itemView.findViewById(R.id.linearCategory)
    }

    /**
     * Row type 2: sticker rows. Its view ids come from the com.alvovan.adbanao R class, whereas
     * the other holders use com.adbanao.R, so its layout ids resolve through that other class.
     */
    class WhatsappHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val rootView: View = itemView.rootView
        val title: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtWpStickerCategory)
        val viewAll: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.txtWpViewAll)
        val card: CardView = itemView.findViewById(com.alvovan.adbanao.R.id.cv_main_categoryPoster)
        val constraint: ConstraintLayout = itemView.findViewById(com.alvovan.adbanao.R.id.constraintWp)
        val moreIcon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.imageViewMorePoster)
        val recycler: RecyclerView = itemView.findViewById(com.alvovan.adbanao.R.id.recyclerStickers)
        val container: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.linearWpSticker)
    }

    /**
     * Row type 4: an advertisement carousel inside a card whose aspect ratio the bind sets per ad.
     */
    class BannerHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val carousel: CarouselView = itemView.findViewById(com.alvovan.adbanao.R.id.carouselView)
        val adCard: CardView = itemView.findViewById(com.alvovan.adbanao.R.id.adCardView)
    }

    /**
     * Row type 7: inflates the same layout as CategoryHolder with the same view ids, but the bind
     * fills the inner list with call-to-action tiles instead of subcategories.
     */
    class CtaHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val card: CardView = itemView.findViewById(R.id.cardViewPoster)
        val viewAll = itemView.findViewById<TextView>(R.id.textView11)
        val title = itemView.findViewById<TextView>(R.id.tv_categoryName)
        val recycler: RecyclerView = itemView.findViewById(R.id.rv_categories)
        val loader: RelativeLayout = itemView.findViewById(R.id.rl_loader_category)
        val moreIcon: ImageView = itemView.findViewById(R.id.imageViewMorePoster)
        val container: LinearLayout = itemView.findViewById(R.id.linearCategory)
    }

    override fun getItemCount() = items.size

    /**
     * Rows 1, 5 and any other number get SubcategoryHolder on adapter_home_subcategory, row 6 gets
     * SocialHolder on that same layout, and rows 3 and 7 share adapter_category with different
     * holders. The numbers must match getItemViewType, because onBindViewHolder casts the holder
     * according to itemViewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        when (viewType) {
            1 -> SubcategoryHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_home_subcategory,
                    parent,
                    false
                )
            )

            2 -> WhatsappHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.home_wp_sticker_adapter,
                    parent,
                    false
                )
            )

            3 -> CategoryHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_category,
                    parent,
                    false
                )
            )

            4 -> BannerHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_home_carousel_ads,
                    parent,
                    false
                )
            )

            5 -> SubcategoryHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_home_subcategory,
                    parent,
                    false
                )
            )

            6 -> SocialHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_home_subcategory,
                    parent,
                    false
                )
            )

            7 -> CtaHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_category,
                    parent,
                    false
                )
            )

            else -> SubcategoryHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.adapter_home_subcategory,
                    parent,
                    false
                )
            )
        }

    /**
     * The entry's runtime class decides the row: a GetCategoryModel gives 3 and a String, used as
     * header text, gives 7. Anything unmatched, such as a list of subcategories, is logged and
     * given 6, and the type 6 bind treats that entry as a List of GetSubCategoryModel.
     */
    override fun getItemViewType(position: Int) =
        when {
            items[position] is GetSubCategoryModel ->
                1

            items[position] is WhatsappCategoryList ->
                2

            items[position] is GetCategoryModel ->
                3

            items[position] is Advertisement ->
                4

            items[position] is LottieVideosLayoutCategories ->
                5

            items[position] is String ->
                7

            else -> {
                // This log fires on every call for a type 6 entry, which is the only way row 6 is
                // reached, so its presence alone does not signal a failure.
                Log.e("TAG", "getItemViewType: ${items[position]}")
                6
            }
        }

    /**
     * Dispatches on itemViewType and casts both the holder and the entry to the classes
     * getItemViewType mapped, so the two when blocks must stay in step. Each branch first applies
     * the festival or normal palette, then fills data. Rows 1, 3, 5 and 7 mark their holder not
     * recyclable, so RecyclerView will not reuse those views for other items and each such holder
     * keeps its own lists and listeners.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder.itemViewType == 1) {
            val holder = viewHolder as SubcategoryHolder
            val item = items[position] as GetSubCategoryModel
            // Made on every bind and kept on the holder because the scroll listener built below
            // reads it; the inner strip scrolls horizontally.
            holder.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            holder.setIsRecyclable(false)

            holder.titleView.text = item.sub_category_name
            holder.divider.visibility = View.GONE

            // Festival palette: black title, view-all text and icon on a transparent card with
            // zero margins. The normal palette below uses white and accent colors on a black card
            // with a 15sp title.
            if (festivalTheme) {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.viewAllView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.actual_black
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                // These new params replace any margins the layout defined, and the same params
                // object is given to both the container and the card.
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                holder.container.layoutParams = layoutParams
                holder.cardView.layoutParams = layoutParams
            } else {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAllView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
                )
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.titleView.textSize = 15f
            }

            // An isStatus of "1" marks a poster-only subcategory. The flag goes to both listeners
            // and to the page-1 load below, and openSubcategory derives it the same way.
            val posterOnly = item.isStatus == "1"
            holder.recyclerView.setHasFixedSize(true)

            // In festival mode the strip takes its height from festival_theme_recyclerview;
            // getDimension returns pixels as a float, which toInt truncates.
            if (festivalTheme) {
                val params = holder.recyclerView.layoutParams
                params.height =
                    context.resources.getDimension(R.dimen.festival_theme_recyclerview).toInt()
                holder.recyclerView.layoutParams = params
            }

            // holder.layoutManager is passed with !!, and it cannot be null here because it was
            // assigned at the top of this branch.
            val scrollListener = SubCategoryLoadMoreListener(
                this,
                posterOnly,
                holder,
                item,
                holder.layoutManager!!,
                spanCount
            )
            holder.recyclerView.layoutManager = holder.layoutManager

            // A cartoonCategory of exactly 1 selects the cartoon path; null or any other value
            // selects templates. The same test picks the loader further down and the activity in
            // openSubcategory, so all three must change together.
            if (item.cartoonCategory == null || item.cartoonCategory != 1) {
                // Creator status comes from the stored UserData JSON parsed with Gson: the user
                // counts as a creator if isContentCreator or isMasterAdmin is "YES", or if the
                // partner_content_creator value is non-empty. With an empty UserData value the
                // result is false.
                val userData = getStringValue("UserData")
                val isCreator = if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else false

                // Both strip adapters are handed holder.items, the list the append methods later
                // grow before calling notifyDataSetChanged.
                holder.templateAdapter = SortTemplateAdapter(
                    context,
                    holder.items,
                    false,
                    isCreator,
                    festivalTheme,
                    SubCategoryTemplateListener(holder, this, posterOnly, item)
                )
                holder.recyclerView.adapter = holder.templateAdapter

            } else {
                // Same creator test as the template branch; it is repeated in six places in this
                // class (both bind branches and both halves of each append method), so a change to
                // the rule has to be made in each.
                val userData = getStringValue("UserData")
                val isCreator = if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else false

                holder.cartoonAdapter = CartoonPosterAdapter(
                    context, holder.items, false, isCreator,
                    SubCategoryTemplateActionListener(holder, this, item, posterOnly)
                )
                holder.recyclerView.adapter = holder.cartoonAdapter
            }

            holder.recyclerView.addOnScrollListener(scrollListener)

            // Page 1 is requested on every bind, and the loaders serve it from their cache when
            // this adapter has already fetched that id.
            if(item.cartoonCategory == null || item.cartoonCategory!=1)
                loadTemplateSubcategory(
                    item.isStatus == "1",
                    holder,
                    item.subCategory_id.toString(),
                    1
                )
            else
                loadCartoonSubcategory(
                    item.isStatus == "1",
                    holder,
                    item.subCategory_id.toString(),
                    1
                )

            holder.moreIcon.setOnClickListener(SubcategoryMoreClickListener(this, holder, item))

            holder.viewAllView.setOnClickListener(SubCategoryHolderTapListener(this, holder, item))
            holder.titleView.setOnClickListener(SubcategoryTitleClickListener(this, holder, item))

        } else if (viewHolder.itemViewType == 2) {
            val holder = viewHolder as WhatsappHolder
            val item = items[position] as WhatsappCategoryList
            holder.title.textSize = 15f
            // Festival mode clears the row background and card color and pads the row 20,16,0,0;
            // the normal mode adds a festival_back drawable, a light green card and margins of
            // 20,24,20,24. setPadding and setMargins take raw pixels, so these numbers look
            // smaller on denser screens.
            if (festivalTheme) {
                holder.constraint.setBackgroundResource(0)
                holder.card.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                holder.container.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                holder.constraint.setPadding(20, 16, 0, 0)
                holder.card.layoutParams = layoutParams
            } else {
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(20, 24, 20, 24)
                holder.constraint.setPadding(24, 16, 0, 16)
                holder.card.layoutParams = layoutParams
                holder.constraint.setBackgroundResource(R.drawable.festival_back)
                holder.card.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.too_light_green
                    )
                )
            }

            // The header is the category name with " Stickers" appended; a category named "Love"
            // shows "Love Stickers".
            holder.title.text = "${item.categoryName} Stickers"
            holder.viewAll.setOnClickListener(SubCategoryShowClickListener(this, item))

            // A token is requested only when the entry has no template yet. getIdToken(false)
            // reuses the cached Firebase token unless it has expired, and
            // SubcategoryTokenCompleteListener receives the item, holder and adapter when the task
            // finishes; with no signed-in user nothing is requested.
            if (item.template == null) {
                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)
                    ?.addOnCompleteListener(SubcategoryTokenCompleteListener(item, holder, this))
            }
        } else if (viewHolder.itemViewType == 3) {
            val holder = viewHolder as CategoryHolder
            val item = items[position] as GetCategoryModel
            // Same palette split as row type 1, except that in festival mode only the container,
            // not the card, gets zero margins.
            if (festivalTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.card.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.transparent
                    )
                )
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.actual_black
                    ), PorterDuff.Mode.SRC_IN
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                holder.container.layoutParams = layoutParams
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
                )
                holder.card.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.title.textSize = 15f
            }
            holder.setIsRecyclable(false)
            holder.title.text = item.event_name
            // This id is the comboCache key, and when online it is also written into the static
            // CategoryFragment.category_id, which the load methods write too, so the last row
            // bound or loaded sets that shared field.
            val categoryId = item.categoryId.toString()
            holder.loader.visibility = View.VISIBLE

            // Connectivity test repeated in the three load methods: on API 23 and above the active
            // network must report Wi-Fi, cellular or Ethernet transport, and below it the legacy
            // NetworkInfo must say connected. A network with none of those three transports counts
            // as offline.
            @Suppress("DEPRECATION") val networkInfo = (holder
                .itemView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            var connected: Boolean
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val nw = networkInfo.activeNetwork
                val actNw = networkInfo.getNetworkCapabilities(nw)
                connected = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                        || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

            } else {
                val nwInfo = networkInfo.activeNetworkInfo
                @Suppress("DEPRECATION") connected = nwInfo != null && nwInfo.isConnected
            }

            if (connected) {
                CategoryFragment.category_id = categoryId

                // A cache hit builds the inner list at once with no request; onLoadComplete is
                // called both before and after the list is set up.
                if (comboCache.containsKey(categoryId)) {
                    holder.loader.visibility = View.GONE
                    callback.onLoadComplete()
                    val subcategory: ComboSubcategory? = comboCache[categoryId]

                    if (subcategory != null) {
                        holder.recycler.setHasFixedSize(true)

                        // industrySubCategoryList is used when it has at least one entry;
                        // otherwise subCategoryList is used and has to be non-null, since it is
                        // dereferenced with !!.
                        if (!subcategory.industrySubCategoryList.isNullOrEmpty()) {
                            holder.recycler.visibility = View.VISIBLE
                            holder.loader.visibility = View.GONE

                            // More than six entries switch the horizontal strip to a two-row grid:
                            // 7 entries lay out as 2 rows of up to 4 columns, while 6 stay in a
                            // single row. The same threshold applies to both lists.
                            if (subcategory.industrySubCategoryList!!.size > 6)
                                holder.recycler.layoutManager =
                                    GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                            else
                                holder.recycler.layoutManager =
                                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                            // The two branches pass different click handler classes,
                            // SubCategoryClickHandler here and SubCategoryTapHandler below, each
                            // built from the adapter and holder.
                            holder.recycler.adapter = SubCategoryAdapter2(
                                subcategory.industrySubCategoryList!!,
                                SubCategoryClickHandler(this, holder)
                            )

                        } else {
                            holder.recycler.visibility = View.VISIBLE
                            holder.loader.visibility = View.GONE

                            if (subcategory.subCategoryList!!.size > 6)
                                holder.recycler.layoutManager =
                                    GridLayoutManager(context, 2, RecyclerView.HORIZONTAL, false)
                            else
                                holder.recycler.layoutManager =
                                    LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)

                            holder.recycler.adapter = SubCategoryAdapter2(
                                subcategory.subCategoryList!!,
                                SubCategoryTapHandler(this, holder)
                            )
                        }
                    }


                    callback.onLoadComplete()

                } else {
                    // On a miss a Firebase ID token is fetched first, and
                    // BrandDetailsUploadListener receives the category id, the adapter and the
                    // holder; with no signed-in user no request starts.
                    val user = FirebaseAuth.getInstance().currentUser
                    user?.getIdToken(false)?.addOnCompleteListener(
                        BrandDetailsUploadListener(
                            categoryId,
                            this,
                            holder
                        )
                    )
                }

            } else {
                // Offline: the loader is hidden and a short toast is shown, while the title and
                // the click listeners below are still set.
                holder.loader.visibility = View.GONE
                Toast.makeText(context, context.resources.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
            }

            holder.moreIcon.setOnClickListener(CategoryMoreClickListener(this, holder, item))
            holder.viewAll.setOnClickListener(CategoryOpenListener(this, holder, item))

        } else if (viewHolder.itemViewType == 4) {
            val holder = viewHolder as BannerHolder
            // When the feed uses a staggered grid, the banner is made full-span so it stretches
            // across every column; with any other layout manager the params are left alone.
            if (holder.itemView.layoutParams is StaggeredGridLayoutManager.LayoutParams) {
                val layoutParams =
                    holder.itemView.layoutParams as StaggeredGridLayoutManager.LayoutParams
                layoutParams.isFullSpan = true
            }

            val item = items[position] as Advertisement
            val params = holder.adCard.layoutParams as ConstraintLayout.LayoutParams
            // The "H," prefix makes ConstraintLayout derive the height from the width at the given
            // width:height ratio. For a card 705 px wide, a Teaser gets 705 / 3.525 = 200 px of
            // height and any other adsize gets 705 × 1.5 / 3.525 = 300 px.
            params.dimensionRatio =
                if (item.adsize == "Teaser") "H,3.525:1" else "H,3.525:1.5"
            holder.adCard.layoutParams = params

            // images is one comma-separated string: "a.jpg,b.jpg,c.jpg" yields three pages, and
            // ImageListLoader receives those three pieces in order. Pieces are not trimmed, so a
            // space after a comma stays in the next piece. When images is null, neither the page
            // count nor the image listener is set.
            val imageList = item.images?.split(",")

            imageList?.toList()?.size?.let { holder.carousel.setPageCount(it) }
            imageList?.toList()?.let { holder.carousel.setImageListener(ImageListLoader(it)) }
            // Taps go to AdvertisementCallback, which is built from the adapter and the ad entry.
            holder.carousel.setImageClickListener(AdvertisementCallback(this, item))

        } else if (viewHolder.itemViewType == 5) {
            // Row 5 reuses SubcategoryHolder for a strip of Lottie videos, filled from
            // holder.lottieItems instead of holder.items.
            val holder = viewHolder as SubcategoryHolder
            val item = items[position] as LottieVideosLayoutCategories
            holder.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            if (festivalTheme) {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.viewAllView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.actual_black
                    ), PorterDuff.Mode.SRC_IN
                )
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 0, 0, 0)
                holder.container.layoutParams = layoutParams
            } else {
                holder.titleView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAllView.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
                )
                holder.cardView.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.titleView.textSize = 15f
            }

            holder.setIsRecyclable(false)
            holder.titleView.text = item.layout_name

            val recyclerContext = holder.recyclerView.context
            val sPrintLayoutManager = LinearLayoutManager(recyclerContext, RecyclerView.HORIZONTAL, false)
            holder.divider.visibility = View.GONE

            holder.recyclerView.setHasFixedSize(true)

            // The festival height must be set before the adapter is built, because the card size
            // passed to LottieVideoAdapter is computed from this same layoutParams.height.
            if (festivalTheme) {
                val params = holder.recyclerView.layoutParams
                params.height =
                    context.resources.getDimension(R.dimen.festival_theme_recyclerview).toInt()
                holder.recyclerView.layoutParams = params
            }

            val layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            val scrollListener = LottieVideoScrollListener(
                layoutManager, this,
                holder, item, spanCount
            )
            holder.recyclerView.layoutManager = layoutManager
            // The third argument is the strip's layout height minus the _8sdp dimension in pixels;
            // for a 400 px strip and a 16 px offset each card gets 384.
            holder.lottieAdapter = LottieVideoAdapter(
                festivalTheme,
                holder.lottieItems,
                holder.recyclerView.layoutParams.height - holder.itemView.context.resources
                    .getDimensionPixelOffset(
                        R.dimen._8sdp
                    ),
                -1,
                LottieCardListener(this, holder, item)
            )
            holder.recyclerView.adapter = holder.lottieAdapter
            holder.recyclerView.addOnScrollListener(scrollListener)
            // Page 1 is requested on every bind and is served from lottieCache when this adapter
            // already has it.
            loadLottieCategory(holder, item.id.toString(), 1)
            sPrintLayoutManager.initialPrefetchItemCount = holder.items.size

            // The more icon, view-all text and title each get their own listener class, built from
            // the adapter, holder and layout category.
            holder.moreIcon.setOnClickListener(CategoryDetailClickListener(this, holder, item))

            holder.viewAllView.setOnClickListener(CategoryOpenClickListener(this, holder, item))
            holder.titleView.setOnClickListener(CategoryViewClickListener(this, holder, item))

        } else if (viewHolder.itemViewType == 6) {
            // Row 6 never shows the divider, the view-all text or the more icon.
            val holder = viewHolder as SocialHolder
            holder.divider.visibility = View.GONE
            holder.viewAll.visibility = View.GONE
            holder.moreIcon.visibility = View.GONE

            if (festivalTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.card.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.white1
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
                )
                holder.card.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.lite_grey
                    )
                )
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.title.textSize = 15f

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // In the normal palette a 38 px top margin separates this row from the one above;
                // festival mode keeps the layout's own margins.
                layoutParams.setMargins(0, 38, 0, 0)
                holder.container.layoutParams = layoutParams

            }

            // The entry itself is the subcategory list, taken through an unchecked cast. Tapping
            // one calls openSubcategory with the row's context, so template and cartoon entries
            // each open their own activity.
            holder.recycler.adapter = SubCategoryAdapter(
                holder.itemView.context,
                items[position] as List<GetSubCategoryModel>
            ) {
                openSubcategory(holder.itemView.context, it)
            }

            // The title is always today_leader_bday, whatever the list holds.
            holder.title.text = holder.itemView.context.getString(R.string.today_leader_bday)

        } else if (viewHolder.itemViewType == 7) {
            val holder = viewHolder as CtaHolder
            holder.setIsRecyclable(false)
            if (festivalTheme) {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.actual_black)
                )

                holder.card.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.actual_black
                    ), PorterDuff.Mode.SRC_IN
                )
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.white1)
                )
                holder.viewAll.setTextColor(
                    ContextCompat.getColor(holder.itemView.context, R.color.colorAccent)
                )
                holder.moreIcon.setColorFilter(
                    ContextCompat.getColor(
                        holder.itemView.context,
                        R.color.colorAccent
                    ), PorterDuff.Mode.SRC_IN
                )
                holder.card.setBackgroundColor(ContextCompat.getColor(context, R.color.black))
                holder.title.textSize = 15f

                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                layoutParams.setMargins(0, 38, 0, 0)
                holder.container.layoutParams = layoutParams
            }

            val categoryHeader = items[position] as String
            holder.title.text = categoryHeader

            val homeCtaModel = arrayListOf<HomeCtaLottieModel>()

            // The header text selects the tile set by comparing it with the localized free_forever
            // string, so only an entry equal to that resource's text gets the fixed set. That set
            // always has six tiles in a fixed order; any other header builds up to nine tiles,
            // each gated by its own Remote Config boolean.
            if (categoryHeader == context.getString(R.string.free_forever)) {
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.create_template),
                        "lottie/home_cta/custom_template.json",
                        ContextCompat.getColor(context, R.color.home_cta_text2)
                    )
                )
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.image_to_video),
                        "lottie/home_cta/image_to_video.json",
                        ContextCompat.getColor(context, R.color.home_cta_text5)
                    )
                )
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.logo_design),
                        "lottie/home_cta/logo_meker.json",
                        ContextCompat.getColor(context, R.color.home_cta_text6)
                    )
                )
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.collage),
                        "lottie/home_cta/collage.json",
                        ContextCompat.getColor(context, R.color.home_cta_text1)
                    )
                )
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.flashy_collage),
                        "lottie/home_cta/flashy_collage.json",
                        ContextCompat.getColor(context, R.color.home_cta_text3)
                    )
                )
                homeCtaModel.add(
                    HomeCtaLottieModel(
                        context.getString(R.string.freestyle_collage),
                        "lottie/home_cta/freestyle_collage.json",
                        ContextCompat.getColor(context, R.color.home_cta_text4)
                    )
                )
            } else {
                // Each flag is read on every bind, so a change of activated Remote Config values
                // shows the next time the row binds. Tile order follows this code, not the flags:
                // with only home_cta_bg and home_cta_feed on, the row shows background removal,
                // then feed.
                if (remoteConfig.getBoolean("home_cta_dbc"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.digital_business_card),
                            "lottie/home_cta/dbc_cta.json",
                            ContextCompat.getColor(context, R.color.home_cta_text1)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_whatsapp_sticker"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.whatsapp_sticker),
                            "lottie/home_cta/wp_sticker.json",
                            ContextCompat.getColor(context, R.color.home_cta_text2)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_auto"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.auto_product_ad),
                            "lottie/home_cta/auto_product_ad.json",
                            ContextCompat.getColor(context, R.color.home_cta_text3)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_caption"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.message_template),
                            "lottie/home_cta/caption_template.json",
                            ContextCompat.getColor(context, R.color.home_cta_text4)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_brand"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.products),
                            "lottie/home_cta/brand_mall.json",
                            ContextCompat.getColor(context, R.color.home_cta_text5)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_bg"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.remove_background_full),
                            "lottie/home_cta/remove_background.json",
                            ContextCompat.getColor(context, R.color.home_cta_text6)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_trending"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.free_status),
                            "lottie/home_cta/free_status.json",
                            ContextCompat.getColor(context, R.color.home_cta_text7)
                        )
                    )

                // The birthday and feed tiles reuse home_cta_text2, the color the sticker tile
                // already uses.
                if (remoteConfig.getBoolean("home_cta_bday"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.birthday_amp_anniversary),
                            "lottie/home_cta/birthday_and_anniversary.json",
                            ContextCompat.getColor(context, R.color.home_cta_text2)
                        )
                    )

                if (remoteConfig.getBoolean("home_cta_feed"))
                    homeCtaModel.add(
                        HomeCtaLottieModel(
                            context.getString(R.string.feed),
                            "lottie/home_cta/feed_cta.json",
                            ContextCompat.getColor(context, R.color.home_cta_text2)
                        )
                    )

            }
            // Three columns: six tiles fill two rows, and a seventh would start a third row on its
            // own.
            holder.recycler.layoutManager = GridLayoutManager(context, 3)

            // someOf holds each element of the new_home_cta Remote Config JSON array as text and
            // is passed to HomeCtaAdapter2 beside the tiles. If that value is not a JSON array,
            // the JSONArray constructor throws JSONException, which nothing in this bind catches.
            val someOf = ArrayList<String>()

            val jsonArray = JSONArray(remoteConfig.getString("new_home_cta"))
            for (i in 0 until jsonArray.length()) {
                someOf.add(JSONArray(remoteConfig.getString("new_home_cta")).get(i).toString())
            }

            holder.recycler.visibility = View.VISIBLE
            holder.loader.visibility = View.GONE

            // A tap on a tile passes its HomeCtaLottieModel straight to callback.onCtaClick.
            holder.recycler.adapter = HomeCtaAdapter2(
                homeCtaModel,
                someOf,
            ) {
                callback.onCtaClick(it)
            }

            // CTA rows never show the view-all text or the more icon, whichever palette applied.
            holder.moreIcon.visibility = View.GONE
            holder.viewAll.visibility = View.GONE
        }
    }


    /**
     * Loads one page of templates into a type 1 strip. Page 1 is served from sortTemplateCache
     * when present; other pages, and page 1 on a miss, go to SortTemplateRepo.getSortedTemplates
     * with the poster-only flag. Results pass through appendTemplateItems. Offline, the loader is
     * hidden, a toast is shown and nothing is requested.
     */
    fun loadTemplateSubcategory(
        posterOnly: Boolean,
        holder: SubcategoryHolder,
        categoryId: String,
        index: Int
    ) {
        holder.loaderView.visibility = View.VISIBLE
        var connected: Boolean
        val networkInfo =
            holder.itemView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = networkInfo.activeNetwork
            val actNw = networkInfo.getNetworkCapabilities(nw)
            connected = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val nwInfo = networkInfo.activeNetworkInfo
            @Suppress("DEPRECATION") connected = nwInfo != null && nwInfo.isConnected
        }

        if (connected) {
            holder.pageType = index

            // The cache is looked up only for page 1, so a page 2 or later always goes to the
            // network and is never cached.
            if(index==1 && sortTemplateCache.containsKey(categoryId)) {
                var apiResponse = sortTemplateCache[categoryId]
                // A cached page with templates restores lastPage and appends them; a cached empty
                // page hides the whole row, the same outcome an empty live page 1 gives.
                if(apiResponse?.data!=null && !apiResponse.data.isNullOrEmpty()) {

                    holder.lastPage = apiResponse.lastPage
                    holder.recyclerView.visibility = View.VISIBLE
                    holder.container.visibility = View.VISIBLE

                    appendTemplateItems(categoryId, holder, apiResponse.data, index)

                } else {
                    holder.container.removeAllViews()
                    holder.container.visibility = View.GONE
                    holder.recyclerView.visibility = View.GONE
                }

                // The cache path hides the loader but does not call onLoadComplete, unlike the
                // network path below and the cached Lottie path.
                holder.loaderView.visibility = View.GONE

            } else {
                // Written before the request goes out, so this shared field holds the id of the
                // most recent load.
                CategoryFragment.category_id = categoryId

                // The false and null arguments are the same for every strip here; only the id, the
                // page and the poster-only flag vary.
                SortTemplateRepo.getSortedTemplates(
                    categoryId,
                    index,
                    posterOnly,
                    false,
                    null,
                    null,
                    object : ApiCallback<SuperResponse<PaginatedResponse<SortTemplateModel>>>() {
                        override fun onSuccess(responseModel: SuperResponse<PaginatedResponse<SortTemplateModel>>?) {
                            val baseResponse = responseModel as SuperResponse<PaginatedResponse<SortTemplateModel>>?

                            if(index==1 && baseResponse!=null && baseResponse.response != null && baseResponse.isStatus) {
                                val apiResponse = baseResponse.response as PaginatedResponse<SortTemplateModel>?
                                if(apiResponse!=null)
                                    sortTemplateCache[categoryId] = apiResponse
                            }


                            // Any response with a payload hides the loader and reports completion,
                            // even when its status flag is false; a null response or null payload
                            // does neither.
                            if (baseResponse != null && baseResponse.response != null) {
                                holder.loaderView.visibility = View.GONE
                                callback.onLoadComplete()

                                if (baseResponse.isStatus) {

                                    val apiResponse =
                                        baseResponse.response as PaginatedResponse<SortTemplateModel>?

                                    if (apiResponse?.data != null
                                        && !apiResponse.data.isNullOrEmpty()
                                        && apiResponse.data.isNotEmpty()
                                    ) {

                                        holder.container.visibility = View.VISIBLE
                                        // lastPage comes from the same response that supplied the
                                        // data being appended.
                                        holder.lastPage =
                                            (baseResponse.response as PaginatedResponse<SortTemplateModel>?)?.lastPage!!

                                        holder.recyclerView.visibility = View.VISIBLE

                                        appendTemplateItems(
                                            categoryId,
                                            holder,
                                            apiResponse.data!!,
                                            index
                                        )

                                    } else {
                                        // An empty page 1 removes the row from view entirely; an
                                        // empty later page is ignored and what is already shown
                                        // stays.
                                        if (index == 1) {
                                            holder.container.visibility = View.GONE
                                            holder.container.removeAllViews()
                                            holder.layoutManager?.removeAllViews()
                                            holder.recyclerView.removeAllViews()
                                            holder.recyclerView.visibility = View.GONE
                                        }
                                    }
                                }
                            }
                        }

                        // Validation and error callbacks only hide the loader: no toast, no
                        // onLoadComplete, and the strip keeps whatever it already had.
                        override fun validationError(validationErrorResponse: Map<*, *>) {
                            holder.loaderView.visibility = View.GONE
                        }

                        override fun showErrorMessage(errorMessage: String) {
                            holder.loaderView.visibility = View.GONE
                        }
                    })
            }

        } else {
            holder.loaderView.visibility = View.GONE
            Toast.makeText(context, context.resources.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }

    }


    /**
     * Called with data from either the cache or a live response. categoryId is used only for the
     * exemption check, and the creator test rereads the stored preferences on every call.
     */
    fun appendTemplateItems(
        categoryId: String,
        holder: SubcategoryHolder,
        templates: List<SortTemplateModel>,
        index: Int
    ) {
        // Only page 1 goes through the lock rule. Later pages (index above 1) are appended as
        // received. Example: 20 templates for a non-creator outside category "4089" give 12
        // results of shuffled(), followed by the remaining 8 unchanged.
        if (index == 1) {
            var isCreator: Boolean

            if (templates.size > 12) {
                // Category "4089" is exempt from shuffled() only in this branch, when more than 12
                // templates arrive. With 12 or fewer, the else branch below applies shuffled() for every
                // non-creator, whatever the category.
                val isLocked = categoryId != "4089"

                val userData = getStringValue("UserData")
                if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    isCreator = brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else isCreator = false


                // subList(0, 12) takes the first twelve and shuffled() returns a new list, so the
                // incoming templates keep their own order. Creators and category "4089" get those
                // twelve unchanged.
                holder.items.addAll(if (isLocked && !isCreator) templates.subList(0, 12).shuffled() else templates.subList(0, 12))
                // The tail from index 12 onward is never shuffled.
                holder.items.addAll(templates.subList(12, templates.size))

            } else {
                val userData = getStringValue("UserData")
                if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    isCreator = brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else isCreator = false

                // With 12 or fewer templates the whole page goes through shuffled() unless the user counts
                // as a creator.
                holder.items.addAll(if (isCreator) templates else templates.shuffled())
            }

        } else {
            // Later pages are appended without any shuffle, whoever the user is.
            holder.items.addAll(templates)
        }

        // Refreshes the whole strip. On a cartoon holder templateAdapter is null and no view is
        // refreshed, so templates only appear on holders bound on the template path.
        holder.templateAdapter?.notifyDataSetChanged()
    }

    /**
     * Cartoon counterpart of loadTemplateSubcategory, with the same page-1 cache rule but using
     * cartoonCache and CartoonRepo.fetchCartoons. It differs in that the no-data label is hidden
     * before a request and onLoadComplete is never called.
     */
    fun loadCartoonSubcategory(
        posterOnly: Boolean,
        holder: SubcategoryHolder,
        categoryId: String,
        index: Int
    ) {
        holder.loaderView.visibility = View.VISIBLE
        var connected: Boolean

        // Reads connectivity through the adapter's context instead of the holder's view context as
        // the other loaders do; both reach the same system service.
        val networkInfo = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = networkInfo.activeNetwork
            val actNw = networkInfo.getNetworkCapabilities(nw)
            connected = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))

        } else {
            val nwInfo = networkInfo.activeNetworkInfo
            connected = nwInfo != null && nwInfo.isConnected
        }

        if (connected) {
            holder.pageType = index

            // A cached page with data restores lastPage and shows the strip; unlike the template
            // path, the container's visibility is not set here.
            if(index==1 && cartoonCache.containsKey(categoryId)) {
                val apiResponse = cartoonCache[categoryId]

                if(apiResponse?.data!=null && !apiResponse.data.isNullOrEmpty()) {
                    holder.lastPage = apiResponse.lastPage
                    holder.recyclerView.visibility = View.VISIBLE

                    appendCartoonItems(holder, apiResponse.data!!, index)

                } else {
                    holder.container.removeAllViews()
                    holder.container.visibility = View.GONE
                    holder.recyclerView.visibility = View.GONE
                }
                holder.loaderView.visibility = View.GONE
            } else {
                // Like the template loader, it writes the shared category id before requesting,
                // and it also hides the no-data label before the request goes out.
                CategoryFragment.category_id = categoryId
                holder.noDataView.visibility = View.GONE

                CartoonRepo.fetchCartoons(categoryId, index, posterOnly, false, null, null, object : ApiCallback<SuperResponse<PaginatedResponse<CartoonListData>>>() {
                    override fun onSuccess(responseModel: SuperResponse<PaginatedResponse<CartoonListData>>?) {
                        val baseResponse = responseModel as SuperResponse<PaginatedResponse<CartoonListData>>?

                        if(index==1 && baseResponse!=null && baseResponse.isStatus) {
                            val apiResponse = baseResponse.response as PaginatedResponse<CartoonListData>?
                            if(apiResponse!=null)
                                cartoonCache[categoryId] = apiResponse
                        }

                        if (baseResponse != null && baseResponse.response != null) {

                            holder.loaderView.visibility = View.GONE

                            // Only a status-true page with at least one cartoon is shown and
                            // appended, and the return ends the callback right there.
                            if (baseResponse.isStatus
                                && (baseResponse.response as PaginatedResponse<CartoonListData>).data != null
                                && (baseResponse.response!! as PaginatedResponse<CartoonListData>).data.isNotEmpty()
                                && (baseResponse.response!! as PaginatedResponse<CartoonListData>).data.size > 0
                            ) {
                                holder.container.visibility = View.VISIBLE
                                holder.lastPage =
                                    (baseResponse.response as PaginatedResponse<CartoonListData>?)?.lastPage!!
                                holder.recyclerView.visibility = View.VISIBLE
                                appendCartoonItems(
                                    holder,
                                    (baseResponse.response!! as PaginatedResponse<CartoonListData>).data,
                                    index
                                )
                                return
                            } else if (baseResponse.isStatus) {
                                if (index == 1) {
                                    holder.container.removeAllViews()
                                    holder.container.visibility = View.GONE
                                    holder.recyclerView.visibility = View.GONE
                                }
                            }
                        }
                    }

                    override fun validationError(validationErrorResponse: Map<*, *>) {
                        holder.loaderView.visibility = View.GONE
                    }

                    override fun showErrorMessage(errorMessage: String) {
                        holder.loaderView.visibility = View.GONE
                    }
                })
            }
        } else {
            holder.loaderView.visibility = View.GONE
            Toast.makeText(context, context.resources.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Unlike the template and cartoon paths, Lottie items are appended in arrival order for every
     * page, with no creator check and no shuffle. An empty list leaves the strip's visibility
     * unchanged, but notifyDataSetChanged still runs.
     */
    fun appendLottieItems(holder: SubcategoryHolder, lottieItems: List<LottieVideoModel>) {

        if (lottieItems.isNotEmpty())
            holder.recyclerView.visibility = View.VISIBLE

        holder.lottieItems.addAll(lottieItems)
        holder.lottieAdapter?.notifyDataSetChanged()
    }

    /**
     * Same page handling as appendTemplateItems, applied to cartoon lists and refreshing
     * cartoonAdapter.
     */
    fun appendCartoonItems(
        holder: SubcategoryHolder,
        list: List<CartoonListData>,
        index: Int
    ) {
        if (index == 1) {
            // Here "locked" means only that more than 12 items arrived. Unlike templates, no
            // category is exempt. Example: 15 cartoons for a non-creator give shuffled() of the first 12,
            // then the last 3 unchanged.
            val isLocked = list.size > 12

            var isCreator: Boolean

            if (isLocked) {
                val userData = getStringValue("UserData")
                if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    isCreator = brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else isCreator = false

                // The operands are in the opposite order to appendTemplateItems: creators get the
                // raw head, everyone else gets shuffled() of it.
                holder.items.addAll(if (isCreator) list.subList(0, 12) else list.subList(0, 12).shuffled())
                holder.items.addAll(list.subList(12, list.size))

            } else {
                val userData = getStringValue("UserData")
                if (userData.isNotEmpty()) {
                    val brandDetails = Gson().fromJson(userData, UploadBrandDetailsModel::class.java)
                    isCreator = brandDetails.isContentCreator == "YES"
                            || getStringValue("partner_content_creator") != ""
                            || brandDetails.isMasterAdmin == "YES"
                } else isCreator = false

                // A page of 12 or fewer goes through shuffled() in full for non-creators.
                holder.items.addAll(if (isCreator) list else list.shuffled())
            }

        } else {
            // Later pages are appended unchanged.
            holder.items.addAll(list)
        }

        // cartoonAdapter is null on template holders, so this refresh reaches only strips bound on
        // the cartoon path.
        holder.cartoonAdapter?.notifyDataSetChanged()
    }

    /**
     * Logs a search_click_lottie analytics event with the layout name as its search_lottie
     * parameter, then opens LottieCategoryVideoActivity with the whole category model under the
     * lottie_category extra, the key the receiving activity must read.
     */
    fun openLottieCategory(mContext: Context, model: LottieVideosLayoutCategories) {
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(mContext)
        val bundle = Bundle()
        bundle.putString("search_lottie", model.layout_name)
        mFirebaseAnalytics?.logEvent("search_click_lottie", bundle)

        val intent = Intent(mContext, LottieCategoryVideoActivity::class.java)
        intent.putExtra("lottie_category", model)
        mContext.startActivity(intent)
    }

    /**
     * Opens the list screen for one subcategory after logging category_view_all with its name. The
     * activity and the poster_only_subcategory flag follow the same rules the type 1 bind uses
     * (cartoonCategory exactly 1, isStatus "1"), and is_crm_user is always false from here. A null
     * context skips the analytics event.
     */
    fun openSubcategory(mContext: Context?, model: GetSubCategoryModel) {
        val mFirebaseAnalytics =
            if (mContext == null) null else FirebaseAnalytics.getInstance(mContext)

        val bundle = Bundle()
        bundle.putString("category_view_all_name", model.sub_category_name)
        mFirebaseAnalytics?.logEvent("category_view_all", bundle)

        val intent = if (model.cartoonCategory == null || model.cartoonCategory != 1) {
            Intent(mContext, SubcategoryListActivity::class.java)
        } else {
            Intent(mContext, CartoonSubcategoryListActivity::class.java)
        }
        intent.putExtra("poster_only_subcategory", model.isStatus == "1")
        intent.putExtra("category_name", model.sub_category_name)
        intent.putExtra("subcategory_id", model.subCategory_id)
        intent.putExtra("is_crm_user", false)

        mContext?.startActivity(intent)
    }

    /**
     * Lottie counterpart of the other loaders: page 1 comes from lottieCache when present and
     * reports onLoadComplete at once; otherwise a Firebase ID token is fetched and
     * LottieLoadListener receives the id, the page, the adapter and the holder. With no signed-in
     * user no request starts.
     */
    fun loadLottieCategory(
        holder: SubcategoryHolder, categoryId: String, index: Int
    ) {
        holder.loaderView.visibility = View.VISIBLE
        var connected: Boolean
        val networkInfo = holder.itemView.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val nw = networkInfo.activeNetwork
            val actNw = networkInfo.getNetworkCapabilities(nw)
            connected = actNw != null && (actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                    || actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET))
        } else {
            val nwInfo = networkInfo.activeNetworkInfo
            @Suppress("DEPRECATION") connected = nwInfo != null && nwInfo.isConnected
        }

        if (connected) {
            holder.pageType = index

            // As with the other caches, only page 1 is looked up, so later pages always go through
            // the token request.
            if(index==1 && lottieCache.containsKey(categoryId)) {
                val apiResponse = lottieCache[categoryId]

                if(apiResponse?.data!=null && !apiResponse.data.isNullOrEmpty()) {
                    holder.lastPage = apiResponse.lastPage
                    holder.recyclerView.visibility = View.VISIBLE

                    appendLottieItems(holder, apiResponse.data!!)
                } else {
                    holder.container.removeAllViews()
                    holder.container.visibility = View.GONE
                    holder.recyclerView.visibility = View.GONE
                }
                holder.loaderView.visibility = View.GONE
                callback.onLoadComplete()
            } else {
                CategoryFragment.category_id = categoryId
                holder.noDataView.visibility = View.GONE

                val user = FirebaseAuth.getInstance().currentUser
                user?.getIdToken(false)?.addOnCompleteListener(
                    LottieLoadListener(categoryId, index, this, holder)
                )
            }
        } else {
            holder.loaderView.visibility = View.GONE
            Toast.makeText(context, context.resources.getString(R.string.no_internet_error), Toast.LENGTH_SHORT).show()
        }
    }


    /**
     * Everything the feed reports outward: taps on templates, stickers, Lottie videos, cartoons,
     * ads and CTA tiles, plus load completion. Within this class only onLoadComplete and
     * onCtaClick are called directly.
     */
    interface HomeListener {
        fun onTemplateClick(
            model: SortTemplateModel,
            currentList: ArrayList<SortTemplateModel>,
            position: Int,
            categoryId: Int,
            galleryOpenType: Int,
            crm_template: Boolean,
            categoryModel: GetSubCategoryModel
        )
        fun onTemplateSelected(model: SortTemplateModel, s: String)
        fun onWhatsappCategoryClick(category: WhatsappCategoryList)
        fun onLottieClick(
            model: LottieVideoModel,
            position: Int,
            galleryOpenType: Int,
            categoryId: Int,
            category: LottieVideosLayoutCategories,
            currentList: ArrayList<LottieVideoModel>
        )
        fun onCartoonClick(
            model: CartoonListData,
            items: ArrayList<CartoonListData>,
            index: Int,
            galleryOpenType: Int,
            categoryId: Int,
            category: String,
            category_crm_id: Int,
            isCrm: Boolean
        )
        /**
         * Called from the cached category path (twice per bind there), the template network path
         * and the cached Lottie path, so a receiver can see it more than once per row.
         */
        fun onLoadComplete()
        fun onAdClick(model: Advertisement)
        fun onCtaClick(model: HomeCtaLottieModel)
    }
}

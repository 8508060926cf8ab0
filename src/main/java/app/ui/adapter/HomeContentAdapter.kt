/*
 * Backs a mixed home feed in a RecyclerView. Each item gets one of four layouts, chosen from its
 * runtime type and, for posters, from whether its width:height ratio string has equal sides.
 * Templates and cartoons bind into poster holders. A String entry binds a call-to-action row that
 * follows the Lottie categories LiveData for the given lifecycle owner. Advertisements bind into
 * an image carousel. Bookmark icons are read from DeepLinkHandler.items on every bind, so a rebind
 * shows changes made elsewhere.
 */
package app.ui.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.api.tasks.LottieVideosViewModel
import app.util.DeepLinkHandler
import app.util.getStringValue
import app.util2.AppUtils
import com.alvovan.adbanao.content_creator.cartoon.script.model.CartoonListData
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.Advertisement
import com.alvovan.adbanao.model.SortTemplateModel
import com.alvovan.adbanao.model.UploadBrandDetailsModel
import com.adbanao.R
import you.thiago.carouselview.CarouselView

/**
 * items is read by position in every override, so the item count, the view types and the bindings
 * all come from the same list. lottieViewModel and lifecycleOwner are used only by the
 * call-to-action row.
 */
class HomeContentAdapter(private var items: List<Any>, private val lottieViewModel: LottieVideosViewModel, private val lifecycleOwner: LifecycleOwner, @JvmField val callback: HomeItemListener,): androidx.recyclerview.widget.RecyclerView.Adapter<androidx.recyclerview.widget.RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return items.size
    }

    // 0: square poster, 1: non-square poster, 2: CTA list, 3: ad carousel
    override fun getItemViewType(position: Int): Int {
        // For templates and cartoons, the ratio string is split on ':' and its two sides are
        // compared as text. "1:1" gives 0 and "4:5" gives 1, and "1:1.0" also counts as
        // non-square. The ratio must be non-null for templates and must contain a ':' for both
        // types, or this lookup throws.
        if (items[position] is SortTemplateModel) {
            val aspectRatio = (items[position] as SortTemplateModel).aspectRatio
            val list = aspectRatio!!.split(":")
            if (list[0] != list[1]) {
                return 1
            }
        } else if (items[position] is CartoonListData) {
            val list = (items[position] as CartoonListData).aspectRatio.split(":")
            if (list[0] != list[1]) {
                return 1
            }
        } else if (items[position] is String) {
            return 2
        } else {
            // Advertisements and any other item type use the carousel layout
            return 3
        }
        // Only square templates and square cartoons reach this point, and they share the square
        // poster layout.
        return 0
    }

    /**
     * Each branch casts the holder to the class onCreateViewHolder built for that view type, then
     * reads the item at position again. An item's type must therefore match the view type it was
     * created with, which needs a notify call whenever items changes.
     */
    override fun onBindViewHolder(holder: androidx.recyclerview.widget.RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            0 -> {
                holder as PosterViewHolder
                if (items[position] is SortTemplateModel) {
                    val templateItem = items[position] as SortTemplateModel
                    // The master-admin check reads and parses the stored UserData JSON again on
                    // every bind. The info icon shows only when isMasterAdmin is exactly "YES",
                    // and an empty stored value hides it.
                    val userData = getStringValue("UserData")
                    val infoImageVisibility = if (userData.isNotEmpty() && (AppUtils.parseJsonValue(userData, UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel).isMasterAdmin == "YES") View.VISIBLE else View.GONE
                    holder.optionControl.setVisibility(View.GONE)
                    // isVideo is compared as the text "true", and any non-null audio value shows
                    // the audio badge.
                    holder.videoIndicator.setVisibility(if (templateItem.isVideo == "true") View.VISIBLE else View.GONE)
                    holder.audioView.setVisibility(if (templateItem.audio != null) View.VISIBLE else View.GONE)
                    holder.infoImage.setVisibility(infoImageVisibility)
                    // A sample image URL that starts with one storage prefix is loaded from
                    // another host instead. replace swaps every occurrence of that prefix in the
                    // URL, not only the leading one.
                    var imageUrl = templateItem.sampleImage
                    if (imageUrl != null && imageUrl.startsWith("https://storage.example/")) {
                        imageUrl = imageUrl.replace("https://storage.example/", "https://cdn.example/")
                    }
                    app.glide.ImageLoader.with(holder.posterImage.context).load(imageUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.posterImage)
                    // Visibility and icon are set on every bind because holders are recycled, and
                    // a cartoon bound earlier into this holder hides the bookmark.
                    holder.bookmarkImage.setVisibility(View.VISIBLE)
                    holder.bookmarkImage.setImageResource(
                        if (DeepLinkHandler.items.contains(templateItem.id))
                            R.drawable.ic_bookmark_fill
                        else
                            R.drawable.ic_bookmark_line
                    )
                    // New listeners replace those left by the previous item in this recycled
                    // holder, so a tap acts on the template now shown.
                    holder.bookmarkImage.setOnClickListener(BookmarkClickListener7(holder, templateItem, callback))
                    holder.infoImage.setOnClickListener(TemplateInfoClickListener(callback, templateItem))
                    holder.posterLayout.setOnClickListener(ImageModelSelectClickListener(this, templateItem))
                    return
                } else if (items[position] is CartoonListData) {
                    val templateItem2 = items[position] as CartoonListData
                    // Cartoons always show the video badge and hide the audio, info and bookmark
                    // views, whatever their own fields hold.
                    holder.optionControl.setVisibility(View.GONE)
                    holder.videoIndicator.setVisibility(View.VISIBLE)
                    holder.audioView.setVisibility(View.GONE)
                    holder.infoImage.setVisibility(View.GONE)
                    app.glide.ImageLoader.with(holder.posterImage.context).load(templateItem2.previewUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.posterImage)
                    holder.bookmarkImage.setVisibility(View.GONE)
                    holder.posterLayout.setOnClickListener(CartoonItemClickListener(this, templateItem2))
                    return
                }
                return
            }
            1 -> {
                holder as WidePosterViewHolder
                if (items[position] is SortTemplateModel) {
                    val templateItem3 = items[position] as SortTemplateModel
                    // The "H," prefix makes ConstraintLayout derive the image height from its
                    // width, so "4:5" gives a height 1.25 times the width. RecyclerView pools
                    // holders by view type, so a holder resized here is never reused for a square
                    // item.
                    val layoutParams = holder.posterImage.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams.dimensionRatio = "H," + templateItem3.aspectRatio
                    holder.posterImage.setLayoutParams(layoutParams)
                    val userData2 = getStringValue("UserData")
                    val infoImageVisibility2 = if (userData2.isNotEmpty() && (AppUtils.parseJsonValue(userData2, UploadBrandDetailsModel::class.java) as UploadBrandDetailsModel).isMasterAdmin == "YES") View.VISIBLE else View.GONE
                    holder.optionControl.setVisibility(View.GONE)
                    holder.videoIndicator.setVisibility(if (templateItem3.isVideo == "true") View.VISIBLE else View.GONE)
                    holder.audioView.setVisibility(if (templateItem3.audio != null) View.VISIBLE else View.GONE)
                    holder.infoImage.setVisibility(infoImageVisibility2)
                    // Same master-admin check, badge rules and image host rewrite as for square
                    // templates.
                    var imageUrl2 = templateItem3.sampleImage
                    if (imageUrl2 != null && imageUrl2.startsWith("https://storage.example/")) {
                        imageUrl2 = imageUrl2.replace("https://storage.example/", "https://cdn.example/")
                    }
                    app.glide.ImageLoader.with(holder.posterImage.context).load(imageUrl2)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.posterImage)
                    holder.bookmarkImage.setVisibility(View.VISIBLE)
                    holder.bookmarkImage.setImageResource(
                        if (DeepLinkHandler.items.contains(templateItem3.id))
                            R.drawable.ic_bookmark_fill
                        else
                            R.drawable.ic_bookmark_line
                    )
                    // The wide layout has its own bookmark, info and select listener classes, all
                    // given this template and either the callback or the adapter.
                    holder.bookmarkImage.setOnClickListener(WidePosterBookmarkClickListener(holder, templateItem3, callback))
                    holder.infoImage.setOnClickListener(TemplateInfoClick(callback, templateItem3))
                    holder.posterLayout.setOnClickListener(ImageModelClickListener(this, templateItem3))
                    return
                } else if (items[position] is CartoonListData) {
                    val templateItem4 = items[position] as CartoonListData
                    // Same height-from-width sizing as for wide templates, using the cartoon's own
                    // ratio string.
                    val layoutParams2 = holder.posterImage.getLayoutParams() as ConstraintLayout.LayoutParams
                    layoutParams2.dimensionRatio = "H," + templateItem4.aspectRatio
                    holder.posterImage.setLayoutParams(layoutParams2)
                    holder.optionControl.setVisibility(View.GONE)
                    holder.videoIndicator.setVisibility(View.VISIBLE)
                    holder.audioView.setVisibility(View.GONE)
                    holder.infoImage.setVisibility(View.GONE)
                    app.glide.ImageLoader.with(holder.posterImage.context).load(templateItem4.previewUrl)
                        .placeholder(R.drawable.placeholder)
                        .error(R.drawable.placeholder)
                        .into(holder.posterImage)
                    holder.bookmarkImage.setVisibility(View.GONE)
                    holder.posterLayout.setOnClickListener(CartoonSelectClick(this, templateItem4))
                    return
                }
                return
            }
            2 -> {
                holder as CtaViewHolder
                val layoutParams3 = holder.itemView.getLayoutParams()
                // In a staggered grid this row spans all columns; under any other layout manager
                // its params are left unchanged.
                if (layoutParams3 is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams3.isFullSpan = true
                }
                val context = holder.itemView.context
                holder.viewAllButton.setOnClickListener(CallbackDismissClick(callback))
                // The inner video list gets its horizontal layout on each bind, and its contents
                // are supplied later through the categories observer.
                AppUtils.setLinearLayout(RecyclerView.HORIZONTAL, false, holder.animatedVideoRecyclerView)
                // The observer is tied to lifecycleOwner and replaces this holder's previous one on each bind.
                holder.categoriesObserver?.let { lottieViewModel.categories.removeObserver(it) }
                val categoriesObserver = TemplateListObserver(holder, callback)
                holder.categoriesObserver = categoriesObserver
                // LiveData delivers the current categories value, if one is set, and then each
                // later change, but only while lifecycleOwner is at least started.
                lottieViewModel.categories.observe(lifecycleOwner, categoriesObserver)
                return
            }
            3 -> {
                holder as CarouselAdViewHolder
                val layoutParams4 = holder.itemView.getLayoutParams()
                if (layoutParams4 is StaggeredGridLayoutManager.LayoutParams) {
                    layoutParams4.isFullSpan = true
                }
                // Every item that reaches view type 3 is cast to Advertisement here. items must
                // therefore hold only SortTemplateModel, CartoonListData, String or Advertisement,
                // or binding throws a ClassCastException.
                val advertisement = items[position] as Advertisement
                val layoutParams5 = holder.adCardView.getLayoutParams() as ConstraintLayout.LayoutParams
                // Teaser ads get a shorter card for the same width. A card 352.5 px wide is 100 px
                // high for a Teaser and 150 px high for any other size.
                layoutParams5.dimensionRatio = if (advertisement.adsize == "Teaser") "H,3.525:1" else "H,3.525:1.5"
                holder.adCardView.setLayoutParams(layoutParams5)
                val advertisementListImages = advertisement.images
                // Images are comma-separated, so "a.jpg,b.jpg" gives two pages and an empty string
                // gives one empty entry. When images is null, the carousel has no pages.
                val imageList = advertisementListImages?.split(",").orEmpty()
                imageList.let {
                    // Page count and image listener come from the same list, so each page index
                    // maps to one URL. The list is copied into a MutableList for ImageListLoader.
                    holder.carouselView.setPageCount(it.size)
                    holder.carouselView.setImageListener(ImageListLoader(it.toMutableList()))
                }
                // The click handler captures this bind's advertisement, so a tap reports the ad
                // the holder was last bound to.
                holder.carouselView.setImageClickListener {
                    callback.onAdClick(advertisement)
                }
            }
        }
    }

    /**
     * Layouts follow getItemViewType. Types 0 and 1 inflate the same poster layout under different
     * holder classes, and the else branch builds the carousel holder for 3 and any other value.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> PosterViewHolder(
                AppUtils.inflateView(
                    parent,
                    R.layout.adapter_home_poster,
                    parent,
                    false,
                    "from(parent.context)\n   \u2026me_poster, parent, false)"
                )
            )
            1 -> WidePosterViewHolder(
                AppUtils.inflateView(
                    parent,
                    R.layout.adapter_home_poster,
                    parent,
                    false,
                    "from(parent.context)\n   \u2026me_poster, parent, false)"
                )
            )
            2 -> CtaViewHolder(
                AppUtils.inflateView(
                    parent,
                    R.layout.adapter_home_cta_list,
                    parent,
                    false,
                    "from(parent.context)\n   \u2026_cta_list, parent, false)"
                )
            )
            else -> CarouselAdViewHolder(
                AppUtils.inflateView(
                    parent,
                    R.layout.adapter_home_carousel_ads,
                    parent,
                    false,
                    "from(parent.context)\n   \u2026ousel_ads, parent, false)"
                )
            )
        }
    }

    /**
     * The card's aspect ratio is set on each bind from the ad size, and the carousel's pages come
     * from the ad's image list.
     */
    class CarouselAdViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val carouselView: CarouselView = itemView.findViewById(com.alvovan.adbanao.R.id.carouselView)
        val adCardView: CardView = itemView.findViewById(com.alvovan.adbanao.R.id.adCardView)
    }

    class CtaViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the observer registered by the last bind, so the next bind can detach it before
         * adding its own; it is null until the first bind.
         */
        var categoriesObserver: TemplateListObserver? = null
        private val ctaRecyclerView: RecyclerView = itemView.findViewById(com.alvovan.adbanao.R.id.homeCtaRecyclerView)
        val viewAllButton: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.viewAllButton)
        val animatedVideoRecyclerView: RecyclerView =
            itemView.findViewById(com.alvovan.adbanao.R.id.animatedVideoRecyclerView)
    }

    /**
     * Finds the same views as WidePosterViewHolder in the shared poster layout. Only the wide
     * binding changes the image's dimension ratio.
     */
    class PosterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_posterImage)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val infoImage: ImageView = itemView.findViewById(R.id.infoImageView)
        val optionControl: RelativeLayout = itemView.findViewById(R.id.optionControl)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val posterLayout: RelativeLayout = itemView.findViewById(R.id.rl_main_home_poster)
    }

    class WidePosterViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        val posterImage: ImageView = itemView.findViewById(R.id.iv_posterImage)
        val bookmarkImage: ImageView = itemView.findViewById(R.id.bookmarkImageView1)
        val optionControl: RelativeLayout = itemView.findViewById(R.id.optionControl)
        val videoIndicator: RelativeLayout = itemView.findViewById(R.id.videoIndicatorView)
        val audioView: RelativeLayout = itemView.findViewById(R.id.audioView)
        val posterLayout: RelativeLayout= itemView.findViewById(R.id.rl_main_home_poster)
        val infoImage: ImageView = itemView.findViewById(R.id.infoImageView)

    }

    /**
     * Callbacks to the screen that hosts the feed. onAdClick is invoked directly by this adapter,
     * and the listener objects it creates receive either this callback or the adapter itself.
     */
    interface HomeItemListener {
        fun onLottieCategoryClick(category: LottieVideosLayoutCategories?)
        fun onAdClick(advertisement: Advertisement)
        fun onCartoonClick(cartoon: CartoonListData)
        fun onTemplateOptionClick(template: SortTemplateModel)
        fun onTemplateBookmarkToggled(template: SortTemplateModel, isBookmarked: Boolean)
        fun onTemplateInfoClick(template: SortTemplateModel)
    }

}

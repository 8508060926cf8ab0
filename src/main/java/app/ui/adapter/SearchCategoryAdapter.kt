/*
 * Shows mixed search results from a list of Any, all in one row layout. onBindViewHolder picks a
 * branch by runtime type among SubIndustry, GetSubCategoryModel, GetCategoryModel,
 * WhatsappCategoryList and LottieVideosLayoutCategories. Each branch fills the same holder views:
 * the name, the icon or fallback search image, the trailing end image and an optional "found in"
 * line. A row click goes to the SearchCategoryListener method that matches the item's type.
 * selectedSubCategory and selectedCategory are compared during bind to show a tick, so rows must
 * be rebound after either changes.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.admin.model.WhatsappCategoryList
import com.alvovan.adbanao.lottie_video.model.LottieVideosLayoutCategories
import com.alvovan.adbanao.model.GetCategoryModel
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.alvovan.adbanao.model.SubIndustry
import com.adbanao.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

class SearchCategoryAdapter(private val list: List<Any>,
                            @JvmField val callback: SearchCategoryListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Compared with == against each sub-category row during bind. The equal row shows the tick
     * icon and the others show the arrow.
     */
    var selectedSubCategory: GetSubCategoryModel? = null
    /**
     * Plays the same role as selectedSubCategory, but for GetCategoryModel rows.
     */
    var selectedCategory: GetCategoryModel? = null

    /**
     * Built once and shared by every bind: a centre crop, then rounded corners with radius 16.
     * Only the industry, sub-category and category branches apply it; WhatsApp and video icons
     * load without it.
     */
    private val requestOptions = RequestOptions()
        .transforms(CenterCrop(), RoundedCorners(16))

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SearchCategoryHolder).apply {
            // Each item is tested against the five types in this order. An item of any other type
            // matches no branch, so the reused holder keeps whatever it showed before.
            if(list[position] is SubIndustry){
                val item = list[position] as SubIndustry
                endImage.setImageResource(R.drawable.ic_baseline_north_west)
                categoryName.text = item.industryName
                // With an image, the icon is shown and the search image becomes INVISIBLE, which
                // keeps its space. Without one, the icon is GONE and the search image is shown.
                // Every branch repeats this pattern because holders are reused across item types.
                if (item.image != null){
                    icon.visibility = View.VISIBLE
                    searchImage.visibility = View.INVISIBLE
                    Glide.with(itemView.context).load(item.image).apply(requestOptions).into(icon)
                }else{
                    icon.visibility = View.GONE
                    searchImage.visibility = View.VISIBLE
                }
                // Industry rows never show the "found in" line.
                foundInRow.visibility = View.GONE
                itemView.setOnClickListener {
                    callback.onIndustrySelected(item)
                }
            }else if(list[position] is GetSubCategoryModel){
                val item = list[position] as GetSubCategoryModel
                if(selectedSubCategory == item){
                    endImage.setImageResource(R.drawable.ic_done_black_tick)
                }else{
                    endImage.setImageResource(R.drawable.ic_baseline_north_west)
                }
                categoryName.text = item.sub_category_name
                if (item.iconCategory != null){
                    icon.visibility = View.VISIBLE
                    searchImage.visibility = View.INVISIBLE
                    Glide.with(itemView.context).load(item.iconCategory).apply(requestOptions).into(icon)
                }else{
                    icon.visibility = View.GONE
                    searchImage.visibility = View.VISIBLE
                }
                // The "found in" line appears only when isStatus is the string "1". The industry
                // name is still written below even when the line is hidden.
                if (item.isStatus == "1"){
                    foundInRow.visibility = View.VISIBLE
                }else{
                    foundInRow.visibility = View.GONE
                }
                foundInIndustry.text = item.subIndustryName
                itemView.setOnClickListener {
                    callback.onSubCategorySelected(item)
                }
            }else if(list[position] is GetCategoryModel){

                val item = list[position] as GetCategoryModel
                if(selectedCategory == item){
                    endImage.setImageResource(R.drawable.ic_done_black_tick)
                }else{
                    endImage.setImageResource(R.drawable.ic_baseline_north_west)
                }
                categoryName.text = item.event_name
                if (item.images != null){
                    icon.visibility = View.VISIBLE
                    searchImage.visibility = View.INVISIBLE
                    Glide.with(itemView.context).load(item.images).apply(requestOptions).into(icon)
                }else{
                    icon.visibility = View.GONE
                    searchImage.visibility = View.VISIBLE
                }
                foundInRow.visibility = View.GONE
                itemView.setOnClickListener {
                    callback.onCategorySelected(item)
                }
            }else if(list[position] is WhatsappCategoryList){
                val item = list[position] as WhatsappCategoryList
                endImage.setImageResource(R.drawable.whatspp_sticker)
                categoryName.text = item.categoryName
                if (item.categoryImage != null){
                    icon.visibility = View.VISIBLE
                    searchImage.visibility = View.INVISIBLE
                    Glide.with(itemView.context).load(item.categoryImage).into(icon)
                }else{
                    icon.visibility = View.GONE
                    searchImage.visibility = View.VISIBLE
                }
                // WhatsApp rows, like the video rows below, always show the "found in" line with a
                // fixed label rather than a model field.
                foundInRow.visibility = View.VISIBLE
                foundInIndustry.text = "WhatsApp Sticker"
                itemView.setOnClickListener {
                    callback.onWhatsappCategorySelected(item)
                }
            }else if (list[position] is LottieVideosLayoutCategories){
                val item = list[position] as LottieVideosLayoutCategories
                endImage.setImageResource(R.drawable.animated_videos)
                categoryName.text = item.layout_name
                if (item.icon != null){
                    icon.visibility = View.VISIBLE
                    searchImage.visibility = View.INVISIBLE
                    Glide.with(itemView.context).load(item.icon).into(icon)
                }else{
                    icon.visibility = View.GONE
                    searchImage.visibility = View.VISIBLE
                }
                foundInRow.visibility = View.VISIBLE
                foundInIndustry.text = "Video Ad Maker"
                itemView.setOnClickListener {
                    callback.onLottieVideoSelected(item)
                }
            }
        }
    }

    /**
     * There is a single view type, so viewType is ignored and every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchCategoryHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_search_category,
                parent,
                false
            )
        )
    }

    /**
     * There is one callback per item type. Each row click calls the method that matches its item's
     * type and passes the item itself.
     */
    interface SearchCategoryListener{
        fun onIndustrySelected(industry: SubIndustry)
        fun onSubCategorySelected(subCategory: GetSubCategoryModel)
        fun onCategorySelected(category: GetCategoryModel)
        fun onWhatsappCategorySelected(category: WhatsappCategoryList)
        fun onLottieVideoSelected(category: LottieVideosLayoutCategories)
    }

    /**
     * One holder type serves all five item types, so every branch sets the name, the visibility of
     * both images, the end image and the "found in" row.
     */
    class SearchCategoryHolder(itemView: View): RecyclerView.ViewHolder(itemView){
        val categoryName: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.categoryNameTextView)
        val icon: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.iconImageView)
        val searchImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.searchImageView)
        val endImage: ImageView = itemView.findViewById(com.alvovan.adbanao.R.id.endImageView)
        val foundInRow: LinearLayout = itemView.findViewById(com.alvovan.adbanao.R.id.foundInRow)
        val foundInIndustry: TextView = itemView.findViewById(com.alvovan.adbanao.R.id.foundInIndustryTextView)
    }
}

/*
 * Shows sub-categories as circular status rows, each with a name, a ring split into one portion
 * per template, and the first template's sample image. onBindViewHolder first clears the row. It
 * then fills the row only when the first template has a sampleImage. useDarkText picks between
 * black text and the layout's own colours. A tap goes to a PositionClick built from this adapter
 * and the position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.alvovan.adbanao.model.GetSubCategoryModel
import com.adbanao.R
import com.devlomi.circularstatusview.CircularStatusView

class HomeSubCategoryAdapter(private val list:List<GetSubCategoryModel>,
                             val callback:(position:Int)->Unit):
    RecyclerView.Adapter<ViewHolder>(){
    /**
     * This flag is read when a row is bound, so changing it only affects rows that are bound
     * afterwards.
     */
    var useDarkText=false
    class HomeSubCategoryViewHolder(itemView: View):RecyclerView.ViewHolder(itemView){
        val statusImage:ImageView=itemView.findViewById(R.id.statusFirstImage)
        val categoryName:TextView=itemView.findViewById(R.id.textCategoryName)
        val statusView:CircularStatusView=itemView.findViewById(R.id.circularStatusView)
        val forYouLabel:TextView=itemView.findViewById(R.id.forYou)
        /**
         * These are captured once, when the holder is created from the layout. The light theme can
         * then restore them after a dark bind has recoloured the same recycled views.
         */
        val defaultNameColors=categoryName.textColors
        val defaultLabelColors=forYouLabel.textColors
    }
    override fun getItemCount()=list.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int)= HomeSubCategoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.adapter_home_status_new,parent,false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as HomeSubCategoryViewHolder
        holder.apply {
            // A row is filled only when its first template has a sample image; otherwise name,
            // portions, label and image are left cleared.
            categoryName.text=""
            // The reset runs before the check below, so a recycled row that fails the check shows
            // no stale name, portions, label or image.
            statusView.portionsCount=0
            forYouLabel.visibility=View.GONE
            // Clearing cancels any image load still pending for this ImageView from its earlier
            // position.
            app.glide.ImageLoader.with(statusImage.context).clear(statusImage)
            list[position].templateList?.firstOrNull()?.sampleImage?.let {
                val dark=useDarkText
                categoryName.text=list[position].sub_category_name
                // One ring portion is drawn per template. For example, a sub-category with 3
                // templates draws a ring of 3 portions.
                statusView.portionsCount=list[position].templateList?.size?:0

                // Only the first row shows the for-you label.
                forYouLabel.visibility=if(position==0) View.VISIBLE else View.GONE
                if(dark) {
                    val darkText=ContextCompat.getColor(statusImage.context, R.color.actual_black)
                    forYouLabel.setTextColor(darkText)
                    categoryName.setTextColor(darkText)
                } else {
                    forYouLabel.setTextColor(defaultLabelColors)
                    categoryName.setTextColor(defaultNameColors)
                }

                app.glide.ImageLoader.with(statusImage.context).load(it).placeholder(R.drawable.progress_amimation).centerCrop().into(
                    statusImage
                )
            }

        }
        // The click is set outside the let, so rows left blank still respond to taps.
        holder.itemView.setOnClickListener(PositionClick(this, position))
    }
}

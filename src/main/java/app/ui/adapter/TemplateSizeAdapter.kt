/*
 * Shows one thumbnail per template size and reports taps through a listener built from this
 * adapter and the row position.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.TemplateSize
import com.adbanao.R
import app.glide.ImageLoader

class TemplateSizeAdapter(
    @JvmField val brandMakerDetailsList: List<TemplateSize>,
    @JvmField val onTemplateClick: (TemplateSize) -> Unit
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount(): Int = brandMakerDetailsList.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.adapter_brand_maker_details, parent, false)
        return TemplateViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TemplateViewHolder

        // asBitmap decodes the logo as a single still bitmap, so an animated source shows only one
        // frame. The same placeholder covers both loading and failure.
        ImageLoader.with(holder.thumbnailImage.context).asBitmap().load(brandMakerDetailsList[position].getLogo()).placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(holder.thumbnailImage)

        // The click is set on the row's mainRootView child rather than on itemView, and the
        // position is captured at bind time.
        holder.rootView.setOnClickListener(ItemCallbackListener(this, position))
    }

    class TemplateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnailImage: ImageView = itemView.findViewById(R.id.iv_brandMakerDetails)
        val rootView: View = itemView.findViewById(R.id.mainRootView)
    }
}

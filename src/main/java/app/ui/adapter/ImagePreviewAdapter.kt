/*
 * Shows template sample images in a row, with an indicator view visible only on the item at
 * selectedPosition. Each row's click listener is a TabChangeClick built with this adapter and the
 * row position. templates is a public var, so the list can be replaced; getItemCount and
 * onBindViewHolder read it each time they run.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.SortTemplateModel
import com.adbanao.R
import app.glide.ImageLoader

/**
 * selectedPosition marks the row with the indicator; after changing it the list must be rebound.
 */
class ImagePreviewAdapter(faqList: List<SortTemplateModel>, @JvmField var selectedPosition:Int,
                          @JvmField val templateSelectCallBack: ((position:Int,SortTemplateModel)->Unit))
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    @JvmField var templates = faqList


    override fun getItemCount(): Int {
        return this.templates.size
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup,
                                    viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(viewGroup.context)
        return ImagePreviewHolder(from.inflate(R.layout.adapter_image_preview_slider, viewGroup, false))
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        (viewHolder as ImagePreviewHolder).apply {

            // For example, with selectedPosition 2, row 2 shows the indicator and every other
            // bound row sets it to GONE. The else branch is needed because a reused holder may
            // still carry a visible indicator.
            if (selectedPosition == position) selectedIndicator.visibility = View.VISIBLE
            else selectedIndicator.visibility = View.GONE

            ImageLoader.with(previewImage.context)
                .loadString(templates[position].sampleImage)
                .into(previewImage)

            itemView.setOnClickListener(TabChangeClick(this@ImagePreviewAdapter, position))
        }
    }

    /**
     * Declared inner, so each holder keeps a reference to its adapter.
     */
    inner class ImagePreviewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

         var previewImage: ImageView = itemView.findViewById(R.id.imgImagePreview)
         var selectedIndicator: View = itemView.findViewById(R.id.selectedImageView)

    }

}

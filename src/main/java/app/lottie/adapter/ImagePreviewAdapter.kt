/*
 * Binds a list of LottieVideoModel items into a RecyclerView of sample-image previews, one of
 * which can be highlighted with an overlay, and reports taps back to the caller.
 * onCreateViewHolder inflates each row and looks up its two views once in ImagePreviewViewHolder.
 * onBindViewHolder then sets the overlay from selectedIndex, loads sampleImage with Glide and
 * wires the click to templateSelectCallBack.
 */
package app.lottie.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.adbanao.R
import com.bumptech.glide.Glide

/**
 * selectedIndex marks the highlighted item; after changing it the list must be rebound.
 */
class ImagePreviewAdapter(
    @JvmField val tempList: List<LottieVideoModel>,
    @JvmField var selectedIndex: Int,
    @JvmField val templateSelectCallBack: (Int, LottieVideoModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return tempList.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // The cast holds because onCreateViewHolder only returns ImagePreviewViewHolder; any other
        // holder type would throw ClassCastException here.
        val viewHolder = holder as ImagePreviewViewHolder

        // Both branches set visibility because recycled holders keep the previous row's state;
        // with selectedIndex 2 only position 2 shows the overlay, and a value such as -1 shows
        // none.
        if (selectedIndex == position) {
            viewHolder.selectedOverlay.visibility = View.VISIBLE
        } else {
            viewHolder.selectedOverlay.visibility = View.GONE
        }

        Glide.with(viewHolder.imagePreview.context)
            .load(tempList[position].sampleImage)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(viewHolder.imagePreview)

        viewHolder.itemView.setOnClickListener {
            // The lambda captures the position at bind time, so it keeps reporting that index
            // until the row is bound again.
            templateSelectCallBack(position, tempList[position])
        }
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.adapter_image_preview_slider, viewGroup, false)
        return ImagePreviewViewHolder(view)
    }

    inner class ImagePreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imagePreview: ImageView = itemView.findViewById(R.id.imgImagePreview)
        var selectedOverlay: View = itemView.findViewById(R.id.selectedImageView)
    }

}

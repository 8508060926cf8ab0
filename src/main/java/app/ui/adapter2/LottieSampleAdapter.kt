/*
 * Shows the sample image of each Lottie video model and hands a tapped model to the callback. A
 * tap first stores the row's index in selectedPosition and then calls the callback, so a listener
 * can read the index of the row just tapped. No refresh is requested on a tap.
 */
package app.ui.adapter2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.adbanao.R
import com.bumptech.glide.Glide

class LottieSampleAdapter(@JvmField val list: List<LottieVideoModel>, @JvmField val callback: (LottieVideoModel) -> Unit) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row has been tapped yet.
     */
    @JvmField var selectedPosition = -1

    override fun getItemCount() = list.size

    class LottieSampleViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {

        val imageView: ImageView = itemView.findViewById(R.id.imageLottie)
        val create : TextView = itemView.findViewById(R.id.txtCreate)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val lottieViewHolder = LayoutInflater.from(parent.context).inflate(R.layout.lottie_video_samples, parent, false)
        return LottieSampleViewHolder(lottieViewHolder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val lottieGetTemplateHolder = holder as LottieSampleViewHolder

        // Views are recycled, so the image is made visible again on every bind.
        lottieGetTemplateHolder.imageView.visibility = View.VISIBLE

        // No placeholder or error drawable is set here, unlike the other adapters that load
        // through ImageLoader.
        Glide.with(lottieGetTemplateHolder.imageView.context).load(list[position].sampleImage).into(lottieGetTemplateHolder.imageView)

        holder.itemView.setOnClickListener {
            selectedPosition = position
            callback(list[position])
        }
    }
}

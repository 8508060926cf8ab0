/*
 * Sizes each video preview to a fixed height, with a width taken from the item's width-to-height
 * ratio. It loads the sample image and pads the item whose id matches selectedId. The Lottie view
 * is hidden when isPremium is 1 and shown for any other value. In festival mode, card margins and
 * play button size come from dimension resources. Taps pass the item and its position to callback.
 */
package app.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import app.glide.ImageLoader

class LottieVideoAdapter(
        val festival: Boolean,
        val list: List<LottieVideoModel>,
        var itemHeight: Int,
        @JvmField var selectedId: Int,
        @JvmField val callback: (LottieVideoModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Recursive Euclid: gcd(1080, 1920) → gcd(1920, 1080) → gcd(1080, 840) → gcd(840, 240) →
     * gcd(240, 120) → gcd(120, 0) = 120. gcd(0, 0) returns 0.
     */
    fun gcd(a: Int, b: Int): Int {
        return when {
            b != 0 -> gcd(b, a % b)
            else -> a
        }
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        viewHolder as VideoViewHolder
        // The !! makes binding throw if an item has no width or height.
        val width = list[position].width!!.toInt()
        val height = list[position].height!!.toInt()
        // Integer arithmetic throughout: 1080x1920 gives a 9:16 ratio, and itemHeight 400 gives
        // 400 * 9 / 16 = 225. Multiplying before dividing keeps the width from truncating to zero.
        // A 0x0 size gives gcd 0; 1 keeps the divisions below from throwing.
        val gcd = gcd(width, height).coerceAtLeast(1)
        val ratioWidth = width / gcd
        val ratioHeight = height / gcd
        val viewHeight = itemHeight
        // ratioHeight is 0 only when height is 0. For example, 1080x0 gives gcd 1080 and a ratio
        // of 1:0, so the item gets zero width instead of a division error.
        val viewWidth = if (ratioHeight == 0) 0 else itemHeight * ratioWidth / ratioHeight

        viewHolder.videoImage.layoutParams.height = viewHeight
        viewHolder.videoImage.layoutParams.width = viewWidth

        viewHolder.videoCard.layoutParams.height = viewHeight
        viewHolder.videoCard.layoutParams.width = viewWidth

        // A null or any value other than 1 counts as not premium and shows the animation.
        viewHolder.animationView.visibility = if (list[position].isPremium == 1) View.GONE else View.VISIBLE

        // Selection is matched by id, not position. The padding values are raw pixels. The else
        // branch clears padding so a recycled view does not stay marked.
        if (selectedId == list[position].id)
            viewHolder.videoImage.setPadding(4, 4, 4, 4)
        else
            viewHolder.videoImage.setPadding(0, 0, 0, 0)


        // SIZE_ORIGINAL makes Glide decode the image at its source size instead of the view's
        // size.
        ImageLoader.with(viewHolder.videoImage.context)
                .load(list[position].sampleImage)
                .override(SIZE_ORIGINAL, SIZE_ORIGINAL)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewHolder.videoImage)

        viewHolder.itemView.setOnClickListener {
            callback(list[position], position)
        }

        // These values are applied only when festival is true and are never reset. Because
        // festival is fixed for the adapter's lifetime, every row of one adapter is treated the
        // same way.
        if (festival){
            val marginStart = viewHolder.videoCard.context.resources.getDimensionPixelSize(R.dimen.festival_margin_start)
            val marginEnd = viewHolder.videoCard.resources.getDimensionPixelSize(R.dimen.festival_margin_end)
            val params = viewHolder.videoCardLayout.layoutParams as ViewGroup.MarginLayoutParams
            params.marginStart = marginStart
            params.marginEnd = marginEnd
            viewHolder.videoCardLayout.layoutParams = params
            val params2 = viewHolder.playButton.layoutParams
            // getDimension returns a float in pixels, and toInt truncates it. The margins above
            // use getDimensionPixelSize, which rounds instead.
            params2.height = viewHolder.videoCard.context.resources.getDimension(R.dimen.festival_play_button).toInt()
            params2.width = viewHolder.videoCard.context.resources.getDimension(R.dimen.festival_play_button).toInt()
            viewHolder.playButton.layoutParams = params2
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return VideoViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.home_horizontal_video_layout, parent, false))
    }

    override fun getItemCount(): Int {
        return list.size
    }

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val videoCardLayout: CardView = itemView.findViewById(R.id.cvvideoLayout)
        val videoImage: ImageView = itemView.findViewById(R.id.imgVideoLayout)
        val videoCard: CardView = itemView.findViewById(R.id.cvvideoLayout)
        val playButton: ImageView = itemView.findViewById(R.id.playVideo)
        val animationView: LottieAnimationView = itemView.findViewById(R.id.animationView1)
    }
}

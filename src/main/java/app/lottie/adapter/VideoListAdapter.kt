/*
 * Lays out a horizontal list of video templates whose thumbnails keep each template's aspect ratio
 * at a fixed height of itemSize pixels. For each row, onBindViewHolder reduces width:height by
 * their greatest common divisor and makes the thumbnail, card and border itemSize tall and
 * proportionally wide. It marks the row whose id equals selectedId with padding and a visible
 * border, and hides the Lottie animation view for items with isPremium 1. A tap passes the model
 * and its position to callback.
 */
package app.lottie.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.adbanao.R
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import androidx.fragment.app.FragmentActivity

class VideoListAdapter(
    activity: FragmentActivity,
    @JvmField val list: List<LottieVideoModel>,
    private var itemSize: Int,
    @JvmField var selectedId: Int,
    @JvmField val callback: (LottieVideoModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val thumbnail: ImageView = itemView.findViewById(R.id.imgVideoLayout)
        val cardView: CardView = itemView.findViewById(R.id.cvvideoLayout)
        val playView: ImageView = itemView.findViewById(R.id.playVideo)
        val borderView: View = itemView.findViewById(R.id.borderView)
        val animationView: LottieAnimationView = itemView.findViewById(R.id.animationView1)
    }


    /**
     * Euclid's algorithm. gcd(x, 0) is x, and gcd(0, 0) is 0, which onBindViewHolder raises to 1.
     */
    fun gcd(
        a: Int,
        b: Int
    ): Int = if (b != 0) gcd(b, a % b) else a

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val h = holder as VideoViewHolder

        // width and height must be non-null, since !! throws NullPointerException otherwise, and
        // toInt drops any fraction.
        val width = list[position].width!!.toInt()
        val height = list[position].height!!.toInt()

        val divisor = gcd(width, height).coerceAtLeast(1)
        val sourceWidth = list[position].width!!.toInt()
        val sourceHeight = list[position].height!!.toInt()

        // Example: 1920x1080 has gcd 120, giving ratioWidth 16 and ratioHeight 9, so itemSize 180
        // yields sizeW 180*16/9 = 320.
        val ratioHeight = sourceHeight / divisor
        val ratioWidth = sourceWidth / divisor

        // Multiplying before dividing keeps the width from truncating: with itemSize 320,
        // 320*9/16 = 180, and with itemSize 100, 100*9/16 = 56.
        val sizeW = if (ratioHeight == 0) 0 else itemSize * ratioWidth / ratioHeight

        // All three views get the same size so the card and border line up exactly with the
        // thumbnail.
        h.thumbnail.layoutParams.height = itemSize
        h.thumbnail.layoutParams.width = sizeW

        h.cardView.layoutParams.height = itemSize
        h.cardView.layoutParams.width = sizeW

        h.borderView.layoutParams.height = itemSize
        h.borderView.layoutParams.width = sizeW

        h.animationView.visibility = if (list[position].isPremium == 1) View.GONE else View.VISIBLE

        // The selected row insets the thumbnail by 4 pixels on each side, so the now-visible
        // border shows around it.
        if (selectedId == list[position].id) {
            h.thumbnail.setPadding(4, 4, 4, 4)
            h.borderView.visibility = View.VISIBLE
        } else {
            h.thumbnail.setPadding(0, 0, 0, 0)
            h.borderView.visibility = View.GONE
        }

        // Int.MIN_VALUE for both sizes is Glide's Target.SIZE_ORIGINAL, so the image loads at its
        // source size and not the view's size.
        Glide.with(h.thumbnail.context)
            .load(list[position].sampleImage)
            .override(Int.MIN_VALUE, Int.MIN_VALUE)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(h.thumbnail)

        h.itemView.setOnClickListener {
            // list[position] is read when the tap happens, using the position captured at bind
            // time.
            callback(list[position], position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.horizontal_video_layout, parent, false)
        return VideoViewHolder(view)
    }
}

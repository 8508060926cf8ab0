/*
 * Shows video templates as thumbnails and plays their Lottie animations one row at a time.
 * selectedPosition marks the row that plays: binding that row starts loading its animation, and
 * the callback passed with it moves selectedPosition on and redraws. Playback therefore walks down
 * the list and wraps to the first item after the last. View type 1 uses a square layout; any other
 * type uses a layout whose thumbnail height follows the video's aspect ratio. Every row that is
 * not playing shows its sample image with a play icon, and a tap reports the video and its
 * position.
 */
package app.ui.adapter

import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieCompositionFactory
import com.alvovan.adbanao.lottie_video.model.LottieVideoModel
import com.airbnb.lottie.LottieAnimationView
import com.adbanao.R
import com.bumptech.glide.request.target.Target
import app.glide.ImageLoader

class VideoLayoutAdapter(
    private val activity: FragmentActivity,
    @JvmField val videos: List<LottieVideoModel>,
    var columnWidth: Float,
    @JvmField val onVideoSelect: (LottieVideoModel, Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the index of the row that plays. It can equal itemCount for a moment after the last
     * item finishes, and the next bind turns it back into 0.
     */
    @JvmField var selectedPosition: Int = 0

    /* ---------------- VIEW HOLDERS ---------------- */

    class VideoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val thumbnail: ImageView = itemView.findViewById(R.id.imgVideoLayout)
        val playIcon: ImageView = itemView.findViewById(R.id.playVideo)
        val animationView: LottieAnimationView = itemView.findViewById(R.id.animationView1)
    }

    class SquareViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @JvmField val thumbnail: ImageView = itemView.findViewById(R.id.imgVideoLayout)
        val playIcon: ImageView = itemView.findViewById(R.id.playVideo)
        val animationView: LottieAnimationView = itemView.findViewById(R.id.animationView1)
    }

    /* ---------------- HELPERS ---------------- */

    fun gcd(a: Int, b: Int): Int =
        if (b == 0) a else gcd(b, a % b)

    /**
     * Starts an async load of the composition from lottieUrl, cached under a key made from the
     * video id, so later loads of the same id can reuse it. The result goes to a
     * LottieAnimationLoader together with the holder, the preview flag and onPlayingDone.
     */
    fun loadLottie(
        activity: Activity,
        context: Context,
        model: LottieVideoModel,
        holder: RecyclerView.ViewHolder,
        isPreview: Boolean,
        onPlayingDone: () -> Unit
    ) {
        LottieCompositionFactory.fromUrl(context, model.lottieUrl, "video_maker_${model.id}")
            .addListener(
                LottieAnimationLoader(
                    context,
                    activity,
                    model,
                    isPreview,
                    holder,
                    onPlayingDone
                )
            )
    }

    /* ---------------- ADAPTER OVERRIDES ---------------- */

    override fun getItemCount(): Int = videos.size

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {

        // Wrap-around example: with 3 items, when row 2 finishes selectedPosition becomes 3 and
        // notifyDataSetChanged rebinds. The first bind then resets it here to 0, so row 0 plays
        // next.
        if (selectedPosition == itemCount) {
            selectedPosition = 0
        }

        Log.e("VideoLayoutAdater", "selectedLayoutTemplate $selectedPosition")

        when (holder.itemViewType) {

            /* ================= SQUARE VIEW ================= */

            1 -> with(holder as SquareViewHolder) {

                // Hidden only when isPremium is exactly 1; any other value shows the animation
                // view.
                animationView.isVisible = videos[position].isPremium != 1

                if (selectedPosition == position) {

                    playIcon.isVisible = false

                    Log.e("VideoLayoutAdater", "OnPlaying position $selectedPosition")

                    // Square rows play with isPreview true and do not load a thumbnail for the
                    // playing row.
                    loadLottie(
                        activity,
                        itemView.context,
                        videos[selectedPosition],
                        this,
                        true
                    ) {
                        // When this row was bound, selectedPosition equalled position, so this
                        // normally steps to the next row. The second branch runs only if
                        // selectedPosition has since moved past this row and reached itemCount.
                        if (selectedPosition <= position) {
                            selectedPosition += 1
                            notifyDataSetChanged()
                        } else if (selectedPosition == itemCount) {
                            selectedPosition = 0
                            notifyDataSetChanged()
                        }
                    }

                } else {
                    thumbnail.loadUrl(videos[position].sampleImage)
                    playIcon.isVisible = true
                }

                itemView.setOnClickListener {
                    onVideoSelect(videos[position], position)
                }
            }

            /* ================= VIDEO VIEW ================= */

            0 -> with(holder as VideoViewHolder) {

                // Half the column width, scaled by the video's reduced height/width ratio
                val halfWidth = columnWidth / 2
                // Example: width 1080 and height 1920 give 1080 % 1920 = 1080, and gcd(1920, 1080)
                // = 120, a 9:16 ratio. With columnWidth 400 the height is 200 / 9 * 16, about 355
                // px, because halfWidth is a Float and only the final toInt truncates.
                var divisor = videos[position].width!!.toInt()
                val videoHeight = videos[position].height!!.toInt()
                // With height 0 and a non-zero width, the divisor stays the width and the computed
                // height comes out as 0.
                if (videoHeight != 0) {
                    divisor = gcd(videoHeight, divisor % videoHeight)
                }
                // Keeps the divisions below from dividing by zero when both width and height are
                // 0.
                if (divisor == 0) divisor = 1
                val modelHeight =
                    halfWidth / (videos[position].width!!.toInt() / divisor) *
                        (videos[position].height!!.toInt() / divisor)

                thumbnail.layoutParams.height = modelHeight.toInt()

                animationView.isVisible = videos[position].isPremium != 1

                if (selectedPosition == position) {

                    playIcon.isVisible = false

                    // Unlike the square layout, the playing row also shows its sample image while
                    // the animation loads, and it plays with isPreview false.
                    thumbnail.loadUrl(videos[position].sampleImage)

                    loadLottie(
                        activity,
                        itemView.context,
                        videos[selectedPosition],
                        this,
                        false
                    ) {
                        if (selectedPosition <= position) {
                            selectedPosition += 1
                            notifyDataSetChanged()
                        } else if (selectedPosition == itemCount) {
                            selectedPosition = 0
                            notifyDataSetChanged()
                        }
                    }

                } else {
                    thumbnail.loadUrl(videos[position].sampleImage)
                    playIcon.isVisible = true
                }

                itemView.setOnClickListener {
                    onVideoSelect(videos[position], position)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 1 inflates the square layout; every other value, 0 included, inflates the
        // layout sized by aspect ratio.
        return if (viewType == 1) {
            SquareViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_video_layout_square, parent, false)
            )
        } else {
            VideoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.adapter_video_layout, parent, false)
            )
        }
    }
}

/* ---------------- EXTENSIONS ---------------- */

private fun ImageView.loadUrl(url: String) {
    // Loads the image at its full source size and shows the placeholder both while loading and on
    // error. This extension is private to this file, so it does not clash with the loadUrl in
    // BrandChipAdapter.kt.
    ImageLoader.with(context)
        .load(url)
        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
        .placeholder(R.drawable.placeholder)
        .error(R.drawable.placeholder)
        .into(this)
}

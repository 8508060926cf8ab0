/*
 * Shows picked media as a list of upload cells, plus cells of another kind for adding more. Each
 * UploadImageViewModel item becomes an upload cell with a thumbnail, a delete button and overlays
 * for upload status and progress, and every other element becomes a button cell.
 * useVideoThumbnails switches the thumbnail source between video frames and plain image loading.
 * User actions go to iUploadImage or to a listener object built from this adapter, and because the
 * view type comes from the element's class, onCreateViewHolder and onBindViewHolder agree on which
 * holder each position uses.
 */
package app.ui.adapter

import android.content.Context
import android.graphics.Bitmap
import android.media.ThumbnailUtils
import android.os.Build
import android.os.CancellationSignal
import android.util.Size
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import com.alvovan.adbanao.model.UploadImageViewModel
import com.adbanao.R
import java.io.File
import app.glide.ImageLoader

class UploadImageAdapter(
    var dataItems: List<Any>,
    private var useVideoThumbnails: Boolean,
    @JvmField val iUploadImage: ImageUploadListener,
    private val context: Context
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These two values only need to differ from each other, because they key the holder choice in
     * onCreateViewHolder.
     */
    private val videoViewType = 0x7
    private val moreViewType = 0x8

    interface ImageUploadListener {
        fun onSelectionChanged(position: Int, isSelected: Boolean)
        fun onRemoveImage(position: Int)
    }

    override fun getItemViewType(position: Int): Int {
        return if (dataItems[position] is UploadImageViewModel) {
            videoViewType
        } else {
            moreViewType
        }
    }

    override fun getItemCount(): Int {
        return dataItems.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (dataItems[position] is UploadImageViewModel) {
            val currentItem = dataItems[position] as UploadImageViewModel
            val videoHolder = holder as UploadImageViewHolder

            if (useVideoThumbnails) {
                if (currentItem.imageUrl != null) {

                    videoHolder.videoPlayView.visibility = View.VISIBLE

                    // Glide's frame option takes microseconds, so the frame depends on the row
                    // position. For example, layoutPosition 3 asks for the frame at 3000 µs, about
                    // 3 ms into the video.
                    val requestOptions: com.bumptech.glide.request.RequestOptions =
                        com.bumptech.glide.request.RequestOptions().frame((videoHolder.layoutPosition * 1000).toLong())

                    context.let {
                        it.let { it1 ->
                            ImageLoader.with(it1)
                                .loadString(currentItem.imageUrl as String)
                                .placeholder(R.drawable.progress_amimation)
                                .error(R.mipmap.ic_launcher)
                                .applyOptions(requestOptions)
                                .into(videoHolder.imageView)
                        }
                    }
                } else {

                    // This branch is reached only when imageUrl is null, so the path used is
                    // always uri, and the thumbnail is decoded synchronously on the binding
                    // thread.
                    val thumbnail: Bitmap?

                    val imageUrl =
                        if (currentItem.imageUrl != null) currentItem.imageUrl else currentItem.uri

                    // From Android Q the file-based API is used with a 96x96 target size. That
                    // call throws IOException if no frame can be read, while the older path-based
                    // call returns null instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(
                            File(imageUrl.toString()),
                            Size(96, 96),
                            CancellationSignal()
                        )
                    } else {
                        thumbnail = ThumbnailUtils.createVideoThumbnail(imageUrl.toString(), 1)
                    }

                    ImageLoader.with(context)
                        .loadBitmap(thumbnail)
                        .placeholder(R.drawable.progress_amimation)
                        .error(R.mipmap.ic_launcher)
                        .into(videoHolder.imageView)
                }
            } else {
                // Without video thumbnails the loader gets imageUrl when it is set and falls back
                // to uri otherwise, and the play badge is hidden.
                context.let {
                    ImageLoader.with(it)
                        .load(if (currentItem.imageUrl != null) currentItem.imageUrl else currentItem.uri)
                        .placeholder(R.drawable.progress_amimation)
                        .error(R.mipmap.ic_launcher)
                        .into(videoHolder.imageView)
                }
                videoHolder.videoPlayView.visibility = View.GONE
            }

            // SET DELETE ICON
            if (currentItem.showDeleteIcon) {
                // The position is captured when the row is bound, so if items move without a
                // rebind, the callback receives the index from the last bind.
                videoHolder.removeImageView.visibility = View.VISIBLE
                // The implementers remove an item in onSelectionChanged; true names the video list.
                videoHolder.removeImageView.setOnClickListener { iUploadImage.onSelectionChanged(position, useVideoThumbnails) }
            } else {
                // INVISIBLE rather than GONE keeps the view's space, so the cell size does not
                // change as these states toggle.
                videoHolder.removeImageView.visibility = View.INVISIBLE
            }

            // SET UPLOAD SUCCESS/FAILURE
            if (currentItem.uploadFail || currentItem.isImageUploadSuccess) {
                videoHolder.doneFrame.visibility = View.VISIBLE
                if (currentItem.uploadFail) {
                    videoHolder.statusImageView.setImageResource(R.drawable.ic_error)
                }
                if (currentItem.isImageUploadSuccess) {
                    videoHolder.statusImageView.setImageResource(R.drawable.ic_done)
                }
            } else {
                videoHolder.doneFrame.visibility = View.INVISIBLE
            }

            // SET LOADING ICON
            if (currentItem.isImageLoading) {
                videoHolder.progressBar.visibility = View.VISIBLE
            } else {
                videoHolder.progressBar.visibility = View.INVISIBLE
            }
        } else {
            val moreViewHolder = holder as MoreImageViewHolder
            // Cells that are not UploadImageViewModel get only a click listener holding the
            // adapter and the bind-time position.
            moreViewHolder.moreImageView.setOnClickListener(PositionOpenListener(this, position))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than videoViewType gets the more-button layout.
        if (viewType == videoViewType) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_upload_image, parent, false
            )
            return UploadImageViewHolder(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.adapter_more_image_upload, parent, false
            )
            return MoreImageViewHolder(view)
        }
    }

    /**
     * A layout missing any of these ids makes the non-null casts fail when the holder is created.
     */
    class UploadImageViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        val imageView: ImageView = itemLayoutView.findViewById(R.id.image) as ImageView
        val removeImageView: ImageView = itemLayoutView.findViewById(R.id.removeImage) as ImageView
        var progressBar: ProgressBar = itemLayoutView.findViewById(R.id.progressBar) as ProgressBar
        var doneFrame: View = itemLayoutView.findViewById(R.id.doneFrame)
        var statusImageView: ImageView =
            itemLayoutView.findViewById(R.id.successFailureImage) as ImageView
        var videoPlayView: ImageView = itemLayoutView.findViewById(R.id.videoPlay) as ImageView
    }

    class MoreImageViewHolder(itemLayoutView: View) : RecyclerView.ViewHolder(itemLayoutView) {
        var moreImageView: View = itemLayoutView.findViewById(R.id.moreImageUpload)
    }
}

/*
 * Shows a RecyclerView of LottieImageAsset images, each with a change icon and a delete button.
 * The delete button appears only on the asset whose id equals selectedLogoName. Each image comes
 * from the asset's bitmap if one is set, or else from decoding fileName as Base64. Taps report the
 * row position to callback for the change icon and to onLogoDeleteCall for delete; the adapter
 * never changes list itself.
 */
package app.lottie.adapter

import android.graphics.BitmapFactory
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.adbanao.R
import kotlinx.android.synthetic.main.lottie_video_images.view.*
import com.airbnb.lottie.LottieImageAsset

class LogoAdapter(
    private val list: List<LottieImageAsset>,
    @JvmField var selectedLogoName: String?,
    @JvmField val callback: (Int) -> Unit,
    @JvmField val onLogoDeleteCall: (Int) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    /**
     * The views come from Kotlin synthetic properties of the lottie_video_images layout that
     * onCreateViewHolder inflates.
     */
    class LogoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val replaceImage: ImageView = itemView.imageReplaceImage
        val deleteButton: ImageView = itemView.deleteButton
        val changeIcon: ImageView = itemView.imageChangeIcon
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        val viewHolder = holder as LogoViewHolder
        // Visibility is set in both cases so a recycled row never keeps a delete button from the
        // asset it showed before.
        if (list[position].id == selectedLogoName) viewHolder.deleteButton.visibility =
            View.VISIBLE
        else viewHolder.deleteButton.visibility = View.GONE

        // When bitmap is set it is shown directly; otherwise fileName is decoded as Base64.
        if (list[position].bitmap != null) {
            viewHolder.replaceImage.setImageBitmap(list[position].bitmap)
        } else {
            try {
                // Only JPEG and PNG data-URI prefixes are stripped. Any other prefix makes
                // decoding throw, which is logged, and the image is cleared. If
                // decodeByteArray cannot decode the bytes, it returns null and the image is
                // cleared.
                val imageByteArray =
                    Base64.decode(
                        list[position].fileName.replace("data:image/jpeg;base64,", "")
                            .replace("data:image/png;base64,", ""), Base64.DEFAULT
                    )
                val bitmap = BitmapFactory.decodeByteArray(
                    imageByteArray, 0,
                    imageByteArray.size
                )
                viewHolder.replaceImage.setImageBitmap(bitmap)
            } catch (ee: Exception) {
                ee.printStackTrace()
                // Clearing the image on failure stops a recycled row from still showing the
                // previous asset's picture.
                viewHolder.replaceImage.setImageBitmap(null)
            }
        }

        viewHolder.deleteButton.setOnClickListener {
            // The position is captured at bind time. After the caller removes an item, the rows
            // must be notified and rebound, or they report indices that are off.
            onLogoDeleteCall(position)

        }
        viewHolder.changeIcon.setOnClickListener {
            callback(position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return LogoViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.lottie_video_images, parent, false)
        )
    }
}
